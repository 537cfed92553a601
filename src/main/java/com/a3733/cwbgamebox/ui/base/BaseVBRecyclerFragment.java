/*
 * Fragment base that inflates its layout, binds it through ViewBindings.bind, then runs initData
 * before initView, so whatever initData prepares is ready when views are set up. The recycler is
 * wired inside initView, which is why overrides must call super. The automatic first refresh waits
 * for onViewCreated, after onCreateView has returned the view. Overriding isAutoRefreshFirstTime
 * to return false leaves the first load to the subclass.
 */
package com.a3733.cwbgamebox.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.a3733.cwbgamebox.widget.HMRecyclerView;
import com.a3733.gamebox.R;

/**
 * Fragment base working on a view binding VB whose layout holds an {@link HMRecyclerView} with id
 * recyclerView. The recycler's refresh / load-more requests call {@link #onRefresh()} /
 * {@link #onLoadMore()}; the first refresh starts by itself after initView when
 * {@link #isAutoRefreshFirstTime()}.
 */
public abstract class BaseVBRecyclerFragment<VB> extends Fragment implements HMRecyclerView.OnHMRecyclerListener {

    /**
     * Taken from onAttach, or from getActivity in onCreateView when the attached context was not
     * an Activity.
     */
    public Activity mActivity;
    public VB binding;
    /** Root view of the layout. */
    public View mRootLayout;
    public HMRecyclerView mRecyclerView;
    /** Page to load next; subclasses set it to 1 on refresh and advance it after each page. */
    public int mPage = 1;

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMore();

    public boolean isAutoRefreshFirstTime() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; otherwise onCreateView falls back to getActivity().
        if (context instanceof Activity) mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mActivity == null) mActivity = getActivity();
        // The container only supplies layout params; the fragment manager attaches the returned
        // view itself, so it is not attached here.
        View view = inflater.inflate(getLayoutId(), container, false);
        binding = ViewBindings.bind(getClass(), BaseVBRecyclerFragment.class, view);
        mRootLayout = view;
        initData();
        initView(view, container, savedInstanceState);
        return view;
    }

    /**
     * Finds the recycler view and wires it to onRefresh/onLoadMore. Subclasses call super first.
     */
    public void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        if (mRecyclerView != null) {
            mRecyclerView.setOnHMRecyclerListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is recreated, e.g. on return from the back stack, so the list
        // refreshes again then.
        if (isAutoRefreshFirstTime() && mRecyclerView != null) {
            mRecyclerView.startRefresh();
        }
    }
}
