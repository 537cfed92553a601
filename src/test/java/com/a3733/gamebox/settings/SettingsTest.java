package com.a3733.gamebox.settings;

import static com.a3733.gamebox.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import cn.luhaoming.libraries.widget.qrcodereaderview.*;
import com.a3733.gamebox.*;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.etc.*;
import com.a3733.gamebox.widget.SettingItem;
import com.google.zxing.*;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.*;
import java.time.Duration;
import java.util.*;
import manager.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import util.CacheUtil;

public class SettingsTest extends AppTestBase {
  Activity a;
  String u, CAM = "android.permission.CAMERA";
  ConfigManager cm = ConfigManager.getInstance();
  UserManager um = UserManager.getInstance();
  AppConfig ac = AppConfig.getInstance();
  Application g;

  @Before
  public void setUp() {
    waitUntil(() -> cm.getKefu() != null);
    settle();
    ReflectionHelpers.setStaticField(util.ClickGuard.class, "lastAccepted", -500L);
    um.logout(null);
    u = server.baseUrl() + "page/";
    g = getApplication();
  }

  static void set(Object o, String f, Object v) {
    ReflectionHelpers.setField(o, f, v);
  }

  <T extends Activity> T open(Class<T> c) {
    return (T) (a = Robolectric.buildActivity(c).setup().get());
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
  }

  String t(int id) {
    idle();
    a.findViewById(id).performClick();
    return n();
  }

  String n() {
    idle();
    Intent i = shadowOf(a).getNextStartedActivity();
    return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData()
        : i.hasExtra("url") ? i.getStringExtra("url").replace(u, "") + i.getSerializableExtra("headers") + (i.getBooleanExtra("show_title", true) ? "" : "-")
        : i.getComponent().getClassName().replaceAll(".*\\.", "") + i.getIntExtra("tab", -1);
  }

  static Dialog dlg() {
    return ShadowDialog.getLatestDialog();
  }

  static void ok() {
    ((AlertDialog) dlg()).getButton(-1).performClick();
    idle();
  }

  List<String> tx(Dialog d) {
    return texts((d == null ? a.getWindow() : d.getWindow()).getDecorView());
  }

  String r(int id) {
    return "" + ((SettingItem) a.findViewById(id)).getTvRight().getText();
  }

  String v(int... ids) {
    String s = "";
    for (int id : ids) s += a.findViewById(id).getVisibility();
    return s;
  }

  String clip() {
    return "" + ((ClipboardManager) a.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText();
  }

  @Test
  public void settingsHub() throws Exception {
    um.login(new BeanUser());
    File c = new File(g.getCacheDir(), "c"), d = new File(CacheUtil.getDownloadDir(g), "d");
    new FileOutputStream(c).write(new byte[3000]);
    new FileOutputStream(d).write(new byte[5000]);
    open(SettingsActivity.class);
    assertEquals("3.00 kB5.00 kB", r(itemClearCache) + r(itemClearDownloadDir));
    t(itemClearCache);
    ok();
    t(itemClearDownloadDir);
    ok();
    assertFalse(c.exists() || d.exists());
    assertEquals("0 B0 B", r(itemClearCache) + r(itemClearDownloadDir));
    String s = "";
    for (int id : new int[]{itemPersonalData, itemAccountSafe, itemAppSetting, itemAboutUs, itemAppManager, itemAppPermission,
        itemLicense, itemCustody, itemDisclaimer, itemUserAgreement, itemPrivacy, itemThirdPartSdkList}) s += t(id);
    assertEquals("MyProfileActivity-1AccountSafeActivity-1AppSettingsActivity-1AboutUsActivity-1AppManagerActivity0"
        + "android.settings.APPLICATION_DETAILS_SETTINGS package:com.a3733.gamebox"
        + "licensenullcustodynulldisclaimernulluser_agreementnullprivacynullthird_part_sdknull", s);
    t(itemCheckUpdate);
    waitUntil(() -> tx(dlg()).contains(a.getString(R.string.util_new_version_msg, "6.5.5")));
    List<Object> got = new ArrayList<>();
    bus.EventBus.getDefault().toObservable(Object.class).subscribe(got::add);
    t(btnLogout);
    ok();
    assertEquals("[float_image_certification_hide, float_image_first_coupon_show, float_image_user_regression_hide, LogoutEvent]",
        ("" + got).replaceAll("com.*Event@\\w+", "LogoutEvent"));
    assertTrue(!um.isLoggedIn() && a.isFinishing());
  }

  @Test
  public void notificationSettings() {
    var nm = shadowOf((NotificationManager) g.getSystemService("notification"));
    nm.setNotificationsEnabled(false);
    var n = open(SettingsNotificationActivity.class);
    SettingItem item = n.findViewById(itemNotification);
    n.onWindowFocusChanged(true);
    assertFalse(item.getSwitchRight().isChecked());
    nm.setNotificationsEnabled(true);
    n.onWindowFocusChanged(true);
    assertTrue(item.getSwitchRight().isChecked());
    assertEquals("android.settings.APP_NOTIFICATION_SETTINGS null", t(itemNotification));
    ((SettingItem) n.findViewById(itemDND)).getSwitchRight().performClick();
    open(SettingsNotificationActivity.class);
    assertTrue(ac.isDndEnabled() && a.findViewById(btnDND).isEnabled());
    assertTrue(tx(null).contains("22:00 至 08:00"));
  }

  @Test
  public void serviceCenter() {
    g.getSharedPreferences("agent", 0).edit().putString("agent_id", "12").commit();
    open(ServiceCenterActivity.class);
    assertTrue(tx(null).containsAll(Arrays.asList("QQ:10000", "QQ:20000")));
    assertTrue(t(tvJoinGroup).endsWith("k%3D20000"));
    t(tvCall);
    assertEquals("400-000-0000", clip());
    assertEquals("servicenull", t(tvContactMe));
    ServiceCenterActivity.start(a, "");
    assertEquals("service{agent_id=12}-", n());
    assertEquals(u + "service?agent_id=12", ServiceCenterActivity.getServiceCenterUrl());
  }

  @Test
  public void qrScanner() throws Exception {
    var c = Robolectric.buildActivity(AboutUsActivity.class).setup();
    a = c.get();
    shadowOf(g).denyPermissions(CAM);
    QRCodeActivity.start(a);
    c.pause().resume();
    assertTrue(tx(dlg()).contains(a.getString(R.string.can_not_trace_qr_code_without_permission)));
    shadowOf(g).grantPermissions(CAM);
    QRCodeActivity.start(a);
    a = Robolectric.buildActivity(QRCodeActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    QRCodeReaderView qr = a.findViewById(qrCodeReaderView);
    ScanBoxView box = a.findViewById(scanBoxView);
    qr.surfaceCreated(qr.getHolder());
    qr.startPreview();
    assertTrue(box.isEnableScanLine());
    feed(qr, "hello qr");
    assertFalse(box.isEnableScanLine());
    dlg().findViewById(btnDlgLeft).performClick();
    assertEquals("hello qr", clip());
    qr.startPreview();
    feed(qr, "http://127.0.0.1/x");
    assertEquals("http://127.0.0.1/xnull", n());
    assertTrue(a.isFinishing());
    assertEquals("[http://127.0.0.1/x, hello qr]", "" + QRCodeRecordManager.getInstance().getRecords());
  }

  static void feed(QRCodeReaderView qr, String text) throws Exception {
    var z = qr.getCamera().getParameters().getPreviewSize();
    int w = z.width, h = z.height;
    var m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h);
    byte[] f = new byte[w * h * 3 / 2];
    for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) f[y * w + x] = (byte) (x < h && m.get(x, y) ? 0 : 255);
    shadowOf(qr.getCamera()).invokePreviewCallback(f);
    idle();
  }

  @Test
  public void visibilityLoginGateUpdateAndDndText() {
    open(SettingsActivity.class);
    int[] ids = {itemDisclaimer, itemLicense, itemCustody, itemAppManager, itemClearDownloadDir, btnLogout};
    assertEquals("000008", v(ids));
    assertEquals(-1, ((ColorDrawable) a.findViewById(toolbar).getBackground()).getColor());
    assertEquals("LoginActivity-1LoginActivity-1", t(itemPersonalData) + t(itemAccountSafe));
    shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionName = "6.5.5";
    t(itemCheckUpdate);
    waitUntil(() -> a.getString(R.string.util_already_latest).equals(ShadowToast.getTextOfLatestToast()));
    set(cm, "showDisclaimer", false);
    set(cm, "downloadHidden", 1);
    set(cm, "lightTheme", false);
    um.login(new BeanUser());
    open(SettingsActivity.class);
    assertEquals("888880", v(ids));
    set(cm, "downloadHidden", 0);
    ac.setAppType(2);
    open(SettingsActivity.class);
    assertEquals("88", v(itemAppManager, itemClearDownloadDir));
    SettingItem dnd = open(SettingsNotificationActivity.class).findViewById(itemDND);
    dnd.getSwitchRight().setChecked(true);
    dnd.getSwitchRight().setChecked(false);
    assertFalse(ac.isDndEnabled() || a.findViewById(btnDND).isEnabled());
    assertTrue(tx(null).contains(a.getString(R.string.all_day_reminder)));
  }
}
