/*
 * Activity base that inflates and binds its layout itself, finds the toolbar, then hands over to
 * init. Paging is wired lazily: onPostCreate starts the first refresh only if recyclerView is
 * already set. So initRecyclerView must be called within onCreate, usually in init. If it is
 * called later, the listeners are wired but no refresh starts by itself. From then on the recycler
 * drives onRefresh and onLoadMore, and subclasses track mPage themselves.
 */
package com.a3733.cwbgamebox.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.a3733.cwbgamebox.widget.HMRecyclerView;
import com.a3733.cwbgamebox.widget.HMToolbar;
import com.a3733.gamebox.R;

import cn.luhaoming.libraries.base.BaseSensorsDataActivity;

/**
 * Activity base working on a view binding VB whose layout holds an {@link HMToolbar} (id toolbar)
 * and an {@link HMRecyclerView} (id recyclerView). onCreate: initIntent, inflate getLayout() and
 * bind it, initToolbar, init. Subclasses call {@link #initRecyclerView()} once they are ready to
 * page; the first refresh then starts when onCreate has finished.
 */
public abstract class BaseVBRecyclerActivity<VB> extends BaseSensorsDataActivity implements HMRecyclerView.OnHMRecyclerListener {

    public Activity mActivity;
    public VB binding;
    public HMToolbar mToolbar;
    /**
     * Null until initRecyclerView runs, and stays null if the layout has no recyclerView id.
     */
    public HMRecyclerView recyclerView;
    /** Page to load next; subclasses set it to 1 on refresh and advance it after each page. */
    public int mPage = 1;

    public abstract int getLayout();

    public abstract void init();

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMore();

    public void initIntent() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        initIntent();
        View root = getLayoutInflater().inflate(getLayout(), null);
        binding = ViewBindings.bind(getClass(), BaseVBRecyclerActivity.class, root);
        setContentView(root);
        // The toolbar is found before init, so init can already use mToolbar.
        initToolbar();
        init();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so a recycler wired anywhere in init is
        // picked up; it runs again whenever the activity is recreated.
        if (recyclerView != null) {
            recyclerView.startRefresh();
        }
    }

    /**
     * Finds the toolbar; its back button finishes the activity.
     */
    public void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setBackClickListener(v -> finish());
        }
    }

    public void setToolbarLineViewVisibility(int visibility) {
        // Does nothing when the layout has no toolbar.
        if (mToolbar != null) mToolbar.setLineViewVisibility(visibility);
    }

    /**
     * Finds the recycler view and wires it to onRefresh/onLoadMore.
     */
    public void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setOnHMRecyclerListener(this);
        }
    }
}
