/*
 * Draws the armour pieces as a vertical column of item icons, each with a label to its right. The
 * label is either the remaining durability as a percentage or the stack count. The draw method
 * renders the player's real armour inventory. The renderDummy method renders a fixed diamond set
 * as a placeholder. Both go through renderItem, which places each item by slot index. The static
 * initializer fills the shared strings array before the constructor reads strings[0] as the
 * element's name.
 */
package base.gui.hud.mod.impl;

import base.gui.hud.mod.HudMod;
import base.util.font.FontUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class ArmorStatusMod extends HudMod {
    private static String[] strings;

    public ArmorStatusMod() {
        super(strings[0], 100, 100);
    }

    @Override
    public int getWidth() {
        // Width follows the name text only, not the icons or labels.
        return this.fr.getStringWidth(this.name);
    }

    @Override
    public void renderDummy(int mouseX, int mouseY) {
        // Slots 0 to 3 run top to bottom, so the sample set draws helmet first at the top.
        int slot = 0;
        renderItem(slot, new ItemStack(Items.diamond_helmet));
        int nextSlot = slot + 1;
        renderItem(nextSlot, new ItemStack(Items.diamond_chestplate));
        renderItem(nextSlot + 1, new ItemStack(Items.diamond_leggings));
        renderItem(nextSlot + 2, new ItemStack(Items.diamond_boots));
        super.renderDummy(mouseX, mouseY);
    }

    @Override
    public int getHeight() {
        // Four rows, each two font heights tall, give eight font heights.
        return this.fr.FONT_HEIGHT * 8;
    }

    @Override
    public void draw() {
        renderArmor();
        super.draw();
    }

    private void renderArmor() {
        // Mapping index j to row 3 - j turns the four armour entries into rows 3, 2, 1, 0.
        int slot = 3;
        int i = 0;
        // armorInventory starts with the boots, so the slots are drawn bottom-up
        for(int j = 0; !(j >= this.mc.thePlayer.inventory.armorInventory.length); j++) {
            renderItem(slot - j, this.mc.thePlayer.inventory.armorInventory[j]);
            i++;
        }
    }

    private void renderItem(int slot, ItemStack stack) {
        // A null stack, such as an empty armour slot, draws nothing and leaves its row blank.
        if (stack != null) {
            GL11.glPushMatrix();
            // Each row is two font heights tall; with a FONT_HEIGHT of 9, slot 2 starts 36 pixels
            // below getY().
            int yAdd = this.getY() + ((this.fr.FONT_HEIGHT * slot) * 2);
            int xAdd = this.getX();
            if (stack.getItem().isDamageable()) {
                // Gives the durability left, not the damage taken; for example, max 363 with 100
                // damage gives 263 / 363 * 100 ≈ 72.45.
                double percentage = ((double) (stack.getMaxDamage() - stack.getItemDamage()) / (double) stack.getMaxDamage()) * 100;
                // The text sits 20 pixels right of the icon column and 4 pixels down, beside the
                // item.
                FontUtil.normal.drawString(String.format(strings[1], percentage), (float) (xAdd + 20), yAdd + 4, -1);
            } else {
                String count = String.valueOf(stack.stackSize);
                // The count is hidden when it equals either of the two decoded strings.
                if (!count.equals(strings[2]) && !count.equals(strings[3])) {
                    this.fr.drawStringWithShadow(count, xAdd + 20, yAdd + 4, -1);
                }
            }
            // Standard GUI item lighting is switched on before the item render so the icon is lit.
            RenderHelper.enableGUIStandardItemLighting();
            this.mc.getRenderItem().renderItemAndEffectIntoGUI(stack, xAdd, yAdd);
            // Pops the matrix pushed at the start of this branch, keeping the GL stack balanced
            // for each drawn item.
            GL11.glPopMatrix();
        }
    }


    static {
        // Runs at class load, so strings is filled before any constructor call reads strings[0].
        initStrings();
    }
    private static void initStrings() {
        strings = new String[4];
        strings[0] = decryptAes("", "");
        strings[1] = decryptAes("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptXor("", "");
    }

    // Decrypts Base64 data with a key derived from the digest of the given key; returns null on failure
    private static String decryptAes(String data, String key) {
        try {
            // The key bytes are the digest of the key's UTF-8 bytes, so their length comes from
            // the digest algorithm.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On failure the caller gets null in that strings entry instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 data and XORs it with the key characters, repeating the key as needed
    private static String decryptXor(String data, String key) {
        // Base64 is decoded first, and the XOR then runs on the decoded characters; unlike
        // decryptAes, nothing here is caught, so a decoding error escapes the static initializer.
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            // The key repeats through the modulo; with a 3-character key, the character at index 4
            // uses keyChars[1].
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
