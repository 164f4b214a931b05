/*
 * Keeps a last-in-first-out stack of Program objects whose pop throws when the stack is empty and
 * whose push throws once the size goes over the limit in constants[0]. Error texts come from the
 * static messages table. The static block must fill constants before messages, because
 * initMessages and decryptString read constants.
 */
package net.elravan.shaders;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;

public class ProgramStack {
    /**
     * The deque's tail is the top: push adds with addLast and pop removes with pollLast.
     */
    private Deque<Program> stack = new ArrayDeque<Program>();
    private static String[] messages;
    private static int[] constants;

    public Program pop() {
        // Throwing here means pop never returns the null that pollLast gives on an empty deque.
        if (isNonZero(this.stack.isEmpty() ? 1 : 0)) {
            throw new RuntimeException(messages[constants[2]]);
        }
        return this.stack.pollLast();
    }

    public void push(Program program) {
        // The program is added before the size check, so when the limit is exceeded it stays on
        // the stack while the exception reports the new size.
        this.stack.addLast(program);
        if (isGreater(this.stack.size(), constants[0])) {
            throw new RuntimeException(String.valueOf(new StringBuilder(messages[constants[1]]).append(this.stack.size())));
        }
        return;
    }

    // Base64-decodes the input and XORs each character with the repeating key.
    private static String decryptString(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        // The key index n and the character index n3 start from the same constant and advance
        // together, and the modulo cycles through the key.
        int n = constants[1];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = constants[1];
        while (ProgramStack.isLess(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initConstants() {
        constants = new int[4];
        ProgramStack.constants[0] = 0x1D ^ 0x79 ^ (0x70 ^ 0x66) & (0x6D ^ 0x7B ^ 0xFFFFFFFF);
        ProgramStack.constants[1] = (0xCA ^ 0xC2 ^ (0x47 ^ 0x60)) & ((0xE6 ^ 0xB3) & (0x5F ^ 0xA ^ 0xFFFFFFFF) ^ (0x38 ^ 0x17) ^ -" ".length());
        ProgramStack.constants[2] = " ".length();
        ProgramStack.constants[3] = "  ".length();
    }

    private static void initMessages() {
        // The array length and both slot indices come from constants, so this depends on
        // initConstants having run.
        messages = new String[constants[3]];
        ProgramStack.messages[constants[1]] = ProgramStack.decryptString("", "");
        ProgramStack.messages[constants[2]] = ProgramStack.decryptString("", "");
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    static {
        // This order is required because initMessages reads constants.
        ProgramStack.initConstants();
        ProgramStack.initMessages();
    }
}
