package unnamed;

import android.content.Context;

/**
 * The one log record that BerLogger fills in and ReportHelper appends to the log file, plus the
 * application Context the log code needs. getInstance is null until init.
 */
public class LogContext extends LogEntry {

    private static LogContext instance;
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        instance = new LogContext();
    }

    public static LogContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public String toString() {
        return BusinessReporter.toJson(this);
    }
}
