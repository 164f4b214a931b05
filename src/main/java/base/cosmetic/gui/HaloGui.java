/*
 * Shows a halo colour menu: a translucent panel edged with cyan lines and three buttons whose
 * clicks set the static halogreen and haloblue flags in CosmeticBoolean and print a message with
 * the new value. Every numeric constant comes from intTable, and every button label and message
 * comes from stringTable. The static initializer fills both once when the class loads, first the
 * numbers and then the strings decoded by the three helper methods. initGui creates the buttons
 * with the same ids that actionPerformed tests for.
 */
package base.cosmetic.gui;

import base.cosmetic.CosmeticBoolean;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

public class HaloGui extends GuiScreen {
	
	 AbstractClientPlayer entity;
	
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
	       ScaledResolution sr = new ScaledResolution(this.mc);
	    	// Backdrop is inset by 18 at the top and left, 12 on the right and 9 from the bottom,
	    	// in black with alpha 170 of 255.
	    	Gui.drawRect(intTable[0], intTable[0], this.width - intTable[1], sr.getScaledHeight() - intTable[2], new Color(intTable[3], intTable[3],intTable[3], intTable[4]).getRGB());
      	// The four lines use colour (51, 204, 255) and their far ends track half the screen width,
      	// so a 400-wide screen gives horizontal lines from x 17 to 400 at y 16 and from x 17 to
      	// 401 at y 230.
      	drawHorizontalLine(intTable[5], this.width / intTable[7] + intTable[6], intTable[8], new Color(intTable[9], intTable[10], intTable[11]).getRGB());
	  	    drawHorizontalLine(intTable[5], this.width / intTable[7] + intTable[12], intTable[13], new Color(intTable[9], intTable[10], intTable[11]).getRGB());
	  	  	// Vertical lines at x 17 and x 414 run from y = width / 2 + 17 to y 16 and y 15.
	  	  	drawVerticalLine(intTable[5], this.width / intTable[7] + intTable[5], intTable[8], new Color(intTable[9], intTable[10], intTable[11]).getRGB());
	  	    drawVerticalLine(intTable[14], this.width / intTable[7] + intTable[5], intTable[15], new Color(intTable[9], intTable[10], intTable[11]).getRGB());
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
	
	 // Base64-decodes the input and XORs it with the repeating key.
	 private static String xorDecode(String str, String key) {
		   // The XOR works on the characters of the UTF-8 text decoded from Base64, not on the raw
		   // bytes.
		   str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		   StringBuilder buf = new StringBuilder();
		   char[] keys = key.toCharArray();
		   // The key index starts at 0 and wraps with the modulo, so a three-character key is used
		   // at positions 0, 1, 2, 0, 1 and so on.
		   int j = intTable[3];

		   for (char c : str.toCharArray()) {
		     buf.append((char)(c ^ keys[(j++ % keys.length)]));
		   }
		   return buf.toString();
	}

	private static String decryptDesWithDigestKey(String data, String secret) {
	    try {
	      // The digest of the secret is cut to its first 8 bytes, the key length DES takes.
	      SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes("utf-8")), intTable[30]), "DES");
	      Cipher des = Cipher.getInstance("DES");
	      // Mode 2 is Cipher.DECRYPT_MODE.
	      des.init(intTable[7], desKey);
	      return new String(des.doFinal(Base64.getDecoder().decode(data.getBytes("utf-8"))), "utf-8");
	    }
	    catch (Exception e) {
	      // A failure is only printed, and the method then returns null, which is what ends up in
	      // stringTable.
	      e.printStackTrace();
	    }return null;
	}

	private static String decryptWithDigestKey(String data, String secret) {
	    try {
	      // Unlike the DES helper, this one uses the whole digest as the key without cutting it.
	      SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes("utf-8")), "");
	      Cipher cipher = Cipher.getInstance("");
	      cipher.init(intTable[7], key);
	      return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes("utf-8"))), "utf-8");
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }return null;
	}

	@Override
	protected void actionPerformed(GuiButton clicked) throws IOException
    {
        // Id 30 selects blue: green becomes false and blue true, then message 6 is printed with
        // the blue value.
        if (isEqual(clicked.id, intTable[16]))
        {
          CosmeticBoolean.halogreen = intTable[3] != 0;
          CosmeticBoolean.haloblue = intTable[21] != 0;
          System.out.println(new StringBuilder(stringTable[intTable[28]]).append(CosmeticBoolean.haloblue));
        }
        else if (isEqual(clicked.id, intTable[24]))
        {
          CosmeticBoolean.haloblue = intTable[3] != 0;
          System.out.println(new StringBuilder(stringTable[intTable[29]]).append(CosmeticBoolean.haloblue));
        }
        // This chain is separate from the one above, so id 40 reaches both else-if branches and
        // ends with both flags false, while id 20 sets green on and blue off.
        if (isEqual(clicked.id, intTable[20]))
        {
          CosmeticBoolean.haloblue = intTable[3] != 0;
          CosmeticBoolean.halogreen = intTable[21] != 0;
          System.out.println(new StringBuilder(stringTable[intTable[30]]).append(CosmeticBoolean.halogreen));
        }
        else if (isEqual(clicked.id, intTable[24]))
        {
          CosmeticBoolean.halogreen = intTable[3] != 0;
          System.out.println(new StringBuilder(stringTable[intTable[2]]).append(CosmeticBoolean.halogreen));
        }
    	super.actionPerformed(clicked);
    }
	
    @Override
    public void initGui()  
    {   	    	
       // Buttons 30, 20 and 40 sit at x 50 and y 54, 84 and 24, with height 20. Each width is a
       // stringTable entry's measured width plus padding of 4, 4 or 10, and the measured entry
       // differs from the label: id 30 measures entry 0 but shows entry 1.
       this.buttonList.add(new GuiButton(intTable[16], intTable[17], intTable[18], this.fontRendererObj.getStringWidth(stringTable[intTable[3]]) + intTable[19], intTable[20], stringTable[intTable[21]]));
       this.buttonList.add(new GuiButton(intTable[20], intTable[17], intTable[22], this.fontRendererObj.getStringWidth(stringTable[intTable[7]]) + intTable[19], intTable[20], stringTable[intTable[23]]));
       this.buttonList.add(new GuiButton(intTable[24], intTable[17], intTable[25], this.fontRendererObj.getStringWidth(stringTable[intTable[19]]) + intTable[26], intTable[20], stringTable[intTable[27]]));
    	super.initGui();     
    }
    
	private static void initStringTable() {
		// There are ten slots, indices 0 to 9, and each is filled once by one of the three
		// decoders, so a failed decryption leaves that slot null.
		stringTable = new String[intTable[26]];
		stringTable[intTable[3]] = xorDecode(""
				, "");
		stringTable[intTable[21]] = decryptDesWithDigestKey(""
				, "");
		stringTable[intTable[7]] = xorDecode(""
				, "");
		stringTable[intTable[23]] = decryptDesWithDigestKey(""
				, "");
		stringTable[intTable[19]] = decryptWithDigestKey(""
				, "");
		stringTable[intTable[27]] = decryptDesWithDigestKey(""
				, "");
		stringTable[intTable[28]] = decryptWithDigestKey(""
				, "");
		stringTable[intTable[29]] = xorDecode(""
				, "");
		stringTable[intTable[30]] = decryptDesWithDigestKey(""
				, "");
		stringTable[intTable[2]] = xorDecode(""
				, "");
	}

	private static void initIntTable() {
		intTable = new int[31];
		intTable[0] = 18;
		intTable[1] = 12;
		intTable[2] = 9;
		intTable[3] = 0;
		intTable[4] = 170;
		intTable[5] = 17;
		intTable[6] = 200;
		intTable[7] = 2;
		intTable[8] = 16;
		intTable[9] = 51;
		intTable[10] = 204;
		intTable[11] = 255;
		intTable[12] = 201;
		intTable[13] = 230;
		intTable[14] = 414;
		intTable[15] = 15;
		intTable[16] = 30;
		intTable[17] = 50;
		intTable[18] = 54;
		intTable[19] = 4;
		intTable[20] = 20;
		intTable[21] = 1;
		intTable[22] = 84;
		intTable[23] = 3;
		intTable[24] = 40;
		intTable[25] = 24;
		intTable[26] = 10;
		intTable[27] = 5;
		intTable[28] = 6;
		intTable[29] = 7;
		intTable[30] = 8;
	}

	private static boolean isEqual(int first, int second) {
		return first == second;
	}

	/**
	 * Entries 0 to 5 give button widths and labels, and entries 6 to 9 give the prefixes of the
	 * click messages.
	 */
	private static String[] stringTable;
	private static int[] intTable;
	static {
		// The order matters because initStringTable and the decoders read the table size, DES key
		// length, cipher mode and key start index from intTable.
		initIntTable();
		initStringTable();
	}
}
