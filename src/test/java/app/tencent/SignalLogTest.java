/*
 * Checks that SignalLog records only values 0 through 6, dropping -1 and 7, and that a new value
 * does not erase earlier ones. JUnit makes a new instance for each test method, so each test
 * starts with an empty log.
 */
package app.tencent;

import org.junit.Test;

import static org.junit.Assert.*;

public class SignalLogTest {
    private final SignalLog log = new SignalLog();

    @Test
    public void recordsOnlyZeroToSix() {
        log.record(-1);
        log.record(7);
        log.record(6);
        assertTrue(log.hasValue(6));
        assertFalse(log.hasValue(-1));
        assertFalse(log.hasValue(7));
    }

    @Test
    public void keepsSignalsRecordedOneAfterTheOther() {
        log.record(0);
        log.record(1);
        assertTrue(log.hasValue(0));
        assertTrue(log.hasValue(1));
    }
}
