package com.a3733.gamebox.settings;

import static com.a3733.gamebox.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import cn.luhaoming.libraries.widget.qrcodereaderview.*;
import com.a3733.gamebox.*;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.etc.*;
import com.a3733.gamebox.widget.SettingItem;
import com.google.gson.JsonObject;
import com.google.zxing.*;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import java.io.*;
import java.time.Duration;
import java.util.*;
import manager.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import util.CacheUtil;

public class SettingsTest extends AppTestBase {
    static final String CAMERA = "android.permission.CAMERA";
    Activity activity;
    String pageUrl;
    ConfigManager config = ConfigManager.getInstance();
    UserManager users = UserManager.getInstance();
    AppConfig appConfig = AppConfig.getInstance();
    Application app;

    @Before
    public void setUp() {
        waitUntil(() -> config.getKefu() != null);
        settle();
        ReflectionHelpers.setStaticField(util.ClickGuard.class, "lastAccepted", -500L);
        users.logout(null);
        pageUrl = server.baseUrl() + "page/";
        app = getApplication();
    }

    <T extends Activity> T open(Class<T> type) {
        activity = Robolectric.buildActivity(type).setup().get();
        return (T) activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Clicks, then returns {@link #nextStarted()}. */
    String click(int viewId) {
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
            return intent.getAction() + " " + intent.getData();
        }
        if (intent.hasExtra("url")) {
            String page = intent.getStringExtra("url").replace(pageUrl, "") + intent.getSerializableExtra("headers");
            return page + (intent.getBooleanExtra("show_title", true) ? "" : "-");
        }
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + intent.getIntExtra("tab", -1);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void confirmDialog() {
        ((AlertDialog) latestDialog()).getButton(-1).performClick();
        idle();
    }

    static List<String> dialogTexts() {
        return texts(latestDialog().getWindow().getDecorView());
    }

    List<String> screenTexts() {
        return texts(activity.getWindow().getDecorView());
    }

    String rightText(int itemId) {
        return "" + ((SettingItem) activity.findViewById(itemId)).getTvRight().getText();
    }

    String visibilities(int... viewIds) {
        String result = "";
        for (int id : viewIds) {
            result += activity.findViewById(id).getVisibility();
        }
        return result;
    }

    String clipboardText() {
        return "" + ((ClipboardManager) activity.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText();
    }

    @Test
    public void clearsCachesOpensEveryItemChecksUpdateAndLogsOut() throws Exception {
        users.login(new BeanUser());
        File cacheFile = new File(app.getCacheDir(), "c");
        File downloadFile = new File(CacheUtil.getDownloadDir(app), "d");
        new FileOutputStream(cacheFile).write(new byte[3000]);
        new FileOutputStream(downloadFile).write(new byte[5000]);
        open(SettingsActivity.class);
        assertEquals("3.00 kB5.00 kB", rightText(itemClearCache) + rightText(itemClearDownloadDir));
        click(itemClearCache);
        confirmDialog();
        click(itemClearDownloadDir);
        confirmDialog();
        assertFalse(cacheFile.exists() || downloadFile.exists());
        assertEquals("0 B0 B", rightText(itemClearCache) + rightText(itemClearDownloadDir));

        String started = "";
        for (int id : new int[]{itemPersonalData, itemAccountSafe, itemAppSetting, itemAboutUs, itemAppManager,
                itemAppPermission, itemLicense, itemCustody, itemDisclaimer, itemUserAgreement, itemPrivacy,
                itemThirdPartSdkList}) {
            started += click(id);
        }
        assertEquals("MyProfileActivity-1AccountSafeActivity-1AppSettingsActivity-1AboutUsActivity-1AppManagerActivity0"
                + "android.settings.APPLICATION_DETAILS_SETTINGS package:com.a3733.gamebox"
                + "licensenullcustodynulldisclaimernulluser_agreementnullprivacynullthird_part_sdknull", started);


        List<Object> events = new ArrayList<>();
        bus.EventBus.getDefault().toObservable(Object.class).subscribe(events::add);
        List<String> tracked = new Vector<>();
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, props) -> tracked.add(name));
        click(btnLogout);
        confirmDialog();
        waitUntil(() -> tracked.contains("logout"));
        assertEquals("[float_image_certification_hide, float_image_first_coupon_show, "
                + "float_image_user_regression_hide, LogoutEvent]",
                ("" + events).replaceAll("com.*Event@\\w+", "LogoutEvent"));
        assertTrue(!users.isLoggedIn() && activity.isFinishing());
    }

    @Test
    public void notificationSwitchFollowsSystemAndDndShowsQuietHours() {
        var notifications = shadowOf((NotificationManager) app.getSystemService("notification"));
        notifications.setNotificationsEnabled(false);
        var settings = open(SettingsNotificationActivity.class);
        SettingItem item = settings.findViewById(itemNotification);
        settings.onWindowFocusChanged(true);
        assertFalse(item.getSwitchRight().isChecked());
        notifications.setNotificationsEnabled(true);
        settings.onWindowFocusChanged(true);
        assertTrue(item.getSwitchRight().isChecked());
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS null", click(itemNotification));

        ((SettingItem) settings.findViewById(itemDND)).getSwitchRight().performClick();
        open(SettingsNotificationActivity.class);
        assertTrue(appConfig.isDndEnabled() && activity.findViewById(btnDND).isEnabled());
        assertTrue(screenTexts().contains("22:00 至 08:00"));
    }

    @Test
    public void serviceCenterShowsContactsAndOpensLinksWithAgent() {
        app.getSharedPreferences("agent", 0).edit().putString("agent_id", "12").commit();
        open(ServiceCenterActivity.class);
        assertTrue(screenTexts().containsAll(Arrays.asList("QQ:10000", "QQ:20000")));
        assertTrue(click(tvJoinGroup).endsWith("k%3D20000"));
        click(tvCall);
        assertEquals("400-000-0000", clipboardText());
        assertEquals("servicenull", click(tvContactMe));
        ServiceCenterActivity.start(activity, "");
        assertEquals("service{agent_id=12}-", nextStarted());
        assertEquals(pageUrl + "service?agent_id=12", ServiceCenterActivity.getServiceCenterUrl());
    }

    @Test
    public void qrScannerNeedsCameraCopiesTextAndOpensUrls() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        shadowOf(app).denyPermissions(CAMERA);
        activity.findViewById(btnQRCode).performClick();
        main.pause().resume();
        assertTrue(dialogTexts().contains(activity.getString(R.string.can_not_trace_qr_code_without_permission)));

        shadowOf(app).grantPermissions(CAMERA);
        activity.findViewById(btnQRCode).performClick();
        Intent scanIntent = shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(QRCodeActivity.class, scanIntent).setup().get();
        QRCodeReaderView reader = activity.findViewById(qrCodeReaderView);
        ScanBoxView box = activity.findViewById(scanBoxView);
        reader.surfaceCreated(reader.getHolder());
        reader.startPreview();
        assertTrue(scanLineOn(box));
        feedQrFrame(reader, "hello qr");
        assertFalse(scanLineOn(box));
        latestDialog().findViewById(btnDlgLeft).performClick();
        assertEquals("hello qr", clipboardText());

        reader.startPreview();
        feedQrFrame(reader, "http://127.0.0.1/x");
        assertEquals("http://127.0.0.1/xnull", nextStarted());
        assertTrue(activity.isFinishing());
        assertEquals("[http://127.0.0.1/x, hello qr]", "" + QRCodeRecordManager.getInstance().getRecords());
    }

    @Test
    public void qrScannerBranchesDontCopyTickCameraErrorAndEmptyReadRetryOrLeave() {
        var scanner = open(QRCodeActivity.class);
        QRCodeReaderView reader = activity.findViewById(qrCodeReaderView);
        ScanBoxView box = activity.findViewById(scanBoxView);
        QRCodeReaderView.OnQRCodeReadListener listener = ReflectionHelpers.getField(reader, "listener");
        var clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        clipboard.setPrimaryClip(ClipData.newPlainText("", "kept"));
        listener.onQRCodeRead("plain", null);
        latestDialog().findViewById(cbDlg).performClick();
        latestDialog().findViewById(btnDlgLeft).performClick();
        assertTrue(scanner.copyEnabled);
        assertEquals("kept", clipboardText());

        listener.onQRCodeError();
        assertEquals(8, reader.getVisibility());
        assertTrue(dialogTexts().contains(activity.getString(R.string.qr_code_error)));

        reader.surfaceCreated(reader.getHolder());
        reader.startPreview();
        listener.onQRCodeRead("", null);
        assertFalse(scanLineOn(box));
        assertTrue(dialogTexts().contains(activity.getString(R.string.read_error)));
        confirmDialog();
        assertTrue(scanLineOn(box) && !activity.isFinishing());
        listener.onQRCodeRead("", null);
        ((AlertDialog) latestDialog()).getButton(-2).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(QRCodeRecordManager.getInstance().getRecords().contains(""));
    }

    static boolean scanLineOn(ScanBoxView box) {
        return ReflectionHelpers.getField(box, "enableScanLine");
    }

    /** Sends one NV21 camera frame showing the text as a QR code. */
    static void feedQrFrame(QRCodeReaderView reader, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(reader, "camera");
        var previewSize = camera.getParameters().getPreviewSize();
        int width = previewSize.width;
        int height = previewSize.height;
        var matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (x < height && matrix.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
    }

    @Test
    public void itemVisibilityLoginGateLatestVersionAndDndOff() {
        open(SettingsActivity.class);
        int[] ids = {itemDisclaimer, itemLicense, itemCustody, itemAppManager, itemClearDownloadDir, btnLogout};
        assertEquals("000008", visibilities(ids));
        assertEquals(-1, ((ColorDrawable) activity.findViewById(toolbar).getBackground()).getColor());
        assertEquals("LoginActivity-1LoginActivity-1", click(itemPersonalData) + click(itemAccountSafe));
        assertEquals("当前版本 6.5.5", rightText(itemCheckUpdate));
        click(itemCheckUpdate);
        waitUntil(() -> activity.getString(R.string.util_already_latest).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject update = ((JsonObject) ReflectionHelpers.getField(server, "data")).getAsJsonObject("update");
        update.addProperty("versionName", "6.5.6");
        click(itemCheckUpdate);
        waitUntil(() -> dialogTexts().contains(activity.getString(R.string.util_new_version_msg, "6.5.6")));

        ReflectionHelpers.setField(config, "showDisclaimer", false);
        ReflectionHelpers.setField(config, "downloadHidden", 1);
        ReflectionHelpers.setField(config, "lightTheme", false);
        users.login(new BeanUser());
        open(SettingsActivity.class);
        assertEquals("888880", visibilities(ids));
        ReflectionHelpers.setField(config, "downloadHidden", 0);
        appConfig.setAppType(2);
        open(SettingsActivity.class);
        assertEquals("88", visibilities(itemAppManager, itemClearDownloadDir));

        SettingItem dnd = open(SettingsNotificationActivity.class).findViewById(itemDND);
        dnd.getSwitchRight().setChecked(true);
        dnd.getSwitchRight().setChecked(false);
        assertFalse(appConfig.isDndEnabled() || activity.findViewById(btnDND).isEnabled());
        assertTrue(screenTexts().contains(activity.getString(R.string.all_day_reminder)));
    }
}
