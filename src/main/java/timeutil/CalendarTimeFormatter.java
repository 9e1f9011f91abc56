package timeutil;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

/**
 * Clock-time helper of the do-not-disturb window, shared by the screen and the announcers. Times
 * are kept as "hh:mm AM" / "hh:mm PM" text, the form the time picker writes.
 */
public final class CalendarTimeFormatter {
    /**
     * Called once at app start. The helper keeps no state between calls, so there is nothing to
     * prepare.
     */
    public static void initialize(Context context) {
    }

    public static String formatTime(Calendar calendar) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * True when now falls between the start and end time (both included) and today is one of the
     * selected days. Days are stored by name, as the screen lists them; the English name and the
     * name in the current language are both matched. The screen accepts no range that crosses
     * midnight, so a start after the end holds no time.
     */
    public static boolean isWithinSchedule(String startTime, String endTime, Set<String> selectedDays) {
        return isWithinSchedule(startTime, endTime, selectedDays, Calendar.getInstance());
    }

    public static boolean isWithinSchedule(String startTime, String endTime, Set<String> selectedDays, Calendar now) {
        int day = now.get(Calendar.DAY_OF_WEEK);
        String english = new DateFormatSymbols(Locale.ENGLISH).getWeekdays()[day];
        String local = new DateFormatSymbols(Locale.getDefault()).getWeekdays()[day];
        boolean today = false;
        for (String selected : selectedDays) {
            today |= selected.equalsIgnoreCase(english) || selected.equalsIgnoreCase(local);
        }
        int start = minuteOfDay(startTime);
        int end = minuteOfDay(endTime);
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return today && start >= 0 && start <= current && current <= end;
    }

    /** Minutes since midnight of an "hh:mm AM" text, or -1 when it can't be read. */
    private static int minuteOfDay(String time) {
        try {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time));
            return parsed.get(Calendar.HOUR_OF_DAY) * 60 + parsed.get(Calendar.MINUTE);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
