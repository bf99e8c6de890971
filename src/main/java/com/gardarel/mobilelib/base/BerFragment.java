/*
 * Base fragment that ties its lifecycle to shared helpers. PreferenceManager registration spans
 * onStart to onStop, BerLogger page tracking spans onResume to onPause, and permission results are
 * forwarded to PermissionHelper. It also resolves its context from the host activity and starts
 * activities whose results come back to this fragment.
 */
package com.gardarel.mobilelib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.PermissionHelper;
import unnamed.BerLogger;
import unnamed.PreferenceManager;

/**
 * Fragment
 */
public class BerFragment extends Fragment {

    @Override
    public Context getContext() {
        // Returns the host activity rather than the base Fragment context, so it is null whenever
        // getActivity is null, such as before attach or after detach.
        return getHostActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public String getStringById(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // Registered when the fragment starts; onStop unregisters it only after the superclass onStop has
    // run.
    @Override
    public void onStart() {
        super.onStart();
        PreferenceManager.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PreferenceManager.getInstance().unregister(this);
    }

    /**
     * onResume and onPause bracket the page for BerLogger, each logging after the superclass call.
     */
    @Override
    public void onResume() {
        super.onResume();
        BerLogger.onPageStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BerLogger.onPageEnd(this);
    }

    /**
     * Answers to PermissionHelper.with(fragment) requests go to the fragment's annotated methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass method is not called; every result is handed to PermissionHelper with
        // this fragment as the target.
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 跳转到dest
     *
     * @param destination 目标位置
     */
    protected <T> void launchForResult(Class<T> destination, int requestCode) {
        launchForResultWithExtras(destination, null, requestCode);
    }

    /**
     * 跳转到dest，附带参数
     *
     * @param destination 目标位置
     * @param extras      参数设置
     */
    protected <T> void launchForResultWithExtras(Class<T> destination, Bundle extras, int requestCode) {
        // The intent is built on the host activity, but startActivityForResult is the fragment's
        // own, so the result returns to this fragment's onActivityResult.
        Intent launch = new Intent(getActivity(), destination);
        // A null extras bundle only skips putExtras; both branches start the same intent with the
        // same requestCode.
        if (extras == null) {
            startActivityForResult(launch, requestCode);
        } else {
            launch.putExtras(extras);
            startActivityForResult(launch, requestCode);
        }
    }
}
