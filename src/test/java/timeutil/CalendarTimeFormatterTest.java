/*
 * Checks CalendarTimeFormatter with plain JUnit. formatTime writes a Calendar as a 12-hour time
 * with a two-digit hour and minute and an AM or PM marker. isWithinSchedule accepts a moment only
 * on a listed day name and between a start and end time written in that same form. A range that
 * crosses midnight, or a time that cannot be read, gives false.
 */
package timeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

public class CalendarTimeFormatterTest {

    // Monday 15 June 2026.
    private static Calendar monday(int hour, int minute) {
        // GregorianCalendar counts months from 0, so the JUNE constant is used. The hour argument
        // is on the 24-hour clock.
        return new GregorianCalendar(2026, Calendar.JUNE, 15, hour, minute);
    }

    @Test
    public void formatsAsThePickerWrites() {
        // 21:05 comes out as 09:05 PM, with a leading zero on the hour.
        assertEquals("09:05 PM", CalendarTimeFormatter.formatTime(monday(21, 5)));
    }

    @Test
    public void scheduleHoldsOnlyTimesInsideTheRangeOnSelectedDays() {
        Set<String> days = new HashSet<>();
        days.add("Monday");
        // Only Monday is in the set. Noon and exactly 09:00 are inside, so the start is included,
        // while 17:01 and 08:59 fall outside.
        assertTrue(CalendarTimeFormatter.isWithinSchedule("09:00 AM", "05:00 PM", days, monday(12, 0)));
        assertTrue(CalendarTimeFormatter.isWithinSchedule("09:00 AM", "05:00 PM", days, monday(9, 0)));
        assertFalse(CalendarTimeFormatter.isWithinSchedule("09:00 AM", "05:00 PM", days, monday(17, 1)));
        assertFalse(CalendarTimeFormatter.isWithinSchedule("09:00 AM", "05:00 PM", days, monday(8, 59)));
        // Another day.
        assertFalse(CalendarTimeFormatter.isWithinSchedule("09:00 AM", "05:00 PM", days,
                new GregorianCalendar(2026, Calendar.JUNE, 16, 12, 0)));
        // A range across midnight, which the screen refuses, holds no time.
        assertFalse(CalendarTimeFormatter.isWithinSchedule("10:00 PM", "06:00 AM", days, monday(23, 0)));
        // Unreadable times.
        assertFalse(CalendarTimeFormatter.isWithinSchedule("", "05:00 PM", days, monday(12, 0)));
    }
}
