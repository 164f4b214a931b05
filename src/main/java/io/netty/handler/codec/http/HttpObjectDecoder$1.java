/*
 * Gives each of eleven HttpObjectDecoder.State constants a case number from 1 to 11, stored at
 * that constant's ordinal, so code that switches on a State can branch on a fixed int however the
 * enum's constants are ordered. The static block first fills the case-value table through
 * initCaseValues, then sizes the map to the enum's current constant count and copies one table
 * entry into each named constant's slot. Slots left unassigned stay 0, which matches no case
 * number.
 */
package io.netty.handler.codec.http;

/* synthetic */class HttpObjectDecoder$1 {
    /**
     * Indexed by State ordinal. Its length is whatever State.values() returns at class load, so an
     * enum with more than eleven constants leaves the extra slots at 0.
     */
    static final /* synthetic */ int[] $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State;
    // Case values assigned to the State constants, in switch-map order
    private static int[] $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State;

    static {
        // Must come first. Every copy below reads the table this call builds. Those copies catch
        // only NoSuchFieldError, so a null table would throw NullPointerException out of the
        // static block and fail class initialization.
        initCaseValues();
        // Sizing by the runtime constant count rather than 11 keeps each ordinal index in bounds
        // even if constants are added or reordered.
        $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State = new int[HttpObjectDecoder.State.values().length];
        // A constant missing from the State enum at runtime is skipped
        try {
            // Example: SKIP_CONTROL_CHARS takes table entry 0, which is 1, so the map slot at its
            // ordinal becomes 1.
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.SKIP_CONTROL_CHARS.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[0];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_INITIAL.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[1];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_HEADER.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[2];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_VARIABLE_LENGTH_CONTENT.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[3];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_FIXED_LENGTH_CONTENT.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[4];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_CHUNK_SIZE.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[5];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_CHUNKED_CONTENT.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[6];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_CHUNK_DELIMITER.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[7];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.READ_CHUNK_FOOTER.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[8];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // BAD_MESSAGE takes table entry 9, giving case number 10.
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.BAD_MESSAGE.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[9];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            // UPGRADED takes the last entry, index 10, giving case number 11.
            $SwitchMap$io$netty$handler$codec$http$HttpObjectDecoder$State[HttpObjectDecoder.State.UPGRADED.ordinal()] = $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[10];
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
    }

    /**
     * Fills index i with i + 1. Zero never appears in the table, so a 0 in the map always means no
     * assignment was made.
     */
    private static void initCaseValues() {
        // Eleven slots match the eleven copies above, which read indices 0 through 10.
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State = new int[11];
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[0] = 1;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[1] = 2;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[2] = 3;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[3] = 4;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[4] = 5;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[5] = 6;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[6] = 7;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[7] = 8;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[8] = 9;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[9] = 10;
        $SWITCH_TABLE$io$netty$handler$codec$http$HttpObjectDecoder$State[10] = 11;
    }
}
