/*
 * Robolectric tests for the settings, notification, service center and QR scanner screens. Each
 * test opens an activity with open, clicks views, and reads each started intent back through
 * nextStarted as a short string, so a whole navigation sequence compares as one concatenated
 * value. setUp waits for config to arrive from the test server, resets the click guard and logs
 * out, so every test starts signed out. Later steps change singletons such as ConfigManager,
 * AppConfig and the server's stored response data through reflection. The QR tests render a real
 * QR code into a camera preview frame, so decoding runs end to end.
 */
package com.a3733.gamebox.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bus.EventBus;

import cn.luhaoming.libraries.widget.qrcodereaderview.QRCodeReaderView;
import cn.luhaoming.libraries.widget.qrcodereaderview.ScanBoxView;

import com.a3733.gamebox.AppTestBase;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.SettingsActivity;
import com.a3733.gamebox.ui.etc.SettingsNotificationActivity;
import com.a3733.gamebox.widget.SettingItem;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import manager.AppConfig;
import manager.ConfigManager;
import manager.QRCodeRecordManager;
import manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import util.CacheUtil;
import util.ClickGuard;

public class SettingsTest extends AppTestBase {
    static final String CAMERA = "android.permission.CAMERA";
    Activity activity;
    String pageUrl;
    ConfigManager configManager = ConfigManager.getInstance();
    UserManager userManager = UserManager.getInstance();
    AppConfig appConfig = AppConfig.getInstance();
    Application application;

    @Before
    public void setUp() {
        // Blocks until the config request has filled getKefu, then settles the remaining queued
        // work so screens open with server config in place.
        waitUntil(() -> configManager.getKefu() != null);
        settle();
        // Resets ClickGuard's static lastAccepted to -500 so a value left by an earlier test does
        // not carry over.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastAccepted", -500L);
        userManager.logout(null);
        // Web pages live under the test server's page/ path, and nextStarted strips this prefix
        // from url extras.
        pageUrl = server.baseUrl() + "page/";
        application = getApplication();
    }

    <T extends Activity> T open(Class<T> type) {
        // Each call builds and fully sets up a new activity, which then becomes the one every
        // later helper reads from.
        activity = Robolectric.buildActivity(type).setup().get();
        return (T) activity;
    }

    static void idle() {
        // 600 ms of main-looper time lets posted and delayed UI work finish between steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Clicks, then returns {@link #nextStarted()}. */
    String click(int viewId) {
        // Idles first so work from the previous step, such as a closing dialog, is done before the
        // click.
        idle();
        activity.findViewById(viewId).performClick();
        return nextStarted();
    }

    /** "action data", web "path headers[-]" (- = no title) or "ClassName tab". */
    String nextStarted() {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() == null) {
            // An implicit intent prints as action plus data, e.g. the app details settings action
            // with a package: URI.
            return intent.getAction() + " " + intent.getData();
        }
        if (intent.hasExtra("url")) {
            // A web page prints as url without the page prefix plus the headers extra. For
            // example, service with headers {agent_id=12} gives service{agent_id=12}, and absent
            // headers print as null.
            String page = intent.getStringExtra("url").replace(pageUrl, "") + intent.getSerializableExtra("headers");
            // A trailing dash marks show_title false; a missing extra defaults to true and adds
            // nothing.
            return page + (intent.getBooleanExtra("show_title", true) ? "" : "-");
        }
        // An explicit screen prints as its simple class name plus the tab extra, or -1 when
        // absent, e.g. AppManagerActivity0.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + intent.getIntExtra("tab", -1);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an appcompat AlertDialog,
     * then idles so the button's action runs.
     */
    static void confirmDialog() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<String> dialogTexts() {
        return texts(latestDialog().getWindow().getDecorView());
    }

    List<String> screenTexts() {
        return texts(activity.getWindow().getDecorView());
    }

    String rightText(int itemId) {
        // Right-hand label of a SettingItem, such as a cache size.
        return "" + ((SettingItem) activity.findViewById(itemId)).getTvRight().getText();
    }

    String visibilities(int... viewIds) {
        String result = "";
        for (int viewId : viewIds) {
            // Appends raw visibility ints (0 is VISIBLE, 8 is GONE), so 000008 means five items
            // shown and the last one hidden.
            result += activity.findViewById(viewId).getVisibility();
        }
        return result;
    }

    String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return "" + clipboard.getPrimaryClip().getItemAt(0).getText();
    }

    @Test
    public void clearsCachesOpensEveryItemChecksUpdateAndLogsOut() throws Exception {
        userManager.login(new BeanUser());
        File cacheFile = new File(application.getCacheDir(), "c");
        File downloadFile = new File(CacheUtil.getDownloadDir(application), "d");
        // 3000 and 5000 bytes display as 3.00 kB and 5.00 kB, so sizes are shown in decimal
        // kilobytes.
        new FileOutputStream(cacheFile).write(new byte[3000]);
        new FileOutputStream(downloadFile).write(new byte[5000]);
        open(SettingsActivity.class);
        assertEquals("3.00 kB5.00 kB", rightText(R.id.itemClearCache) + rightText(R.id.itemClearDownloadDir));
        click(R.id.itemClearCache);
        confirmDialog();
        click(R.id.itemClearDownloadDir);
        confirmDialog();
        assertFalse(cacheFile.exists() || downloadFile.exists());
        assertEquals("0 B0 B", rightText(R.id.itemClearCache) + rightText(R.id.itemClearDownloadDir));

        int[] itemIds = {
                R.id.itemPersonalData, R.id.itemAccountSafe, R.id.itemAppSetting, R.id.itemAboutUs,
                R.id.itemAppManager, R.id.itemAppPermission, R.id.itemLicense, R.id.itemCustody,
                R.id.itemDisclaimer, R.id.itemUserAgreement, R.id.itemPrivacy, R.id.itemThirdPartSdkList};
        String started = "";
        for (int itemId : itemIds) {
            started += click(itemId);
        }
        // Native screens print as class name plus tab. App permission opens the system app details
        // settings, and the rest are web pages with null headers.
        assertEquals("MyProfileActivity-1AccountSafeActivity-1AppSettingsActivity-1AboutUsActivity-1AppManagerActivity0"
                + "android.settings.APPLICATION_DETAILS_SETTINGS package:com.a3733.gamebox"
                + "licensenullcustodynulldisclaimernulluser_agreementnullprivacynullthird_part_sdknull", started);

        List<Object> busEvents = new ArrayList<>();
        // Collects every bus event posted during logout, in order.
        EventBus.getInstance().toObservable(Object.class).subscribe(busEvents::add);
        List<String> trackedEvents = new Vector<>();
        // A synchronized Vector is used because waitUntil polls the list while the callback adds
        // to it.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((eventName, properties) -> trackedEvents.add(eventName));
        click(R.id.btnLogout);
        confirmDialog();
        waitUntil(() -> trackedEvents.contains("logout"));
        assertEquals("[float_image_certification_hide, float_image_first_coupon_show, "
                + "float_image_user_regression_hide, LogoutEvent]",
                ("" + busEvents).replaceAll("com.*Event@\\w+", "LogoutEvent"));
        assertTrue(!userManager.isLoggedIn() && activity.isFinishing());
    }

    @Test
    public void notificationSwitchFollowsSystemAndDndShowsQuietHours() {
        NotificationManager notificationManager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(notificationManager);
        notifications.setNotificationsEnabled(false);
        SettingsNotificationActivity notificationScreen = open(SettingsNotificationActivity.class);
        SettingItem notificationItem = notificationScreen.findViewById(R.id.itemNotification);
        // The screen re-reads the system notification setting when it regains focus, so focus is
        // signalled after each change.
        notificationScreen.onWindowFocusChanged(true);
        assertFalse(notificationItem.getSwitchRight().isChecked());
        notifications.setNotificationsEnabled(true);
        notificationScreen.onWindowFocusChanged(true);
        assertTrue(notificationItem.getSwitchRight().isChecked());
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS null", click(R.id.itemNotification));

        SettingItem dndItem = notificationScreen.findViewById(R.id.itemDND);
        // Turning DND on is persisted, and the reopened screen shows the default quiet-hours range
        // and an enabled time button.
        dndItem.getSwitchRight().performClick();
        open(SettingsNotificationActivity.class);
        assertTrue(appConfig.isDndEnabled() && activity.findViewById(R.id.btnDND).isEnabled());
        assertTrue(screenTexts().contains("22:00 至 08:00"));
    }

    @Test
    public void serviceCenterShowsContactsAndOpensLinksWithAgent() {
        // commit writes synchronously, so the agent id is stored before the screen builds its
        // service URL.
        application.getSharedPreferences("agent", 0).edit().putString("agent_id", "12").commit();
        open(ServiceCenterActivity.class);
        assertTrue(screenTexts().containsAll(Arrays.asList("QQ:10000", "QQ:20000")));
        // The join-group link ends with the URL-encoded k=20000, matching the second QQ number.
        assertTrue(click(R.id.tvJoinGroup).endsWith("k%3D20000"));
        // tvCall starts no intent; it copies the phone number to the clipboard.
        click(R.id.tvCall);
        assertEquals("400-000-0000", clipboardText());
        assertEquals("servicenull", click(R.id.tvContactMe));
        // Even with an empty argument, the agent_id from preferences is sent as a header and the
        // title is hidden, shown by the trailing dash.
        ServiceCenterActivity.start(activity, "");
        assertEquals("service{agent_id=12}-", nextStarted());
        assertEquals(pageUrl + "service?agent_id=12", ServiceCenterActivity.getServiceCenterUrl());
    }

    @Test
    public void qrScannerNeedsCameraCopiesTextAndOpensUrls() throws Exception {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        activity = mainController.get();
        // With the camera denied, clicking the QR button and then pausing and resuming the
        // activity brings up the explanatory dialog.
        shadowOf(application).denyPermissions(CAMERA);
        activity.findViewById(R.id.btnQRCode).performClick();
        mainController.pause().resume();
        assertTrue(dialogTexts().contains(activity.getString(R.string.can_not_trace_qr_code_without_permission)));

        shadowOf(application).grantPermissions(CAMERA);
        activity.findViewById(R.id.btnQRCode).performClick();
        Intent scanIntent = shadowOf(activity).getNextStartedActivity();
        // The scanner is built from the intent that the main screen started.
        activity = Robolectric.buildActivity(QRCodeActivity.class, scanIntent).setup().get();
        QRCodeReaderView reader = activity.findViewById(R.id.qrCodeReaderView);
        ScanBoxView scanBox = activity.findViewById(R.id.scanBoxView);
        // Creating the surface and starting the preview opens the shadow camera and turns the scan
        // line on.
        reader.surfaceCreated(reader.getHolder());
        reader.startPreview();
        assertTrue(scanLineOn(scanBox));
        feedQrFrame(reader, "hello qr");
        // A decoded frame stops the scan line and shows a result dialog whose left button copies
        // the text.
        assertFalse(scanLineOn(scanBox));
        latestDialog().findViewById(R.id.btnDlgLeft).performClick();
        assertEquals("hello qr", clipboardText());

        reader.startPreview();
        // A URL result starts a view intent and finishes the scanner, and both results are
        // recorded with the newest first.
        feedQrFrame(reader, "http://127.0.0.1/x");
        assertEquals("http://127.0.0.1/xnull", nextStarted());
        assertTrue(activity.isFinishing());
        assertEquals("[http://127.0.0.1/x, hello qr]", "" + QRCodeRecordManager.getInstance().getRecords());
    }

    @Test
    public void qrScannerBranchesDontCopyTickCameraErrorAndEmptyReadRetryOrLeave() {
        QRCodeActivity scanner = open(QRCodeActivity.class);
        QRCodeReaderView reader = activity.findViewById(R.id.qrCodeReaderView);
        ScanBoxView scanBox = activity.findViewById(R.id.scanBoxView);
        // Calls the read listener directly, bypassing the camera, to reach each branch.
        QRCodeReaderView.OnQRCodeReadListener listener = ReflectionHelpers.getField(reader, "listener");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Seeds the clipboard so a skipped copy shows up as the old text remaining.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "kept"));
        listener.onQRCodeRead("plain", null);
        // Ticking the dialog checkbox before the left button sets copyDisabled and leaves kept on
        // the clipboard.
        latestDialog().findViewById(R.id.cbDlg).performClick();
        latestDialog().findViewById(R.id.btnDlgLeft).performClick();
        assertTrue(scanner.copyDisabled);
        assertEquals("kept", clipboardText());

        // A camera error hides the reader view and shows an error dialog.
        listener.onQRCodeError();
        assertEquals(View.GONE, reader.getVisibility());
        assertTrue(dialogTexts().contains(activity.getString(R.string.qr_code_error)));

        reader.surfaceCreated(reader.getHolder());
        reader.startPreview();
        // An empty read stops the scan line and offers a retry; confirming restarts scanning
        // without finishing the screen.
        listener.onQRCodeRead("", null);
        assertFalse(scanLineOn(scanBox));
        assertTrue(dialogTexts().contains(activity.getString(R.string.read_error)));
        confirmDialog();
        assertTrue(scanLineOn(scanBox) && !activity.isFinishing());
        // A second empty read followed by the negative button leaves the screen, and empty reads
        // are never recorded.
        listener.onQRCodeRead("", null);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(QRCodeRecordManager.getInstance().getRecords().contains(""));
    }

    static boolean scanLineOn(ScanBoxView scanBox) {
        // Reads the private enableScanLine field by reflection; it is true while scanning is
        // active.
        return ReflectionHelpers.getField(scanBox, "enableScanLine");
    }

    /** Sends one NV21 camera frame showing the text as a QR code. */
    static void feedQrFrame(QRCodeReaderView reader, String text) throws Exception {
        // The shadow camera's preview size sets the frame dimensions.
        Camera camera = ReflectionHelpers.getField(reader, "camera");
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        int width = previewSize.width;
        int height = previewSize.height;
        // The code is drawn as a height-by-height square, and columns at or beyond height stay
        // white.
        BitMatrix qrMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
        // NV21 holds width*height luma bytes plus half as many chroma bytes, so 640x480 needs
        // 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the luma plane is written, with dark modules as 0 and everything else as
                // 255; the chroma bytes are left at zero.
                frame[y * width + x] = (byte) (x < height && qrMatrix.get(x, y) ? 0 : 255);
            }
        }
        // Delivers the frame to the reader's preview callback, then idles so the decode result
        // reaches the UI.
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
    }

    @Test
    public void itemVisibilityLoginGateLatestVersionAndDndOff() {
        open(SettingsActivity.class);
        int[] gatedIds = {
                R.id.itemDisclaimer, R.id.itemLicense, R.id.itemCustody, R.id.itemAppManager,
                R.id.itemClearDownloadDir, R.id.btnLogout};
        // Signed out with the default config, the first five items are visible and logout is
        // hidden.
        assertEquals("000008", visibilities(gatedIds));
        ColorDrawable toolbarBackground = (ColorDrawable) activity.findViewById(R.id.toolbar).getBackground();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        assertEquals(-1, toolbarBackground.getColor());
        // Profile and account items send signed-out users to LoginActivity.
        assertEquals("LoginActivity-1LoginActivity-1", click(R.id.itemPersonalData) + click(R.id.itemAccountSafe));
        assertEquals("当前版本 6.5.5", rightText(R.id.itemCheckUpdate));
        click(R.id.itemCheckUpdate);
        // The update check is asynchronous; with the server's default versionName, the toast
        // reports the app is already up to date.
        waitUntil(() -> activity.getString(R.string.util_already_latest).equals(ShadowToast.getTextOfLatestToast()));
        // Raises versionName in the test server's stored update response, so the next check shows
        // the new-version dialog.
        JsonObject serverData = ReflectionHelpers.getField(server, "data");
        JsonObject updateInfo = serverData.getAsJsonObject("update");
        updateInfo.addProperty("versionName", "6.5.6");
        click(R.id.itemCheckUpdate);
        waitUntil(() -> dialogTexts().contains(activity.getString(R.string.util_new_version_msg, "6.5.6")));

        // With the disclaimer off, downloadHidden set, the light theme off and a user logged in,
        // the five gated items hide, logout shows and the toolbar switches to colorPrimary.
        ReflectionHelpers.setField(configManager, "showDisclaimer", false);
        ReflectionHelpers.setField(configManager, "downloadHidden", 1);
        ReflectionHelpers.setField(configManager, "lightTheme", false);
        userManager.login(new BeanUser());
        open(SettingsActivity.class);
        assertEquals("888880", visibilities(gatedIds));
        toolbarBackground = (ColorDrawable) activity.findViewById(R.id.toolbar).getBackground();
        assertEquals(activity.getColor(R.color.colorPrimary), toolbarBackground.getColor());
        ReflectionHelpers.setField(configManager, "downloadHidden", 0);
        // With downloadHidden back at 0, app type 2 alone still hides the app manager and
        // download-dir items.
        appConfig.setAppType(2);
        open(SettingsActivity.class);
        assertEquals("88", visibilities(R.id.itemAppManager, R.id.itemClearDownloadDir));

        SettingItem dndItem = open(SettingsNotificationActivity.class).findViewById(R.id.itemDND);
        // Toggling DND on and then off leaves it disabled, disables the time button and shows the
        // all-day reminder text.
        dndItem.getSwitchRight().setChecked(true);
        dndItem.getSwitchRight().setChecked(false);
        assertFalse(appConfig.isDndEnabled() || activity.findViewById(R.id.btnDND).isEnabled());
        assertTrue(screenTexts().contains(activity.getString(R.string.all_day_reminder)));
    }
}
