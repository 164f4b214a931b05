/*
 * Stress-tests the LinkedList used with VboRange nodes by applying 100000 random inserts and
 * removals and checking the list after each one. A pool of 100 ranges is split between a free list
 * and a used list. Inserting moves a range from free to used and links its node at the front, at
 * the back or after a used node. Removing moves a range back to free and unlinks its node. Before
 * each step the code checks that the two pools still total 100, that the list size equals the used
 * count, and that forward and backward walks agree.
 */
package net.elravan.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.elravan.render.VboRange;

public class LinkedListTest {
    /**
     * Holds every numeric constant in the class: the pool size, the step count, the dump interval
     * and each index into debugMessages. Some entries are also reused as the cipher mode and the
     * DES key length, so changing one value changes every use of it.
     */
    private static int[] intTable;
    /**
     * Prefixes for the printed trace and the exception texts. Slot 0 is for addFirst, 1 addLast, 2
     * and 3 addAfter, 4 remove, 5 the dump, 6 to 12 the failed checks, and 13 the separator
     * between positions.
     */
    private static String[] debugMessages;

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotEqual(int value, int other) {
        return value != other;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public static void main(String[] args) throws Exception {
        LinkedList<VboRange> linkedList = new LinkedList<>();
        List<VboRange> listFree = new ArrayList<>();
        List<VboRange> listUsed = new ArrayList<>();
        Random random = new Random();
        // The pool size, 100, and also the total that checkLists expects on every step.
        int count = intTable[0];

        // Creates ranges at positions 0 to 99, and all of them start out free.
        for (int i = intTable[1]; !isAtLeast(i, count); ++i) {
            VboRange range = new VboRange();
            range.setPosition(i);
            listFree.add(range);
        }

        // The checks run at the top of each step, so each one inspects the state left by the
        // previous step's change.
        for (int step = intTable[1]; !isAtLeast(step, intTable[7]); ++step) {
            checkLists(listFree, listUsed, count);
            checkLinkedList(linkedList, listUsed.size());
            // The step is divisible by 5 at steps 0, 5, 10 and so on, and those steps print the
            // whole list.
            if (isZero(step % intTable[2])) {
                dbgLinkedList(linkedList);
            }

            // Picks an insert or a removal with even odds. The ternary and isNonZero only turn the
            // boolean into an int and back.
            if (isNonZero(random.nextBoolean() ? 1 : 0)) {
                // Insert a free range into the linked list
                if (isZero(listFree.isEmpty() ? 1 : 0)) {
                    // Only free ranges are picked here, so a node is never linked twice. The
                    // free/used split stands for which nodes are currently in the list.
                    VboRange range = listFree.get(random.nextInt(listFree.size()));
                    LinkedList.Node<VboRange> node = range.getNode();
                    // The chances come out as addFirst 1/2, addLast 1/4 and addAfter 1/4.
                    if (isNonZero(random.nextBoolean() ? 1 : 0)) {
                        linkedList.addFirst(node);
                        dbg(debugMessages[intTable[1]] + range.getPosition());
                    } else if (isNonZero(random.nextBoolean() ? 1 : 0)) {
                        linkedList.addLast(node);
                        dbg(debugMessages[intTable[3]] + range.getPosition());
                    } else {
                        // With no used range there is no node in the list to insert after. The
                        // step is skipped, the range stays free and the step still counts toward
                        // the 100000.
                        if (isNonZero(listUsed.isEmpty() ? 1 : 0)) {
                            continue;
                        }

                        // The anchor comes from listUsed, so its node is always one already in the
                        // list.
                        VboRange rangePrev = listUsed.get(random.nextInt(listUsed.size()));
                        LinkedList.Node<VboRange> nodePrev = rangePrev.getNode();
                        linkedList.addAfter(nodePrev, node);
                        dbg(debugMessages[intTable[4]] + rangePrev.getPosition() + debugMessages[intTable[5]] + range.getPosition());
                    }

                    // The pools are updated only after the link succeeds, which keeps
                    // listUsed.size() equal to what checkLinkedList expects.
                    listFree.remove(range);
                    listUsed.add(range);
                }
            } else if (isZero(listUsed.isEmpty() ? 1 : 0)) {
                // Remove a used range from the linked list
                VboRange range = listUsed.get(random.nextInt(listUsed.size()));
                // Every range in listUsed has its node linked, so this removal always targets a
                // node that is in the list.
                LinkedList.Node<VboRange> node = range.getNode();
                linkedList.remove(node);
                dbg(debugMessages[intTable[6]] + range.getPosition());
                listUsed.remove(range);
                listFree.add(range);
            }
        }
    }

    private static void dbg(String message) {
        System.out.println(message);
    }

    /**
     * The size must first match the used count. Then the nodes are counted by following getNext
     * from getFirst and getPrev from getLast until null. A broken link in either direction shows
     * up as a count mismatch. For example, three nodes where the last one's prev is null give a
     * backward count of 1 against a size of 3.
     */
    private static void checkLinkedList(LinkedList<VboRange> linkedList, int expectedSize) {
        if (isNotEqual(linkedList.getSize(), expectedSize)) {
            throw new RuntimeException(debugMessages[intTable[8]] + linkedList.getSize() + debugMessages[intTable[9]] + expectedSize);
        }

        int countForward = intTable[1];
        for (LinkedList.Node<VboRange> node = linkedList.getFirst(); !isNull(node); node = node.getNext()) {
            ++countForward;
        }

        if (isNotEqual(linkedList.getSize(), countForward)) {
            throw new RuntimeException(debugMessages[intTable[10]] + linkedList.getSize() + debugMessages[intTable[11]] + countForward);
        }

        int countBackward = intTable[1];
        for (LinkedList.Node<VboRange> node = linkedList.getLast(); !isNull(node); node = node.getPrev()) {
            ++countBackward;
        }

        if (isNotEqual(linkedList.getSize(), countBackward)) {
            throw new RuntimeException(debugMessages[intTable[12]] + linkedList.getSize() + debugMessages[intTable[13]] + countBackward);
        }
    }

    /**
     * Only the sum is checked, so a range sitting in both pools or in neither, with the total
     * unchanged, would pass.
     */
    private static void checkLists(List<VboRange> listFree, List<VboRange> listUsed, int expectedCount) {
        int total = listFree.size() + listUsed.size();
        if (isNotEqual(total, expectedCount)) {
            throw new RuntimeException(debugMessages[intTable[14]] + total);
        }
    }

    /**
     * Appends the positions in list order and skips nodes with a null item. The separator is added
     * only once the buffer is non-empty, so positions 4 and 7 come out as 4, then the separator,
     * then 7, with none in front.
     */
    private static void dbgLinkedList(LinkedList<VboRange> linkedList) {
        StringBuffer buffer = new StringBuffer();
        linkedList.iterator().forEachRemaining((node) -> {
            if (!isNull(node.getItem())) {
                VboRange range = node.getItem();
                if (isPositive(buffer.length())) {
                    buffer.append(debugMessages[intTable[15]]);
                }

                buffer.append(range.getPosition());
            }
        });
        dbg(debugMessages[intTable[2]] + buffer);
    }

    static {
        // initIntTable has to run first, because both the size of debugMessages and every slot it
        // fills are read from intTable.
        initIntTable();
        initDebugMessages();
    }

    /**
     * Hashes the UTF-8 key and uses the whole digest as the secret key. It starts the cipher in
     * mode 2, which is Cipher.DECRYPT_MODE, Base64-decodes the input and returns the decrypted
     * bytes as UTF-8. Any exception is printed and null is returned.
     */
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[4], keySpec);
            byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] digestBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // Keeps only the first 8 digest bytes, because a DES key is 8 bytes long.
            byte[] keyBytes = Arrays.copyOf(digestBytes, intTable[10]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[4], keySpec);
            byte[] data = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key, cycling through
     * the key chars. With a 3-char key, the char at index 4 is XORed with key char 1.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intTable[1];

        while (isLessThan(i, length)) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }

        // Concatenating with an empty string turns the StringBuilder into a String.
        return result + "";
    }

    /**
     * The array gets 14 slots, and the lookups below fill each index from 0 to 13 exactly once.
     */
    private static void initDebugMessages() {
        debugMessages = new String[intTable[16]];
        debugMessages[intTable[1]] = decodeXor("", "");
        debugMessages[intTable[3]] = decryptWithDigestKey("", "");
        debugMessages[intTable[4]] = decryptWithDigestKey("", "");
        debugMessages[intTable[5]] = decryptWithDigestKey("", "");
        debugMessages[intTable[6]] = decodeXor("", "");
        debugMessages[intTable[2]] = decryptDes("", "");
        debugMessages[intTable[8]] = decryptDes("", "");
        debugMessages[intTable[9]] = decryptDes("", "");
        debugMessages[intTable[10]] = decryptDes("", "");
        debugMessages[intTable[11]] = decodeXor("", "");
        debugMessages[intTable[12]] = decryptDes("", "");
        debugMessages[intTable[13]] = decodeXor("", "");
        debugMessages[intTable[14]] = decryptDes("", "");
        debugMessages[intTable[15]] = decodeXor("", "");
    }

    /**
     * The 17 entries are read directly as pool size 100, steps 100000, dump interval 5 and array
     * size 14. Every other entry is used as an index into debugMessages.
     */
    private static void initIntTable() {
        intTable = new int[17];
        intTable[0] = 100;
        intTable[1] = 0;
        intTable[2] = 5;
        intTable[3] = 1;
        intTable[4] = 2;
        intTable[5] = 3;
        intTable[6] = 4;
        intTable[7] = 100000;
        intTable[8] = 6;
        intTable[9] = 7;
        intTable[10] = 8;
        intTable[11] = 9;
        intTable[12] = 10;
        intTable[13] = 11;
        intTable[14] = 12;
        intTable[15] = 13;
        intTable[16] = 14;
    }
}
