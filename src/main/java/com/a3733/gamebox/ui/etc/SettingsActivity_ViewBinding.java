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

    private SettingsActivity target;
    private View viewItemPersonalData;
    private View viewItemAccountSafe;
    private View viewItemAppSetting;
    private View viewItemAppPermission;
    private View viewItemClearCache;
    private View viewItemClearDownloadDir;
    private View viewItemAppManager;
    private View viewItemCheckUpdate;
    private View viewItemLicense;
    private View viewItemCustody;
    private View viewItemDisclaimer;
    private View viewItemAboutUs;
    private View viewItemUserAgreement;
    private View viewItemPrivacy;
    private View viewItemThirdPartSdkList;
    private View viewBtnLogout;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;
        View view;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.itemAccountSafe, "field 'itemAccountSafe' and method 'onClick'");
        target.itemAccountSafe = Utils.castView(view, R.id.itemAccountSafe, "field 'itemAccountSafe'", SettingItem.class);
        viewItemAccountSafe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemAppSetting, "field 'itemAppSetting' and method 'onClick'");
        target.itemAppSetting = Utils.castView(view, R.id.itemAppSetting, "field 'itemAppSetting'", SettingItem.class);
        viewItemAppSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemAppPermission, "field 'itemAppPermission' and method 'onClick'");
        target.itemAppPermission = Utils.castView(view, R.id.itemAppPermission, "field 'itemAppPermission'", SettingItem.class);
        viewItemAppPermission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemClearCache, "field 'itemClearCache' and method 'onClick'");
        target.itemClearCache = Utils.castView(view, R.id.itemClearCache, "field 'itemClearCache'", SettingItem.class);
        viewItemClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemClearDownloadDir, "field 'itemClearDownloadDir' and method 'onClick'");
        target.itemClearDownloadDir = Utils.castView(view, R.id.itemClearDownloadDir, "field 'itemClearDownloadDir'", SettingItem.class);
        viewItemClearDownloadDir = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemAppManager, "field 'itemAppManager' and method 'onClick'");
        target.itemAppManager = Utils.castView(view, R.id.itemAppManager, "field 'itemAppManager'", SettingItem.class);
        viewItemAppManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemCheckUpdate, "field 'itemCheckUpdate' and method 'onClick'");
        target.itemCheckUpdate = Utils.castView(view, R.id.itemCheckUpdate, "field 'itemCheckUpdate'", SettingItem.class);
        viewItemCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemDisclaimer, "field 'itemDisclaimer' and method 'onClick'");
        target.itemDisclaimer = Utils.castView(view, R.id.itemDisclaimer, "field 'itemDisclaimer'", SettingItem.class);
        viewItemDisclaimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemLicense, "field 'itemLicense' and method 'onClick'");
        target.itemLicense = Utils.castView(view, R.id.itemLicense, "field 'itemLicense'", SettingItem.class);
        viewItemLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemCustody, "field 'itemCustody' and method 'onClick'");
        target.itemCustody = Utils.castView(view, R.id.itemCustody, "field 'itemCustody'", SettingItem.class);
        viewItemCustody = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemAboutUs, "field 'itemAboutUs' and method 'onClick'");
        target.itemAboutUs = Utils.castView(view, R.id.itemAboutUs, "field 'itemAboutUs'", SettingItem.class);
        viewItemAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemUserAgreement, "field 'itemUserAgreement' and method 'onClick'");
        target.itemUserAgreement = Utils.castView(view, R.id.itemUserAgreement, "field 'itemUserAgreement'", SettingItem.class);
        viewItemUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemPrivacy, "field 'itemPrivacy' and method 'onClick'");
        target.itemPrivacy = Utils.castView(view, R.id.itemPrivacy, "field 'itemPrivacy'", SettingItem.class);
        viewItemPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemThirdPartSdkList, "field 'itemThirdPartSdkList' and method 'onClick'");
        target.itemThirdPartSdkList = Utils.castView(view, R.id.itemThirdPartSdkList, "field 'itemThirdPartSdkList'", SettingItem.class);
        viewItemThirdPartSdkList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = view;
        viewBtnLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itemPersonalData, "method 'onClick'");
        viewItemPersonalData = view;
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

        viewItemPersonalData.setOnClickListener(null);
        viewItemPersonalData = null;
        viewItemAccountSafe.setOnClickListener(null);
        viewItemAccountSafe = null;
        viewItemAppSetting.setOnClickListener(null);
        viewItemAppSetting = null;
        viewItemAppPermission.setOnClickListener(null);
        viewItemAppPermission = null;
        viewItemClearCache.setOnClickListener(null);
        viewItemClearCache = null;
        viewItemClearDownloadDir.setOnClickListener(null);
        viewItemClearDownloadDir = null;
        viewItemAppManager.setOnClickListener(null);
        viewItemAppManager = null;
        viewItemCheckUpdate.setOnClickListener(null);
        viewItemCheckUpdate = null;
        viewItemLicense.setOnClickListener(null);
        viewItemLicense = null;
        viewItemCustody.setOnClickListener(null);
        viewItemCustody = null;
        viewItemDisclaimer.setOnClickListener(null);
        viewItemDisclaimer = null;
        viewItemAboutUs.setOnClickListener(null);
        viewItemAboutUs = null;
        viewItemUserAgreement.setOnClickListener(null);
        viewItemUserAgreement = null;
        viewItemPrivacy.setOnClickListener(null);
        viewItemPrivacy = null;
        viewItemThirdPartSdkList.setOnClickListener(null);
        viewItemThirdPartSdkList = null;
        viewBtnLogout.setOnClickListener(null);
        viewBtnLogout = null;
    }
}
