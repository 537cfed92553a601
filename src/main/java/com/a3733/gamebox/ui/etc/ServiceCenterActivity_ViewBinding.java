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

    private ServiceCenterActivity target;
    private View viewTvJoinGroup;
    private View viewTvCall;
    private View viewTvContactMe;

    @UiThread
    public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
        this.target = target;
        View view;
        target.tvKefuQQNum = Utils.findRequiredViewAsType(source, R.id.tvKefuQQNum, "field 'tvKefuQQNum'", TextView.class);
        target.tvQQGroupNum = Utils.findRequiredViewAsType(source, R.id.tvQQGroupNum, "field 'tvQQGroupNum'", TextView.class);
        target.tvKefuTelNum = Utils.findRequiredViewAsType(source, R.id.tvKefuTelNum, "field 'tvKefuTelNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvJoinGroup, "field 'tvJoinGroup' and method 'onClick'");
        target.tvJoinGroup = Utils.castView(view, R.id.tvJoinGroup, "field 'tvJoinGroup'", TextView.class);
        viewTvJoinGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onClick'");
        target.tvCall = Utils.castView(view, R.id.tvCall, "field 'tvCall'", TextView.class);
        viewTvCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContactMe, "field 'tvContactMe' and method 'onClick'");
        target.tvContactMe = Utils.castView(view, R.id.tvContactMe, "field 'tvContactMe'", TextView.class);
        viewTvContactMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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

        viewTvJoinGroup.setOnClickListener(null);
        viewTvJoinGroup = null;
        viewTvCall.setOnClickListener(null);
        viewTvCall = null;
        viewTvContactMe.setOnClickListener(null);
        viewTvContactMe = null;
    }
}
