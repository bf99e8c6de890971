package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Wraps Android's {@link Vibrator} system service and provides simple methods for triggering:
 * <ul>
 * <li>A single fixed-duration vibration burst</li>
 * <li>A patterned vibration waveform (on/off/on/off timing array)</li>
 * </ul>
 *
 * Uses the legacy {@link Vibrator#vibrate(long)} and {@link Vibrator#vibrate(long[], int)} methods.
 * Permission required: {@code android.permission.VIBRATE}.
 */
public class VibrationUtils {

    /**
     * Triggers a single one-shot vibration of the specified duration.
     *
     * @param act          Activity used to fetch the vibrator service
     * @param milliseconds Desired pulse duration in milliseconds
     */
    public static void vibrate(Activity act, long milliseconds) {
        //  Fetch system vibrator handle from the Activity context
        Vibrator vib = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);

        //  Trigger a basic single-pulse vibration immediately
        vib.vibrate(milliseconds);
    }

    /**
     * Triggers a patterned vibration sequence based on an array of durations.
     *
     * The {@code pattern} array alternates OFF and ON durations, starting with OFF:
     * Index 0: OFF duration (milliseconds before first buzz)
     * Index 1: ON duration
     * Index 2: OFF duration
     * Index 3: ON duration
     *...
     *
     * @param act      Activity used for vibrator lookup
     * @param pattern  Alternating pause/buzz timings
     * @param bRepeat  True to repeat from index 1 until cancelled, false to play once
     */
    public static void vibratePattern(Activity act, long[] pattern, boolean bRepeat) {
        //  Obtain vibrator handle
        Vibrator vib = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);

        //  Decide repeat strategy: 1 == repeat, -1 == no repeat
        int repeat = -1;

        // The repeat argument is an index into pattern, and -1 plays it once. With 1, the first
        // OFF delay plays only on the first pass. For example, {100, 200, 300} waits 100, buzzes
        // 200, waits 300, then loops buzz 200 and wait 300 until cancelled. A repeating pattern
        // needs at least two entries so that index 1 exists.
        if (bRepeat) {
            //  Repetition restarts at index 1 of the pattern
            repeat = 1;
        }

        //  Kick off the vibration pattern
        vib.vibrate(pattern, repeat);
    }
}
