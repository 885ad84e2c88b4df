/*
 * Plain JUnit tests of two commonMethods time helpers. One turns a 24-hour "H:MM" string into
 * Arabic-Indic digits, minute first, with a morning or evening mark. The other moves such a time
 * by a number of minutes, later or earlier, wrapping across midnight.
 */
package com.raltelin.salyonmohamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class commonMethodsTest {
    final commonMethods methods = new commonMethods();

    @Test
    public void timesShowInArabicDigitsMinuteFirstWithTheMorningOrEveningMark() {
        assertEquals("٥٠ : ٤ ص", methods.convertDateToArabic("4:50"));
        assertEquals("١٠ : ٠ ص", methods.convertDateToArabic("0:10"));
        assertEquals("٣٠ : ١٢ م", methods.convertDateToArabic("12:30"));
        // 13:05 shows hour 1 with the evening mark, and 0:10 keeps hour zero with the morning
        // mark. The literal string "null" gives an empty result.
        assertEquals("٠٥ : ١ م", methods.convertDateToArabic("13:05"));
        assertEquals("٥٩ : ١١ م", methods.convertDateToArabic("23:59"));
        assertEquals("", methods.convertDateToArabic("null"));
    }

    @Test
    public void offsetsMoveLaterOrEarlierAndWrapPastMidnight() {
        assertEquals("5:05", methods.adanTimeAfterSettings(15, "4:50", true));
        assertEquals("4:35", methods.adanTimeAfterSettings(15, "4:50", false));
        // Moving 0:10 back 20 minutes wraps to 23:50, and 23:55 plus 10 gives 0:05. Minutes keep
        // two digits, but the hour has no leading zero.
        assertEquals("23:50", methods.adanTimeAfterSettings(20, "0:10", false));
        assertEquals("0:05", methods.adanTimeAfterSettings(10, "23:55", true));
    }
}
