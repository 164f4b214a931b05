package net.elravan;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Both classes build their values from hidden (blank) strings when they load, and cannot load. */
class LogLangTest {
    @Test
    void logAndLangFailToLoadOnTheirHiddenStrings() {
        // The first use throws ExceptionInInitializerError and later uses throw
        // NoClassDefFoundError. Both are LinkageErrors.
        assertThrows(LinkageError.class, () -> Log.log("x"));
        assertThrows(LinkageError.class, () -> Lang.get("options.on"));
    }
}
