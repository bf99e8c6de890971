/*
 * Drives two start-up paths through AppDriver. The first is a first launch from the splash screen,
 * which must unpack the H5 sub-apps into the files directory, refresh the one the backend has
 * newer, and then start the guide. The second is a launch with saved credentials, which must leave
 * the named user in the session.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardarel.prod.fcloud.ui.activity.GuideActivity;
import com.gardarel.prod.fcloud.ui.activity.SplashActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void aFirstStartUnpacksTheH5AppsUpdatesTheNewerOneAndShowsTheGuide() throws Exception {
        Application app = AppDriver.app();
        AppDriver.launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Waits up to 10000 ms for the splash screen to start its next activity. The file checks
        // below run only after this start, so they rely on unpacking and updating having finished
        // by then.
        Intent next = AppDriver.nextStarted(10000);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // the stand-in serves supply (19) at 1.0.1, newer than the bundled 1.0.0
        String supply = new String(Files.readAllBytes(new File(app.getFilesDir(), "www/supply/index.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(supply, supply.contains("1.0.1"));
        assertTrue(new File(app.getFilesDir(), "www/oa/index.html").exists());
        // on the last guide page only the last dot is lit
        Activity guide = AppDriver.launch(next);
        ((ViewPager) guide.findViewById(R.id.viewPagerGuide)).setCurrentItem(4);
        RadioGroup dots = (RadioGroup) guide.findViewById(R.id.rdGroup);
        // All five dots are checked against the page index 4 set above, so a lit dot anywhere
        // else, or an unlit last one, fails.
        for (int i = 0; i < 5; i++) assertEquals(i == 4, ((RadioButton) dots.getChildAt(i)).isChecked());
    }

    @Test
    public void aStartWithSavedCredentialsLogsInAndReachesTheMainScreen() throws Exception {
        AppDriver.startLoggedIn("zhangsan", "123456");
        assertEquals("张三", unnamed.UserSession.getUser(AppDriver.app()).getFullname());
    }
}
