/*
 * Finds the tip, progress, container, back button and message views once from the root and keeps
 * them final. The owner assigns activity and game, both public fields, after bind.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.VelteFenActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

/**
 * Binding of R.layout.activity_cloud_play (the layout VelteFenActivity returns). The back button
 * runs {@code activity.clickBackgroundLoading} of whatever activity is set at click time.
 */
public final class ActivityVelteFenBinding {
    public final TextView tvTip;
    public final ProgressBar progress;
    public final TextView tvProgress;
    public final FrameLayout container;
    public final View ivBack;
    public final TextView tvMsg;

    /**
     * Left null by bind; while it is null, taps on the back button are ignored.
     */
    public VelteFenActivity activity;
    public BeanGame game;

    private ActivityVelteFenBinding(View root) {
        tvTip = root.findViewById(R.id.tvTip);
        progress = root.findViewById(R.id.progress);
        tvProgress = root.findViewById(R.id.tvProgress);
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        tvMsg = root.findViewById(R.id.tvMsg);
        // The root must contain ivBack, because the listener is attached during construction.
        ivBack.setOnClickListener(v -> {
            if (activity != null) activity.clickBackgroundLoading(v);
        });
    }

    public static ActivityVelteFenBinding bind(View root) {
        return new ActivityVelteFenBinding(root);
    }
}
