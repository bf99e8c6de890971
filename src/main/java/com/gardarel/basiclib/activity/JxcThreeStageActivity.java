/*
 * Picks a province, city and district on three linked wheels and returns the three names to the
 * caller with RESULT_OK. initData must run in this order: initContext loads the province list and
 * the province→cities and city→districts maps from the cached Area object, bindViews finds the
 * wheels, and setupWheels fills them. Turning the province wheel rebuilds the city wheel, resets
 * it to its first item and rebuilds the districts. Turning the city wheel rebuilds only the
 * districts, and turning the district wheel updates only selectedArea. The selected* fields always
 * hold the current choice, and confirmSelection sends them back.
 */
package com.gardarel.basiclib.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.imgupload.view.WheelView;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.model.Area;

import java.util.HashMap;
import java.util.Map;

import unnamed.ArrayWheelAdapter;
import unnamed.CacheManager;
import unnamed.EmptyUtils;
import unnamed.LogUtils;
import unnamed.OnWheelChangedListener;
import unnamed.ToastUtils;

/**
 * 城市选择工具类
 */
public class JxcThreeStageActivity extends BerActivity implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Extra keys under which confirmSelection returns the chosen names.
     */
    public static final String EXTRA_PROVINCE = "province";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_AREA = "area";

    /**
     * 所有省
     */
    protected String[] provinces;
    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> cityMap = new HashMap<>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> districtMap = new HashMap<>();

    /**
     * 当前省的名称
     */
    protected String selectedProvince;
    /**
     * 当前市的名称
     */
    protected String selectedCity;
    /**
     * 当前区的名称
     */
    protected String selectedArea;

    @Override
    public void initData() {
        // initContext must run before setupWheels, because the province adapter is built from the
        // provinces array it loads.
        setContentView(R.layout.jxc_threestage_activity);
        initContext();
        bindViews();
        setupWheels();
    }
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private Button confirmButton;

    /**
     * 绑定控件
     */
    private void bindViews() {
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtWheel = (WheelView) findViewById(R.id.id_district);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void setupWheels() {
        // Only the province wheel gets its adapter here; the city and district adapters are built
        // by updateCities and updateDistricts below.
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,provinces));
        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateCities already calls updateDistricts when data is present. The extra call below
        // still sets the city and district when updateCities stops early on empty data; in that
        // case the try/catch in updateDistricts turns the failed lookup into an empty city.
        updateCities();
        updateDistricts();

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by identity, so each listener call matches at most one branch.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            String[] areas = districtMap.get(selectedCity);
            // newValue is the new row index into the current city's districts; a city with no
            // district entry gives an empty area.
            selectedArea = areas != null ? areas[newValue] : "";
        }
    }

    private void updateDistricts() {
        int pCurrent = cityWheel.getCurrentItem();
        try {
            // The lookup fails when the province has no city array or the index is past its end;
            // both cases are caught and leave an empty city.
            selectedCity = cityMap.get(selectedProvince)[pCurrent];
        } catch (Exception e) {
            e.printStackTrace();
            selectedCity = "";
        }
        String[] areas = districtMap.get(selectedCity);
        // A single empty entry keeps the wheel at one row, so areas[0] below is always valid.
        if (areas == null) {
            areas = new String[] { "" };
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,areas));
        districtWheel.setCurrentItem(0);
        // The wheel was just reset to row 0, so the selection is set to match it.
        selectedArea = areas[0];
    }

    private void updateCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        if (EmptyUtils.isNotEmpty(provinces)) {
            // The wheel index maps straight onto the provinces array, for example row 2 selects
            // provinces[2].
            selectedProvince = provinces[pCurrent];
            if (EmptyUtils.isNotEmpty(cityMap)) {
                String[] cities = cityMap.get(selectedProvince);
                if (cities == null) {
                    cities = new String[] { "" };
                }
                cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,cities));
                // The city wheel is reset before updateDistricts reads getCurrentItem; without
                // this, a row index left over from the previous province could point past the new
                // city array.
                cityWheel.setCurrentItem(0);
                updateDistricts();
            }
        } else {
            ToastUtils.showToast(activity,"获取数据失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            confirmSelection();
        }
    }

    /**
     * Returns whatever is currently selected, which may be empty strings when a level had no data.
     */
    private void confirmSelection() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PROVINCE, selectedProvince);
        intent.putExtra(EXTRA_CITY, selectedCity);
        intent.putExtra(EXTRA_AREA,selectedArea);
        setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void initContext() {
        // Reads the Area object cached under the key "area"; the three arrays and maps below are
        // taken from it as they are.
        Area area = (Area) CacheManager.getInstance(appContext).getObject("area");
        LogUtils.logError(area.toString());
        provinces = area.getmProvinceDatas();
        cityMap = area.getmCitisDatasMap();
        districtMap = area.getmDistrictDatasMap();
    }
}
