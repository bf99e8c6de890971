/*
 * Checks under Robolectric that showShortToast shows its text at once and cancels the toast once
 * the main looper has advanced by the given 1000 ms.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void aToastShowsItsTextAndIsCancelledAfterItsDelay() {
        // Clears shared static state that another test may have left.
        ToastUtils.currentToast = null;
        ToastUtils.showShortToast(RuntimeEnvironment.getApplication(), "网络请求超时", 1000);
        Toast shown = ShadowToast.getLatestToast();
        assertEquals("网络请求超时", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(shown).isCancelled());

        // Advancing the main looper's clock by exactly the delay runs the cancel that falls due
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadowOf(shown).isCancelled());
    }
}
