/*
 * Binds sixteen fields of SettingsActivity: the root layout, fourteen SettingItem rows and the
 * logout button. Taps on the sixteen views listed in CLICK_IDS go through one debounced listener
 * to the activity's onClick(View). The two lists differ: itemPersonalData only gets the listener
 * and has no field, while rootLayout has a field but no listener. The views carrying the listener
 * are held in clickViews so unbind can detach it after the fields are cleared. unbind may run only
 * once.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.SettingItem;

/**
 * Butterknife binding of SettingsActivity: its @BindView fields and @OnClick method.
 */
public class SettingsActivity_ViewBinding implements Unbinder {

    /** The ids of the @OnClick method, in its order. */
    private static final int[] CLICK_IDS = {
            R.id.itemPersonalData,
            R.id.itemAccountSafe,
            R.id.itemAppSetting,
            R.id.itemAppPermission,
            R.id.itemClearCache,
            R.id.itemClearDownloadDir,
            R.id.itemAppManager,
            R.id.itemCheckUpdate,
            R.id.itemLicense,
            R.id.itemCustody,
            R.id.itemDisclaimer,
            R.id.itemAboutUs,
            R.id.itemUserAgreement,
            R.id.itemPrivacy,
            R.id.itemThirdPartSdkList,
            R.id.btnLogout
    };

    private SettingsActivity target;
    /**
     * Index-aligned with CLICK_IDS: clickViews[i] is the view whose id is CLICK_IDS[i], so
     * clickViews[15] is the logout button.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;
        // A missing id or a view of another type fails here with an exception naming the field, so
        // a layout mismatch shows up at bind time rather than as a later null.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.itemAccountSafe = Utils.findRequiredViewAsType(source, R.id.itemAccountSafe, "field 'itemAccountSafe'", SettingItem.class);
        target.itemAppSetting = Utils.findRequiredViewAsType(source, R.id.itemAppSetting, "field 'itemAppSetting'", SettingItem.class);
        target.itemAppPermission = Utils.findRequiredViewAsType(source, R.id.itemAppPermission, "field 'itemAppPermission'", SettingItem.class);
        target.itemClearCache = Utils.findRequiredViewAsType(source, R.id.itemClearCache, "field 'itemClearCache'", SettingItem.class);
        target.itemClearDownloadDir = Utils.findRequiredViewAsType(source, R.id.itemClearDownloadDir, "field 'itemClearDownloadDir'", SettingItem.class);
        target.itemAppManager = Utils.findRequiredViewAsType(source, R.id.itemAppManager, "field 'itemAppManager'", SettingItem.class);
        target.itemCheckUpdate = Utils.findRequiredViewAsType(source, R.id.itemCheckUpdate, "field 'itemCheckUpdate'", SettingItem.class);
        target.itemDisclaimer = Utils.findRequiredViewAsType(source, R.id.itemDisclaimer, "field 'itemDisclaimer'", SettingItem.class);
        target.itemLicense = Utils.findRequiredViewAsType(source, R.id.itemLicense, "field 'itemLicense'", SettingItem.class);
        target.itemCustody = Utils.findRequiredViewAsType(source, R.id.itemCustody, "field 'itemCustody'", SettingItem.class);
        target.itemAboutUs = Utils.findRequiredViewAsType(source, R.id.itemAboutUs, "field 'itemAboutUs'", SettingItem.class);
        target.itemUserAgreement = Utils.findRequiredViewAsType(source, R.id.itemUserAgreement, "field 'itemUserAgreement'", SettingItem.class);
        target.itemPrivacy = Utils.findRequiredViewAsType(source, R.id.itemPrivacy, "field 'itemPrivacy'", SettingItem.class);
        target.itemThirdPartSdkList = Utils.findRequiredViewAsType(source, R.id.itemThirdPartSdkList, "field 'itemThirdPartSdkList'", SettingItem.class);
        // Unlike the rows above, btnLogout is looked up without a type check, so any view type
        // with that id binds.
        target.btnLogout = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout'");
        // Shared by all sixteen views. The activity has to tell the tapped row apart from the View
        // argument, for example by its id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // Runs over every click id, including itemPersonalData, which has no field. A layout
            // lacking that id fails here even though no field needs it.
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            clickViews[i].setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.itemAccountSafe = null;
        target.itemAppSetting = null;
        target.itemAppPermission = null;
        target.itemClearCache = null;
        target.itemClearDownloadDir = null;
        target.itemAppManager = null;
        target.itemCheckUpdate = null;
        target.itemDisclaimer = null;
        target.itemLicense = null;
        target.itemCustody = null;
        target.itemAboutUs = null;
        target.itemUserAgreement = null;
        target.itemPrivacy = null;
        target.itemThirdPartSdkList = null;
        target.btnLogout = null;
        // Runs after the fields are nulled, so it relies on clickViews holding its own references.
        // Clearing the listener stops the views from reaching the activity.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
