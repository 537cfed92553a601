/*
 * Binds six TextViews of ServiceCenterActivity and sends taps on three of them (join group, call,
 * contact) through one debounced listener to the activity's onClick(View), which tells them apart
 * by the view it receives. The views carrying that listener are kept in clickViews, in the same
 * order as CLICK_IDS. That lets unbind detach the listener from exactly those views after nulling
 * the activity's fields. A second unbind throws.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.a3733.gamebox.R;

/**
 * Butterknife binding of ServiceCenterActivity: its @BindView fields and @OnClick method.
 */
public class ServiceCenterActivity_ViewBinding implements Unbinder {

    /** The ids of the @OnClick method, in its order. */
    private static final int[] CLICK_IDS = {R.id.tvJoinGroup, R.id.tvCall, R.id.tvContactMe};

    private ServiceCenterActivity target;
    /**
     * One slot per entry of CLICK_IDS, filled by the constructor loop in the same order.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
        this.target = target;
        target.tvKefuQQNum = Utils.findRequiredViewAsType(source, R.id.tvKefuQQNum, "field 'tvKefuQQNum'", TextView.class);
        target.tvQQGroupNum = Utils.findRequiredViewAsType(source, R.id.tvQQGroupNum, "field 'tvQQGroupNum'", TextView.class);
        target.tvKefuTelNum = Utils.findRequiredViewAsType(source, R.id.tvKefuTelNum, "field 'tvKefuTelNum'", TextView.class);
        target.tvJoinGroup = Utils.findRequiredViewAsType(source, R.id.tvJoinGroup, "field 'tvJoinGroup'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
        target.tvContactMe = Utils.findRequiredViewAsType(source, R.id.tvContactMe, "field 'tvContactMe'", TextView.class);
        // A single listener is shared by all three views. It passes the tapped view on so the
        // activity can switch on its id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // These three views are also stored in the activity's fields above. Keeping separate
            // references here means that when unbind nulls those fields, the views whose listener
            // must still be removed are not lost.
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKefuQQNum = null;
        target.tvQQGroupNum = null;
        target.tvKefuTelNum = null;
        target.tvJoinGroup = null;
        target.tvCall = null;
        target.tvContactMe = null;
        for (int i = 0; i < clickViews.length; i++) {
            // Removing the listener drops its hold on the activity, so a view that outlives the
            // binding can no longer call into it.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
