/*
 * Runs one fixed sequence for every subclass, so initData always finds the views already bound.
 * The class also offers small text helpers.
 */
package com.a3733.gamebox.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.luhaoming.libraries.base.BaseSensorsDataActivity;

import com.a3733.gamebox.R;

/**
 * Activity base with ButterKnife: onCreate sets getLayoutId() as content, binds the @BindView
 * fields, hands the layout's Toolbar (id toolbar) to initToolbar, then calls initData.
 */
public abstract class BaseActivity extends BaseSensorsDataActivity {

    public Activity mActivity;
    public String mTag;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they already hold values while the
        // parent's onCreate runs.
        mActivity = this;
        mTag = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This call must come after setContentView, because the views ButterKnife binds exist only
        // once the content is set.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A layout without that id skips toolbar setup.
        if (toolbar != null) {
            initToolbar(toolbar);
        }
        initData();
    }

    /**
     * The navigation (back) button finishes the activity.
     */
    public void initToolbar(Toolbar toolBar) {
        // Keeps any icon the layout already set and adds the black back arrow only when there is
        // none.
        if (toolBar.getNavigationIcon() == null) {
            toolBar.setNavigationIcon(R.mipmap.ic_back_black_arrow);
        }
        toolBar.setNavigationOnClickListener(v -> finish());
    }

    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public String getTextString(TextView textView) {
        // A null view gives an empty string instead of throwing.
        return textView == null ? "" : textView.getText().toString();
    }
}
