/*
 * Collects a date range through a date-picker screen and returns it as formatted date strings.
 * Tapping the start field opens SelectionDataActivity with request code 111; tapping the end field
 * does the same with 222, but only once a start date is shown. onActivityResult reduces each
 * picked time to its day, extends the end to the last millisecond of that day, and rejects a pick
 * that would put the start after the end. startMillis and endMillis hold the accepted bounds, with
 * 0 meaning not set. The search button requires a start date, replaces a blank end with today's
 * date, and returns both with result code 50001; the clean area clears both fields and both
 * bounds.
 */
package com.gardarel.basiclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.imgupload.ui.SelectionDataActivity;

import unnamed.ActivityNavigator;
import unnamed.DateUtils;
import unnamed.EmptyUtils;
import unnamed.LogUtils;
import unnamed.ToastUtils;

/**
 * 选择时间
 */
public class SelectDateIntervalActivity extends BerActivity implements View.OnClickListener {

    TextView startDateText;

    TextView endDateText;

    TextView checkSearchView;
    //点击清空
    private LinearLayout cleanLayout;
    /**
     * 0 means the bound has not been chosen; the checks in onActivityResult rely on this.
     */
    private long startMillis = 0;
    private long endMillis = 0;

    @Override
    public void initData() {
        setContentView(R.layout.select_date_activity);
        setTitleBarText(getStringById(R.string.query), "", null, null);
        startDateText = (TextView) findViewById(R.id.txtPurchaseDateStart);
        endDateText = (TextView) findViewById(R.id.txtPurchaseDateEnd);
        cleanLayout = (LinearLayout) findViewById(R.id.linearSalesClean);
        checkSearchView = (TextView) findViewById(R.id.btnCheckSearch);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        checkSearchView.setOnClickListener(this);
        cleanLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtPurchaseDateStart) {
            Bundle bundle = new Bundle();
            bundle.putString("year_type", "year_type");
            bundle.putString("month_type", "month_type");
            bundle.putCharSequence("day_type", "day_type");
            bundle.putCharSequence("selectdata", "selectdata");
            ActivityNavigator.startPageForResult(this, SelectionDataActivity.class, bundle, 111);
        } else if (v.getId() == R.id.txtPurchaseDateEnd) {
            // The end date can only be picked once a start date is shown.
            if (!EmptyUtils.isNotEmpty(startDateText.getText().toString())) {
                ToastUtils.showToast(this, getStringById(R.string.stock_select_date));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("year_type", "year_type");
                bundle.putString("month_type", "month_type");
                bundle.putCharSequence("day_type", "day_type");
                bundle.putCharSequence("selectdata", "selectdata");
                ActivityNavigator.startPageForResult(this, SelectionDataActivity.class, bundle, 222);
            }
        } else if (v.getId() == R.id.btnCheckSearch) {
            if (!EmptyUtils.isNotEmpty(startDateText.getText().toString())) {
                ToastUtils.showToast(this, getStringById(R.string.stock_select_date));
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("startDate", startDateText.getText().toString());
                String endDate = endDateText.getText().toString();
                // A blank end date is sent as today's date in the same 年月日 pattern used for the
                // start.
                bundle.putString("endDate", !EmptyUtils.isNotEmpty(endDate) ? DateUtils.formatDate(System.currentTimeMillis(), "yyyy年MM月dd日") : endDate);
                intent.putExtras(bundle);
                // Callers must check for 50001; the extras are startDate and endDate as display
                // strings.
                setResult(50001, intent);
                finish();
            }
        } else if (v.getId() == R.id.linearSalesClean) {
            startDateText.setText("");
            endDateText.setText("");
            startMillis = 0;
            endMillis = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, so both dates stay as they were.
        if (EmptyUtils.isNotEmpty(data)) {
            if (requestCode == 111) {
                // If no "time" extra is present, the current startMillis is used.
                long times = data.getLongExtra("time", startMillis);
                Log.e("-----", "----" + times);
                // Formatting to a day-only pattern and parsing it back drops the time of day, so
                // any time picked on a date maps to the start of that date.
                String time = DateUtils.formatDate(times, "yyyy年MM月dd日");
                long startTime = DateUtils.parseDate(time, "yyyy年MM月dd日");
                LogUtils.logError("------------------>" + startTime);
                // With no end chosen, any start is accepted; otherwise the start may equal the end
                // but not pass it.
                if (endMillis != 0) {
                    if (endMillis >= startTime) {
                        startMillis = startTime;
                        startDateText.setText(time);
                    } else {
                        ToastUtils.showToast(activity, "开始日期不能在结束日期后");
                    }
                } else {
                    startMillis = startTime;
                    startDateText.setText(time);
                }
            } else if (requestCode == 222) {
                long times = data.getLongExtra("time", endMillis);
                Log.e("-----", "----" + times);
                String time = DateUtils.formatDate(times, "yyyy年MM月dd日");
                long endTime = DateUtils.parseDate(time, "yyyy年MM月dd日");
                // Adds one day minus 1 ms (86,400,000 − 1) to midnight, giving 23:59:59.999 of the
                // picked day, so a start and end on the same day pass the check below.
                long endTimeMillis = endTime + 24 * 60 * 60 * 1000 - 1; // 一天的毫秒数
                // The end is compared with startMillis, not with the shown start text.
                if (endTimeMillis >= startMillis) {
                    endMillis = endTimeMillis;
                    endDateText.setText(time);
                } else {
                    ToastUtils.showToast(activity, "开始日期不能在结束日期后");
                }
            }
        }
    }
}
