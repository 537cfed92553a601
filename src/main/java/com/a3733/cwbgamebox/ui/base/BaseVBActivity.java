/*
 * Activity base that inflates its own layout and turns it into the typed binding through
 * ViewBindings.bind, given the runtime class, this base class and the root. Window features come
 * from isShowTitleBar and isFullScreen and are applied before super.onCreate and setContentView,
 * since Android accepts feature requests only before content is set. onCreate never calls
 * initStatusBar or initWindow, so subclasses must call them themselves.
 */
package com.a3733.cwbgamebox.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.luhaoming.libraries.base.BaseSensorsDataActivity;

/**
 * Activity base working on a view binding VB. onCreate: readIntentExtras, inflate getLayoutId()
 * and bind it as {@link #binding}, then initListeners() and init() (in this order).
 */
public abstract class BaseVBActivity<VB> extends BaseSensorsDataActivity {

    /**
     * Set in onCreate before initListeners and init, so it is still null inside readIntentExtras.
     */
    public VB binding;
    public Activity mActivity;

    public abstract int getLayoutId();

    public abstract void init();

    /**
     * Runs before init (subclasses read extras here too).
     */
    public void initListeners() {
    }

    /**
     * Runs before the layout is inflated.
     */
    public void readIntentExtras() {
    }

    /**
     * True hides the status bar for the whole screen.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * False removes the window title.
     */
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned first, so mActivity is usable during window setup and readIntentExtras.
        mActivity = this;
        if (!isShowTitleBar()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        readIntentExtras();
        // Inflated with no parent, so layout_ attributes on the XML root are ignored and
        // setContentView gives it full-size params.
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        binding = ViewBindings.bind(getClass(), BaseVBActivity.class, root);
        setContentView(root);
        initListeners();
        init();
    }

    /**
     * Transparent status bar with dark icons; the content is laid out below it.
     */
    public void initStatusBar() {
        Window window = getWindow();
        // setStatusBarColor needs API 21 and takes effect only with the translucent flag cleared
        // and the system bar background flag set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Dark status bar icons need API 23; below that only the transparent colour applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // ORed into the current flags so flags set elsewhere are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Status bar as in initStatusBar, and the window resizes for the soft keyboard.
     */
    public void initWindow() {
        initStatusBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
