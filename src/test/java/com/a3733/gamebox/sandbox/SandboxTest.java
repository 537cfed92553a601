/*
 * Robolectric tests for the sandbox install flow. They seed the shared SqBoxCore with fake
 * packages, then drive SandboxInstallManager's game dialog and the splash activity, checking which
 * intent starts or which dialog shows. They also cover PluginDisplayHelper name and icon storage,
 * AppInfoUtils conversion of system and sandbox package lists, ReceiverRegistrar flags and
 * ProcessNameCache. The installer, display helper and box are process-wide singletons held in
 * fields, so setUp resets them before every test: it dismisses any dialog, clears the box's state
 * and points SandboxPrefs at the preferences file the assertions read back.
 */
package com.a3733.gamebox.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import app.coupon.AppInfoUtils;
import app.coupon.PluginDisplayHelper;
import app.coupon.ProcessNameCache;
import app.coupon.ReceiverRegistrar;
import app.coupon.SandboxInstallManager;
import app.coupon.SandboxPrefs;
import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity;
import com.a3733.gamebox.AppTestBase;
import com.a3733.gamebox.R;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanGame;
import com.google.gson.Gson;
import com.sqbox.lib.SqBoxCore;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import model.AppInfo;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SandboxTest extends AppTestBase {
    /**
     * Kept so a test can destroy the host activity and check that its dialog closes with it.
     */
    ActivityController<Activity> controller;
    Activity activity;
    /**
     * Shared singleton whose dialog outlives a single test unless setUp dismisses it.
     */
    SandboxInstallManager installManager = SandboxInstallManager.Companion.getInstance();
    PluginDisplayHelper displayHelper = PluginDisplayHelper.INSTANCE;
    SqBoxCore box = SqBoxCore.get();
    SharedPreferences prefs;
    /**
     * Fallback drawable for showIcon; tests use assertSame on it to prove no file icon was loaded.
     */
    Drawable defaultIcon = new ColorDrawable(1);

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Dismissed first because showInstallDialog reuses a dialog that is still open for the
        // same title, and one may be left from an earlier test.
        installManager.dismissDialog();
        emptySandbox();
        // SandboxPrefs gets this same file and editor, so the tests can read saved names back
        // under raw keys such as q_PLUGIN_NAME_TAG_2.
        prefs = App.get().getSharedPreferences("SqSandbox", 0);
        SandboxPrefs.INSTANCE.setPrefs(prefs);
        SandboxPrefs.INSTANCE.setPrefsEditor(prefs.edit());
    }

    void emptySandbox() {
        // The installed map is reachable only by reflection. Clearing it and launched gives every
        // test a box with no packages and no launch history.
        ReflectionHelpers.<Map<?, ?>>getField(box, "installed").clear();
        box.launched.clear();
    }

    BeanGame game(int versionCode) {
        // Lenient Gson JSON with unquoted keys where only versionCode varies. Tests compare it
        // with the version installed in the box: 5 installed against 5 wanted opens the game,
        // while 3 against 5 shows the dialog.
        String json = "{packageName:'p',title:'Gm',versionCode:" + versionCode + ",downA:'http://d/p.apk'}";
        return new Gson().fromJson(json, BeanGame.class);
    }

    PackageInfo packageInfo(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the package name plus L, so the name-then-package summary later reads
        // x.bLx.b.
        info.applicationInfo.nonLocalizedLabel = packageName + "L";
        return info;
    }

    Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * True only when the latest dialog is showing and its collected texts include both the install
     * caption built from the title and the cancel caption.
     */
    boolean showsInstallDialogFor(String title) {
        Dialog dialog = latestDialog();
        List<String> shownTexts = texts(dialog.getWindow().getDecorView());
        return dialog.isShowing() && shownTexts.contains("安装" + title) && shownTexts.contains("取消");
    }

    Intent nextStartedIntent() {
        // Pops from the shadow's queue, so each call consumes one started activity; null means
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void installedGameOpensSplashThatStartsItInTheSandbox() {
        // Installed for user 0 at version 5, matching game(5), so the splash starts directly with
        // no dialog.
        box.installPackage(packageInfo("p", 5), 0);
        installManager.showGameInstallDialog(activity, game(5));
        Intent intent = nextStartedIntent();
        Bundle extras = intent.getExtras();
        assertEquals(SandBoxSplashActivity.class.getName(), intent.getComponent().getClassName());
        // The extras p, 0, Gm and 5 concatenate to p0Gm5.
        assertEquals("p0Gm5", "" + extras.get("package_name") + extras.get("user_id")
                + extras.get("title") + extras.get("version_code"));
        Activity splash = Robolectric.buildActivity(SandBoxSplashActivity.class, intent).setup().get();
        // Advancing the main looper 800 ms lets the splash's delayed work launch the game, which
        // the box records as user:package.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(splash.isFinishing());
        assertEquals(List.of("0:p"), box.launched);
    }

    @Test
    public void splashForAUserWithoutTheGameCannotStartIt() {
        box.installPackage(packageInfo("p", 5), 0);
        // p exists only for user 0, so a splash for user 1 must show the cannot-start toast and
        // launch nothing.
        SandBoxSplashActivity.start(activity, "p", 1, "Gm", 5);
        Robolectric.buildActivity(SandBoxSplashActivity.class, nextStartedIntent()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(activity.getString(R.string.cannot_start), ShadowToast.getTextOfLatestToast());
        assertTrue(box.launched.isEmpty());
    }

    @Test
    public void missingGameShowsDialogThatStartsDownload() {
        installManager.showGameInstallDialog(activity, game(5));
        assertTrue(showsInstallDialogFor("Gm"));
        // The right button starts an intent whose data is the game's downA link.
        latestDialog().findViewById(R.id.btnDlgRight).performClick();
        assertEquals("http://d/p.apk", nextStartedIntent().getDataString());
    }

    @Test
    public void dialogShownForOutdatedOrOtherUserAndReusedOnlyForSameTitle() {
        // Version 3 is installed but the game wants 5, so the dialog shows and no activity starts.
        box.installPackage(packageInfo("p", 3), 0);
        installManager.showGameInstallDialog(activity, game(5));
        Dialog dialog = latestDialog();
        assertTrue(showsInstallDialogFor("Gm"));
        assertNull(nextStartedIntent());
        // The same title reuses the open dialog instance; a different title dismisses it and shows
        // a new one.
        installManager.showInstallDialog(activity, "Gm");
        assertSame(dialog, latestDialog());
        installManager.showInstallDialog(activity, "X");
        assertFalse(dialog.isShowing());
        assertTrue(showsInstallDialogFor("X"));
        dialog = latestDialog();
        dialog.dismiss();
        // Once the dismissal has settled, even the same title gets a fresh dialog.
        settle();
        installManager.showInstallDialog(activity, "X");
        assertNotSame(dialog, latestDialog());
        // installed only for another user: still needs the dialog
        emptySandbox();
        box.installPackage(packageInfo("p", 5), 1);
        installManager.showGameInstallDialog(activity, game(5));
        assertTrue(showsInstallDialogFor("Gm"));
        // Destroying the host activity must also close its dialog.
        controller.destroy();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void savedPluginNameAndIconAreShown() throws Exception {
        // The name is stored under packageName_PLUGIN_NAME_TAG_userId, here q_PLUGIN_NAME_TAG_2.
        displayHelper.saveName("q", 2, "Mine");
        assertEquals("Mine", displayHelper.getDisplayName("Gm", 2, "q"));
        assertEquals("Mine", prefs.getString("q_PLUGIN_NAME_TAG_2", ""));
        File iconFile = displayHelper.getIconFile("q", 2);
        // The icon file sits in a folder named after the package and is named userId.jpg.
        assertEquals("q/2.jpg", iconFile.getParentFile().getName() + "/" + iconFile.getName());
        // At least one byte is written because an empty icon file falls back to the default, as
        // the next test shows.
        new FileOutputStream(iconFile).write(1);
        displayHelper.saveIcon("q", 2, iconFile.getPath());
        Uri[] shownUri = {null};
        // This anonymous ImageView overrides setImageURI to capture the Uri that showIcon loads.
        displayHelper.showIcon(activity, "q", 2, new ImageView(activity) {
            public void setImageURI(Uri uri) {
                shownUri[0] = uri;
            }
        }, defaultIcon);
        assertEquals(iconFile.getPath(), shownUri[0].getPath());
    }

    @Test
    public void blankOrDeletedNamesAndEmptyIconsFallBackToDefaults() throws Exception {
        // With no saved name, user 0 shows as Gm 1 and user -1 shows only the title.
        assertEquals("Gm 1", displayHelper.getDisplayName("Gm", 0, "r"));
        assertEquals("Gm", displayHelper.getDisplayName("Gm", -1, "r"));
        // Both a blank saved name and a deleted name fall back to the generated name.
        displayHelper.saveName("r", 0, "");
        assertEquals("Gm 1", displayHelper.getDisplayName("Gm", 0, "r"));
        displayHelper.saveName("r", 0, "N");
        displayHelper.deleteName("r", 0);
        assertEquals("Gm 1", displayHelper.getDisplayName("Gm", 0, "r"));
        File iconFile = displayHelper.getIconFile("r", 0);
        // The path is saved before the file exists, and getPluginIcon returns an empty string
        // while it is missing.
        displayHelper.saveIcon("r", 0, iconFile.getPath());
        assertEquals("", displayHelper.getPluginIcon("r", 0));
        // createNewFile makes a zero-byte file, which still counts as no icon, so showIcon keeps
        // the default drawable.
        iconFile.createNewFile();
        ImageView imageView = new ImageView(activity);
        displayHelper.showIcon(activity, "r", 0, imageView, defaultIcon);
        assertSame(defaultIcon, imageView.getDrawable());
        // Once the file holds one byte the saved path is returned, and deleteIcon clears it again.
        new FileOutputStream(iconFile).write(1);
        assertEquals(iconFile.getPath(), displayHelper.getPluginIcon("r", 0));
        displayHelper.deleteIcon("r", 0);
        assertEquals("", displayHelper.getPluginIcon("r", 0));
    }

    @Test
    public void packageInfosMapToAppInfosInOrder() throws Exception {
        PackageManager pm = activity.getPackageManager();
        // Installed in reverse name order to show that the output follows the input list rather
        // than being sorted.
        shadowOf(pm).installPackage(packageInfo("x.b", 2));
        shadowOf(pm).installPackage(packageInfo("x.a", 1));
        List<PackageInfo> systemInfos = Arrays.asList(pm.getPackageInfo("x.b", 0), pm.getPackageInfo("x.a", 0));
        List<AppInfo> appInfos = AppInfoUtils.INSTANCE.fromPackageInfos(pm, systemInfos, true);
        box.installPackage(packageInfo("x.c", 4), 3);
        // Sandbox packages for user 3 are appended after the system ones.
        appInfos.addAll(AppInfoUtils.INSTANCE.fromSqPackageInfos(pm, box.getInstalledPackages(3), true));
        String summary = "";
        for (AppInfo info : appInfos) {
            summary += info.getName() + info.getPackageName() + ";";
        }
        assertEquals("x.bLx.b;x.aLx.a;x.cLx.c;", summary);
    }

    @Test
    public void registeredReceiverIsExportedAndGetsBroadcast() {
        boolean[] received = {false};
        ReceiverRegistrar.INSTANCE.register(activity, new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter("sbx.T"));
        activity.sendBroadcast(new Intent("sbx.T"));
        // Lets the queued broadcast be delivered before the flag is checked.
        settle();
        assertTrue(received[0]);
        List<ShadowApplication.Wrapper> receivers = shadowOf(App.get()).getRegisteredReceivers();
        // The last registered receiver is the one just added, and its flags must equal
        // RECEIVER_EXPORTED.
        assertEquals(Context.RECEIVER_EXPORTED, receivers.get(receivers.size() - 1).flags);
    }

    @Test
    public void processNameIsAskedOnlyOnce() {
        String processName = Application.getProcessName();
        assertEquals(processName, ProcessNameCache.INSTANCE.getCachedName());
        // The cache is a singleton that may have been filled earlier in the process. Either way,
        // its value must no longer follow the process name the shadow reports.
        ShadowApplication.setProcessName(processName + "2");
        assertEquals(processName, ProcessNameCache.INSTANCE.getCachedName());
    }
}
