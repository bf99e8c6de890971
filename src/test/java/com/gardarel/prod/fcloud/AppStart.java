package com.gardarel.prod.fcloud;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.prod.fcloud.ui.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.Backend;

/**
 * The app's start under Robolectric (the README's start command, not a test): starts the backend
 * stand-in, launches SplashActivity with the real App, follows the screens the app opens by itself,
 * and prints each screen's visible text and writes a PNG of it to target/start/.
 * -Dlogin=user:password first stores that login, as a past login leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = AppDriver.startBackend();
        System.out.println("backend stand-in on " + backend.url());
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            AppDriver.saveLogin(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        File dir = new File("target/start");
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Activity screen = AppDriver.launch(SplashActivity.class, new Intent(AppDriver.app(), SplashActivity.class));
        for (int n = 1; screen != null && n <= 8; n++) {
            AppDriver.run(300);
            String name = screen.getClass().getSimpleName();
            File png = new File(dir, n + "-" + name + ".png");
            AppDriver.shot(screen, png);
            System.out.println("== " + n + " " + name + " (" + png + ")\n" + AppDriver.text(screen));
            Intent next = AppDriver.nextStarted(10000);
            screen = next == null ? null : AppDriver.launch(next);
        }
        backend.stop();
    }
}
