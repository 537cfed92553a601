package com.a3733.gamebox.cloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.widget.*;
import app.api.GameRequestApi;
import app.coupon.CloudMagic;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.*;
import com.a3733.cwbgamebox.widget.dialog.CloudCloseTipDialog;
import com.a3733.cwbgamebox.widget.floating.FloatingWindow;
import com.a3733.gamebox.*;
import com.a3733.gamebox.bean.*;
import com.mci.commonplaysdk.*;
import com.vc.videosdk.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import manager.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.StubServer;

public class CloudTest extends AppTestBase {
  static final String K = "requestCloudEquipment";
  static final CloudMagic C = CloudMagic.INSTANCE;
  Application app;
  Activity x;
  VelteFenActivity a;
  FloatingWindow.Manager m = FloatingWindow.Manager.instance();

  @Before
  public void up() throws Exception {
    app = RuntimeEnvironment.getApplication();
    x = Robolectric.setupActivity(Activity.class);
    settle();
    server.stop();
    server = StubServer.start();
    GameRequestApi.getInstance().init(app, server.baseUrl());
    set(ConfigManager.getInstance(), "cloudType", 0);
    set(null, "lastAccepted", -500L);
  }

  static void set(Object o, String f, Object v) throws Exception {
    Field d = (o == null ? util.ClickGuard.class : o.getClass()).getDeclaredField(f);
    d.setAccessible(true);
    d.set(o, v);
  }

  static BeanGame game(String id, int st) {
    BeanGame g = new BeanGame();
    g.setId(id);
    g.setCloudStatus(st);
    return g;
  }

  void open(BeanGame g) {
    VelteFenActivity.Companion.start(x, "e1", g);
    a = Robolectric.buildActivity(VelteFenActivity.class, shadowOf(x).getNextStartedActivity()).setup().get();
  }

  BgsSdkCallback play() {
    open(game("101", 0));
    until(() -> C.isPlaying() && a.findViewById(R.id.container).isShown() && m.getWindow() != null);
    return BgsSdk.last.callback;
  }

  static void until(BooleanSupplier c) {
    for (int i = 0; i < 300 && !c.getAsBoolean(); i++) idle(100);
    assertTrue(c.getAsBoolean());
  }

  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    try { Thread.sleep(15); } catch (InterruptedException e) { }
  }

  String text(int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static Dialog dlg() {
    return ShadowDialog.getLatestDialog();
  }

  static String msg() {
    Dialog d = dlg();
    return d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.tvMsg)).getText().toString() : null;
  }

  static void ok() {
    dlg().findViewById(R.id.btnPositive).performClick();
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  Object[] send(int t, String d) {
    idle(600);
    BgsSdk.last.callback.onTransparentMsg(t, d, "s");
    idle(100);
    List<Object[]> l = BgsSdk.last.sentMessages;
    return l.get(l.size() - 1);
  }

  @Test
  public void playScreenPollsStepsThenStartsSession() {
    open(game("104", 4));
    assertEquals(app.getString(R.string.cloud_loading_tips), text(R.id.tvTip));
    until(() -> text(R.id.tvMsg).equals("正在分配云设备"));
    until(() -> text(R.id.tvMsg).equals("正在启动游戏") && text(R.id.tvProgress).startsWith("启动中"));
    until(() -> a.findViewById(R.id.container).isShown());
    assertTrue(BgsSdk.last.started);
    assertTrue(server.requestCount(K) >= 3);
  }

  @Test
  public void loadingProgress() {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    NetworkInfo n = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    open(game("104", 4));
    assertEquals("加载中（0%）", text(R.id.tvProgress));
    idle(2100);
    assertEquals("加载中（99%）", text(R.id.tvProgress));
    shadowOf(cm).setActiveNetworkInfo(n);
    C.setExtraInfo("T");
    open(game("101", 0));
    C.setExtraInfo(null);
    assertEquals("T", text(R.id.tvTip));
    until(() -> text(R.id.tvMsg).equals("正在分配云设备"));
    a.setCurrentCount(2);
    idle(500);
    int p = ((ProgressBar) a.findViewById(R.id.progress)).getProgress();
    assertTrue(p >= 16 && p <= 20);
    assertEquals("分配中（" + p + "%）", text(R.id.tvProgress));
    until(() -> "云设备启动失败，是否重试？".equals(msg()));
    assertEquals(2, server.requestCount(K));
    ok();
    until(C::isPlaying);
  }

  @Test
  public void tokenPlayerSessionShowsFloatingControls() {
    play();
    veltefen.BaseCloudPlayer p = (veltefen.BaseCloudPlayer) C.getSdk();
    assertEquals("u-1", p.getUuid());
    assertEquals("st-1", BgsSdk.last.deviceId);
    assertEquals("星海远征", m.getTitle());
    assertTrue(m.getShowHomeBtn() && m.getScreenConfigs().size() == 2 && m.getWindow().isShown());
    Object[] r = BgsSdk.last.sentMessages.get(0);
    assertEquals(104, r[0]);
    assertTrue(((String) r[1]).contains("\"timestamp\":" + p.getSessionId()));
  }

  @Test
  public void sessionEvents() {
    BgsSdkCallback c = play();
    c.onConnectFail(5, "boom");
    idle(10);
    assertEquals("boom(5)", msg());
    c.onDisconnected(1);
    idle(10);
    assertEquals(app.getString(R.string.cloud_disconnecting_fail_and_retry), msg());
    ok();
    int n = server.requestCount(K);
    idle(4900);
    settle();
    assertEquals(n, server.requestCount(K));
    until(C::isPlaying);
    m.getWindow().getListener().onRefresh(true);
    until(() -> "刷新成功".equals(toast()));
    a.onBackPressed();
    assertTrue(dlg() instanceof CloudCloseTipDialog && !a.isFinishing());
    app.getSharedPreferences("app_config", 0).edit().putBoolean("cloud_allowed", true).commit();
    a.onBackPressed();
    assertTrue(a.isFinishing());
    bus.EventBus.getDefault().post(new LqkManager.LoginInvalidEvent());
    idle(10);
    assertFalse(BgsSdk.last.started || C.isPlaying());
    assertEquals("登录失效", msg());
  }

  @Test
  public void rotationAndDelayThrottling() {
    BgsSdkCallback c = play();
    c.onScreenRotation(1);
    idle(10);
    assertFalse(a.isPortrait());
    c.onScreenRotation(0);
    idle(10);
    assertTrue(a.isPortrait());
    c.onPlayInfo("{\"delayTime\":40}");
    c.onPlayInfo("{\"delayTime\":90}");
    assertEquals(40, m.getDelay());
  }

  @Test
  public void streamPlayerGetsEquipmentInfo() throws Exception {
    set(ConfigManager.getInstance(), "cloudType", 2);
    play();
    assertTrue(C.getSdk() instanceof cloudstream.BaseCloudPlayer);
    String s = VcSurfaceView.last.connectParams.toString();
    assertTrue(s.startsWith("{host=127.0.0.1, account=127.0.0.1") && s.contains("deviceId=i-1, password=, token=t-1, sessionKey=c-1"));
    List<String[]> l = TopicManager.getInstance().sentMessages;
    assertTrue(l.get(l.size() - 1)[1].contains("\"msg_type\":\"104\""));
    VcSurfaceView.last.listener.onFrameResolutionChanged(1280, 720, 0);
    idle(10);
    assertFalse(a.isPortrait());
  }

  @Test
  public void tokenRequestIsAnsweredThroughThePlayer() {
    play();
    BeanUser u = new BeanUser();
    u.setToken("tk");
    UserManager.getInstance().login(u);
    Object[] r = send(101, "");
    assertEquals(101, r[0]);
    assertEquals("{\"token\":\"tk\",\"msg_receive_action\":\"s\"}", r[1]);
  }

  @Test
  public void messageTypes() {
    play();
    send(91, "gamebox://game?id=1");
    Intent i = shadowOf(a).getNextStartedActivity();
    assertEquals("gamebox://game?id=1", i.getDataString());
    assertTrue(i.getBooleanExtra("is_in_cloud", false));
    send(100, "{\"actionCode\":12}");
    assertTrue(msg().contains("前往首页"));
    ok();
    assertEquals(com.a3733.gamebox.ui.MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    send(90, null);
    assertFalse(m.getWindow().isShown());
    send(102, null);
    assertTrue(dlg() instanceof CloudCloseTipDialog);
    send(103, "{\"package_name\":\"com.x\"}");
    until(a::isFinishing);
    assertEquals(1, server.requestCount("submitEquipment"));
  }

  @Test
  public void onHookScreenLaunchesPlayScreen() {
    CloudOnHookActivity.Companion.start(x, game("101", 0));
    CloudOnHookActivity h = Robolectric.buildActivity(CloudOnHookActivity.class, shadowOf(x).getNextStartedActivity()).setup().get();
    until(() -> h.isHaveEquipment().get());
    h.findViewById(R.id.btnPlay).performClick();
    Intent i = shadowOf(h).getNextStartedActivity();
    assertEquals(VelteFenActivity.class.getName(), i.getComponent().getClassName());
    assertEquals("e1", i.getStringExtra("id"));
  }

  @Test
  public void launchBranches() {
    CloudOnHookActivity h = Robolectric.setupActivity(CloudOnHookActivity.class);
    until(() -> h.isHaveEquipment().get());
    h.getCurrentEquipment().setExpire_code(1);
    h.getCurrentEquipment().setGame(game("102", 1));
    C.launchGame(h, game("103", 0));
    assertEquals(app.getString(R.string.cloud_used_tip), toast());
    C.launchGame(h, game("102", 1));
    until(() -> app.getString(R.string.cloud_game_updating_tip).equals(toast()));
    h.getCurrentEquipment().setExpire_code(2);
    C.launchGame(h, game("102", 0));
    assertEquals(app.getString(R.string.cloud_expired_tip), msg());
    h.isHaveEquipment().set(false);
    C.launchGame(h, game("102", 0));
    assertEquals(app.getString(R.string.cloud_no_equipment_tip), msg());
    ok();
    assertTrue(shadowOf(h).getNextStartedActivity().getStringExtra("url").contains("cloud/buy"));
    h.getData().setAvailable_devices(0);
    C.launchGame(h, game("102", 0));
    assertEquals(app.getString(R.string.cloud_no_enough_tip), toast());
  }
}
