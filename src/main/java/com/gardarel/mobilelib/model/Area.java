package com.gardarel.mobilelib.model;

import android.content.Context;

import com.gardarel.mobilelib.util.ui.DbCusUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * A row of the area table of the local database (id, parent id pId, name; provinces have pId
 * "000000"), and the holder of the province / city / district names built from all rows by
 * initProvinceDatas, which the city picker reads from the cache.
 */
@Table(name = "area")
public class Area implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String PROVINCE_PID = "000000";

    @Column(name = "id", isId = true)
    private String id;
    @Column(name = "pId")
    private String pId;
    @Column(name = "name")
    private String name;

    // 所有省
    private String[] mProvinceDatas = new String[0];
    // key - 省 value - 市
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    // key - 市 values - 区
    private Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    public Area() {
    }

    /**
     * Reads every area row from the local database and builds the province names, the cities of
     * each province (by province name) and the districts of each city (by city name).
     */
    public void initProvinceDatas(Context context) throws DbException {
        DbCusUtils.getInstance(context);
        if (DbCusUtils.dbManager == null) {
            throw new DbException("数据库未打开");
        }
        List<Area> areas = DbCusUtils.dbManager.findAll(Area.class);
        if (areas == null) {
            return;
        }
        List<Area> provinces = childrenOf(areas, PROVINCE_PID);
        mProvinceDatas = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            Area province = provinces.get(i);
            mProvinceDatas[i] = province.getName();
            List<Area> cities = childrenOf(areas, province.getId());
            String[] cityNames = new String[cities.size()];
            for (int j = 0; j < cities.size(); j++) {
                Area city = cities.get(j);
                cityNames[j] = city.getName();
                List<Area> districts = childrenOf(areas, city.getId());
                String[] districtNames = new String[districts.size()];
                for (int k = 0; k < districts.size(); k++) {
                    districtNames[k] = districts.get(k).getName();
                }
                mDistrictDatasMap.put(city.getName(), districtNames);
            }
            mCitisDatasMap.put(province.getName(), cityNames);
        }
    }

    private static List<Area> childrenOf(List<Area> areas, String parentId) {
        List<Area> children = new ArrayList<Area>();
        for (Area area : areas) {
            if (parentId != null && parentId.equals(area.getpId())) {
                children.add(area);
            }
        }
        return children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getmProvinceDatas() {
        return mProvinceDatas;
    }

    public Map<String, String[]> getmCitisDatasMap() {
        return mCitisDatasMap;
    }

    public Map<String, String[]> getmDistrictDatasMap() {
        return mDistrictDatasMap;
    }
}
