/*
 * Smoke tests that launch one screen of each module and check what it shows, including the
 * date-wheel screen opened from the basic module's date screen.
 */
package com.gardarel.prod.fcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gardarel.basiclib.activity.SelectDateIntervalActivity;
import com.gardarel.mobilelib.imgupload.ui.SelectionDataActivity;
import com.gardarel.mobilelib.imgupload.view.WheelView;
import com.gardarel.prod.fcloud.ui.activity.AboutActivity;

import java.util.Calendar;

import org.junit.Test;

/** One screen of each module opens with its layout. */
public class ScreensTest extends AppTest {

    @Test
    public void aboutShowsTheVersionAndChannel() throws Exception {
        Activity about = AppDriver.launch(AboutActivity.class, new Intent(AppDriver.app(), AboutActivity.class));
        // The About screen's visible text must contain the version and channel string.
        assertTrue(AppDriver.text(about), AppDriver.text(about).contains("V2.2.107_360"));
    }

    @Test
    public void theBasicModulesDateScreenOpensMobilelibsDateWheelsAtToday() throws Exception {
        // The date screen is launched directly, without a login.
        Activity dates = AppDriver.launch(SelectDateIntervalActivity.class, new Intent(AppDriver.app(), SelectDateIntervalActivity.class));
        assertTrue(AppDriver.text(dates).contains("开始日期"));
        dates.findViewById(com.gardarel.basiclib.R.id.txtPurchaseDateStart).performClick();
        // Tapping the start field starts the wheel screen, which must arrive within 1000 ms.
        Activity wheels = AppDriver.launch(AppDriver.nextStarted(1000));
        assertTrue(wheels instanceof SelectionDataActivity);
        WheelView year = (WheelView) wheels.findViewById(com.gardarel.mobilelib.R.id.year);
        // the year wheel runs from 1900
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), 1900 + year.getCurrentItem());
    }
}
