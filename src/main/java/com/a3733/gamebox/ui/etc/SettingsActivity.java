/*
 * The settings screen: it lists account, cache, download, update, legal and logout entries and
 * routes each tap. onCreate calls initView. initView applies the light theme, hides entries
 * according to the app type and config flags, and fills the right-hand labels with cache size,
 * download-directory size and version. onClick dispatches by view id; entries that need an account
 * go through ensureLoggedIn, and the destructive ones (clearing data, logging out) first ask for
 * confirmation.
 */
package com.a3733.gamebox.ui.etc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.api.ServerConfig;

import util.AppInfoUtil;
import util.ActivityUtils;
import util.CacheCleaner;
import util.CacheUtil;
import util.ClickGuard;
import util.DialogUtil;

import manager.AccountManager;
import manager.AppConfig;
import manager.ConfigManager;
import manager.UpdateChecker;
import manager.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import bus.EventBus;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.rxbus.LogoutEvent;
import com.a3733.gamebox.download.DownloadConverter;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.widget.SettingItem;

import pay.FileCleaner;

public class SettingsActivity extends BaseActivity {

    /**
     * Kept from initToolbar so initView can restyle it. initView dereferences it, so initView must
     * run after initToolbar.
     */
    public Toolbar toolbar;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.itemAccountSafe)
    SettingItem itemAccountSafe;
    @BindView(R.id.itemAppSetting)
    SettingItem itemAppSetting;
    @BindView(R.id.itemAppPermission)
    SettingItem itemAppPermission;
    @BindView(R.id.itemClearCache)
    SettingItem itemClearCache;
    @BindView(R.id.itemClearDownloadDir)
    SettingItem itemClearDownloadDir;
    @BindView(R.id.itemAppManager)
    SettingItem itemAppManager;
    @BindView(R.id.itemCheckUpdate)
    SettingItem itemCheckUpdate;
    @BindView(R.id.itemDisclaimer)
    SettingItem itemDisclaimer;
    @BindView(R.id.itemLicense)
    SettingItem itemLicense;
    @BindView(R.id.itemCustody)
    SettingItem itemCustody;
    @BindView(R.id.itemAboutUs)
    SettingItem itemAboutUs;
    @BindView(R.id.itemUserAgreement)
    SettingItem itemUserAgreement;
    @BindView(R.id.itemPrivacy)
    SettingItem itemPrivacy;
    @BindView(R.id.itemThirdPartSdkList)
    SettingItem itemThirdPartSdkList;
    @BindView(R.id.btnLogout)
    View btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initToolbar(Toolbar toolBar) {
        toolBar.setTitle(R.string.setting);
        toolbar = toolBar;
        super.initToolbar(toolbar);
    }

    @Override
    public void initData() {
    }



    public final void initView() {
        // The light theme switches to a black back arrow, white toolbar and background, black
        // title and dark status-bar icons.
        if (ConfigManager.getInstance().isLightTheme()) {
            toolbar.setNavigationIcon(R.mipmap.ic_back_black_arrow);
            toolbar.setBackgroundColor(Color.WHITE);
            toolbar.setTitleTextColor(Color.BLACK);
            rootLayout.setBackgroundColor(Color.WHITE);
            ActivityUtils.setLightStatusBar(mActivity, true);
        }

        int type = AppConfig.getInstance().getAppType();
        // 是否显示应用管理，下载管理
        int downloadVisible = type == 2 || ConfigManager.getInstance().getDownloadHidden() != 0 ? View.GONE : View.VISIBLE;
        itemAppManager.setVisibility(downloadVisible);

        // 是否显示免责声明和开源协议
        int visible = ConfigManager.getInstance().isShowDisclaimer() ? View.VISIBLE : View.GONE;
        itemDisclaimer.setVisibility(visible);
        itemLicense.setVisibility(visible);
        itemCustody.setVisibility(visible);

        itemClearDownloadDir.setVisibility(downloadVisible);
        itemClearDownloadDir.getTvRight().setText(CacheUtil.getDownloadDirSize(mActivity));


        itemClearCache.getTvRight().setText(CacheUtil.getCacheSize(mActivity));
        // The version name is inserted into the current_version1 format string.
        itemCheckUpdate.getTvRight().setText(String.format(getString(R.string.current_version1), AppInfoUtil.getVersionName(mActivity)));

        itemClearCache.getTvRight().setText(CacheUtil.getCacheSize(mActivity));

        // The logout button appears only for a logged-in user.
        visible = UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE;
        btnLogout.setVisibility(visible);
    }

    @OnClick({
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
            R.id.btnLogout})
    public void onClick(View view) {
        // Fast repeated taps are ignored for every entry.
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.itemPersonalData:
                // If the user is not logged in, ensureLoggedIn opens the login screen and returns
                // false, so the profile or account-safety screen is not opened on this tap.
                if (ensureLoggedIn(true))
                    ActivityUtils.startActivity(mActivity, MyProfileActivity.class);
                break;
            case R.id.itemAccountSafe:
                if (ensureLoggedIn(true))
                    ActivityUtils.startActivity(mActivity, AccountSafeActivity.class);
                break;
            case R.id.itemAppSetting:
                ActivityUtils.startActivity(mActivity, AppSettingsActivity.class);
                break;
            case R.id.itemAppPermission:
                // Opens the system app-details page for this package via a "package:" URI, where
                // the user can change permissions.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.itemClearCache:
                DialogUtil.showDialog(mActivity, getString(R.string.ok_to_clear_the_cache), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清除应用的缓存文件
                        CacheCleaner.clearAppCache(mActivity);
                        CacheUtil.clearCache(mActivity);

                        FileCleaner.cleanAll();

                        itemClearCache.getTvRight().setText(CacheUtil.getCacheSize(mActivity));
                        CacheCleaner.onCleared();
                    }
                });
                break;
            case R.id.itemClearDownloadDir:
                DialogUtil.showDialog(mActivity, getString(R.string.are_you_sure_to_clear_the_download_directory), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheCleaner.clearAppCache(mActivity);
                        // Auto-clean is switched off before the download cache is removed. The
                        // size label is then refreshed from disk.
                        DownloadConverter.getInstance().setAutoClean(false);

                        CacheUtil.clearDownloadCache(mActivity);

                        itemClearDownloadDir.getTvRight().setText(CacheUtil.getDownloadDirSize(mActivity));
                        CacheCleaner.onCleared();
                    }
                });
                break;
            case R.id.itemAppManager:
                AppManagerActivity.start(mActivity, 0);
                break;
            case R.id.itemCheckUpdate:
                new UpdateChecker(mActivity).check();
                break;
            case R.id.itemLicense:
                WebViewActivity.start(mActivity, ServerConfig.AgreementUrlProvider.getLicenseUrl());
                break;
            case R.id.itemCustody:
                WebViewActivity.start(mActivity, ServerConfig.AgreementUrlProvider.getCustodyUrl());
                break;
            case R.id.itemDisclaimer:
                WebViewActivity.start(mActivity, ServerConfig.AgreementUrlProvider.getDisclaimerUrl());
                break;
            case R.id.itemAboutUs:
                ActivityUtils.startActivity(mActivity, AboutUsActivity.class);
                break;
            case R.id.itemUserAgreement:
                WebViewActivity.start(mActivity, ServerConfig.AgreementUrlProvider.getUserAgreementUrl());
                break;
            case R.id.itemPrivacy:
                WebViewActivity.start(mActivity, ServerConfig.AgreementUrlProvider.getPrivacyUrl());
                break;
            case R.id.itemThirdPartSdkList:
                WebViewActivity.start(mActivity, ServerConfig.AgreementUrlProvider.getThirdPartSdkUrl());
                break;
            case R.id.btnLogout:
                DialogUtil.showDialog(mActivity, getString(R.string.logout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The logout event is recorded before the logout request. The screen
                        // closes only in the callback, after the float-image events and the
                        // LogoutEvent have been posted.
                        AccountManager.getInstance().recordEvent(mActivity, "logout");
                        UserManager.getInstance().logout(new UserManager.LogoutCallback() {
                            @Override
                            public void onLogout() {
                                EventBus.getInstance().post("float_image_certification_hide");
                                EventBus.getInstance().post("float_image_first_coupon_show");
                                EventBus.getInstance().post("float_image_user_regression_hide");
                                EventBus.getInstance().post(new LogoutEvent());
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Returns the login state as it was when called. When the argument is false, it only checks
     * and opens nothing.
     */
    public final boolean ensureLoggedIn(boolean isEnterLoginActivity) {
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (!isLoggedIn && isEnterLoginActivity) {
            LoginActivity.startForResult(mActivity);
        }
        return isLoggedIn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
