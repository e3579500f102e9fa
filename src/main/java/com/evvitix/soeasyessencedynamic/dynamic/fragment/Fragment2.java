/*
 * Shows an activity inside this fragment. onCreateView reads the class name from the "className"
 * argument, starts that activity through a LocalActivityManager and puts its decor view into a
 * full-size FrameLayout. onDestroyView destroys the hosted activity. If the class cannot be
 * loaded, the error is logged and an empty frame is returned.
 */
package com.evvitix.soeasyessencedynamic.dynamic.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 通过 LocalActivityManager 把指定类名的 Activity 嵌入到 Fragment 中显示
 */
public class Fragment2 extends Fragment {

    private final static String TAG = "Fragment2";

    private LocalActivityManager mLocalActivityManager;
    private String className; // 控件名称

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        className = getArguments().getString("className");
        Log.i(TAG, "【className】 = " + className);
        // The second argument turns on single mode, in which the manager keeps only one running
        // activity at a time.
        mLocalActivityManager = new LocalActivityManager(getActivity(), true);
        // dispatchCreate has to run before startActivity so the manager can restore its state from
        // savedInstanceState.
        mLocalActivityManager.dispatchCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View view = null;
        try {
            view = activityToView(getActivity(), new Intent(getActivity(),
                    Class.forName(className)));
        } catch (ClassNotFoundException e) {
            Log.e("Fragment2", "该 【" + className + " 】类没有找到");
            e.printStackTrace();
        }
        if (view != null) {
            frameLayout.addView(view);
        }
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        // 视图销毁后不再使用这些 Activity，结束并释放
        mLocalActivityManager.dispatchDestroy(true);
        super.onDestroyView();
    }

    public View activityToView(Activity activity, Intent intent) {
        // Every call uses the same id "TagName", so this manager tracks one embedded activity. A
        // null window leaves the view null, and the caller then adds nothing.
        Window window = mLocalActivityManager.startActivity("TagName", intent);
        View view = null;
        if (window != null) {
            view = window.getDecorView();
        }

        if (view != null) {
            // The embedded decor view is made visible and focusable in touch mode, and it takes
            // focus only when none of its children want it.
            view.setVisibility(View.VISIBLE);
            view.setFocusableInTouchMode(true);
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        return view;
    }
}
