package sylatra.mydiary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// formats diary dates for display
public class DateHelper {

    // e.g. "Thursday, 10 December 2026"
    public static String getReadableDate(Calendar calendar) {
        // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(calendar.getTime());
    }
}
