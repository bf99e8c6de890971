/*
 * Lets the user pick a product category from an expandable list. initData inflates the layout,
 * binds the list, search box and search button, and sets the title. initContext then posts an
 * empty parameter map to the product category/find_list endpoint, and CategoryListCallback
 * receives the response. Child-click, search and clear listeners each receive the activity, and
 * the views, adapter, full category list, search results and current selection are all reachable
 * through public static getters and setters. A CategoryExpandHandler is exposed as a public field.
 */
package com.gardarel.basiclib.activity;

import android.os.Handler;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Category;
import com.gardarel.mobilelib.base.BerActivity;
import com.gardarel.mobilelib.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CategoryChildClickListener;
import unnamed.CategoryClearListener;
import unnamed.CategoryExpandHandler;
import unnamed.CategoryExpandableAdapter;
import unnamed.CategoryListCallback;
import unnamed.CategorySearchClickListener;
import unnamed.LogUtils;

/**
 * 商品品类选择
 */
public class JxcSelectCategoryActivity extends BerActivity {
    private ExpandableListView expandableListView;

    private ClearEditText searchEdit;

    private ImageButton searchButton;

    private CategoryExpandableAdapter adapter;
    private List<Category> categories = new ArrayList<>();
    private List<Category> searchResults = new ArrayList<>();
    private Category selectedCategory;
    /**
     * Built during construction, before initData runs, with a reference to this activity.
     */
    public Handler handler = new CategoryExpandHandler(this);

    public static CategoryExpandableAdapter getAdapter(JxcSelectCategoryActivity activity) {
        return activity.adapter;
    }

    /**
     * Nothing in this class constructs the adapter; it is only assigned here, so getAdapter
     * returns null until some caller sets one.
     */
    public static CategoryExpandableAdapter setAdapter(JxcSelectCategoryActivity activity, CategoryExpandableAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static Category setSelectedCategory(JxcSelectCategoryActivity activity, Category category) {
        activity.selectedCategory = category;
        return category;
    }

    /**
     * Stores the given list object itself rather than a copy, so later changes by the caller show
     * through getCategories. The raw List type means element types are not checked.
     */
    public static List setCategories(JxcSelectCategoryActivity activity, List categories) {
        activity.categories = categories;
        return categories;
    }

    public static ExpandableListView getExpandableListView(JxcSelectCategoryActivity activity) {
        return activity.expandableListView;
    }

    public static ClearEditText getSearchEdit(JxcSelectCategoryActivity activity) {
        return activity.searchEdit;
    }

    public static Category getSelectedCategory(JxcSelectCategoryActivity activity) {
        return activity.selectedCategory;
    }

    public static List<Category> getSearchResults(JxcSelectCategoryActivity activity) {
        return activity.searchResults;
    }

    public static List<Category> getCategories(JxcSelectCategoryActivity activity) {
        return activity.categories;
    }

    @Override
    public void initData() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.jxc_select_child_activity);
        expandableListView = (ExpandableListView) findViewById(R.id.lsvSelect);
        searchEdit = (ClearEditText) findViewById(R.id.edtSearch);
        searchButton = (ImageButton) findViewById(R.id.imbSearch);
        setTitleBar(R.string.select_categoty, 0, null, null);
        initContext();
        expandableListView.setOnChildClickListener(new CategoryChildClickListener(this));
        searchButton.setOnClickListener(new CategorySearchClickListener(this));
        searchEdit.setClear(new CategoryClearListener(this));
    }

    private void initContext() {
        ApiClient apiClient = ApiClient.getInstance(activity);
        String url = AppConfig.PRODUCT_WEB_URL + "/category/find_list";
        // Logs the request URL at error level under a fixed tag.
        LogUtils.logErrorWithTag("urlssssss", url);
        // The map stays empty, so the request carries no filter parameters.
        Map<String, Object> params = new HashMap<>();
        apiClient.post(url,params, new CategoryListCallback(this, this));
    }

}
