package net.elravan;

import java.util.Properties;

import net.minecraft.src.Config;
import net.elravan.config.ConnectedParser;

/** A custom item texture rule read from a properties file: its name, folder and weight among the rules. */
public class CustomItemProperties {
   public String name = null;
   public String basePath = null;
   public int weight = 0;

   public CustomItemProperties(Properties props, String path) {
      ConnectedParser parser = new ConnectedParser("CustomItems");
      // The file name without folder or extension: "x/sword.properties" gives "sword".
      this.name = parser.parseName(path);
      this.basePath = parser.parseBasePath(path);
      // 0 is the fallback passed for an absent weight.
      this.weight = Config.parseInt(props.getProperty("weight"), 0);
   }
}
