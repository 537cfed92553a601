/*
 * Drives cloud play end to end under Robolectric: the play screen VelteFenActivity, the CloudMagic
 * singleton that holds the current player, the FloatingWindow controls and the on-hook device
 * list, all talking to a fresh StubServer. setUp replaces the inherited server and points
 * GameRequestApi at the new one, so request counts start at zero in each test. It also resets
 * ConfigManager's cloudType to 0 to pick the veltefen player. Tests reach live sessions through
 * BgsSdk.last, VcSurfaceView.last and TopicManager, feed SDK callbacks and game messages by hand,
 * and move the main looper forward with idle and idleUntil to pass timed steps such as retries and
 * progress ticks.
 */
package com.a3733.gamebox.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.GameRequestApi;
import app.coupon.CloudMagic;

import bus.EventBus;

import com.a3733.cwbgamebox.bean.BeanMyCloudEquipment;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.VelteFenActivity;
import com.a3733.cwbgamebox.widget.dialog.CloudCloseTipDialog;
import com.a3733.cwbgamebox.widget.floating.FloatingWindow;
import com.a3733.gamebox.AppTestBase;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.google.gson.Gson;
import com.mci.commonplaysdk.BgsSdk;
import com.mci.commonplaysdk.BgsSdkCallback;
import com.vc.videosdk.TopicManager;
import com.vc.videosdk.VcSurfaceView;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import manager.ConfigManager;
import manager.LqkManager;
import manager.UserManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class CloudTest extends AppTestBase {
    /**
     * Server request key for device requests; tests compare its count before and after waits to
     * prove when a request went out.
     */
    static final String EQUIPMENT_CALL = "requestCloudEquipment";
    /**
     * One shared singleton. Its playing state and player carry over between tests unless the code
     * under test resets them.
     */
    static final CloudMagic CLOUD = CloudMagic.INSTANCE;
    Application application;
    Activity hostActivity;
    VelteFenActivity playScreen;
    /**
     * Also a singleton taken once per test instance; its window, title and delay reflect the
     * latest session.
     */
    FloatingWindow.Manager floatingManager = FloatingWindow.Manager.Companion.instance();

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        hostActivity = Robolectric.setupActivity(Activity.class);
        // The host activity's startup work is drained before the server restart, so nothing it
        // triggers is counted against the new server.
        settle();
        server.stop();
        server = StubServer.start();
        // Re-pointing the API at the new base URL is required. Without it, requests would go to
        // the stopped server's address.
        GameRequestApi.getInstance().init(application, server.baseUrl());
        // cloudType has no setter used here, so reflection writes it. 0 selects the veltefen
        // player; the stream tests write 2 for cloudstream.
        setField(ConfigManager.class, ConfigManager.getInstance(), "cloudType", 0);
    }

    /**
     * getDeclaredField looks only at owner itself, not its superclasses. owner must therefore be
     * the declaring class, or NoSuchFieldException is thrown.
     */
    static void setField(Class<?> owner, Object target, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    static BeanGame game(String id, int status) {
        // Relies on Gson accepting unquoted keys and single quotes. id is inserted raw, so
        // game("101", 0) parses as {id:'101',cloudStatus:0}.
        return new Gson().fromJson("{id:'" + id + "',cloudStatus:" + status + "}", BeanGame.class);
    }

    void openPlayScreen(BeanGame game) {
        // start only records an intent on the host's shadow. The intent is taken back and the
        // activity built by hand, which runs it through create and resume. "e1" arrives as the
        // "id" extra, as gamePageOnHookButtonPlaysItsGame checks.
        VelteFenActivity.Companion.start(hostActivity, "e1", game);
        Intent intent = shadowOf(hostActivity).getNextStartedActivity();
        playScreen = Robolectric.buildActivity(VelteFenActivity.class, intent).setup().get();
    }

    BgsSdkCallback startPlaying() {
        openPlayScreen(game("101", 0));
        return playingSession();
    }

    BgsSdkCallback playingSession() {
        // Three signs of a running session must hold together: CloudMagic is playing, the video
        // container is shown and the floating window exists. The returned callback is the one
        // handed to the latest BgsSdk, so tests can fire SDK events into it.
        idleUntil(() -> CLOUD.isPlaying() && playScreen.findViewById(R.id.container).isShown()
                && floatingManager.getWindow() != null);
        return BgsSdk.last.callback;
    }

    static void idleUntil(BooleanSupplier condition) {
        // Up to 300 rounds of 100 ms of looper time, which is 30 s simulated, plus 15 ms of real
        // sleep per round. The final assertTrue turns a timeout into a failure instead of a silent
        // pass.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle(long millis) {
        // idleFor runs main-looper tasks that fall due within the simulated span. The short real
        // sleep then gives other threads, such as HTTP calls to the server, wall time to finish
        // and post results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
        }
    }

    String textOf(int viewId) {
        return ((TextView) playScreen.findViewById(viewId)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() {
        Dialog dialog = latestDialog();
        // Returns null for no dialog or a dismissed one, so polling conditions can call it early;
        // callers compare with "x".equals(dialogMessage()) to stay null-safe.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // Expects the app's message layout with R.id.tvMsg; a dialog without that view would throw
        // here.
        return ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString();
    }

    static void confirmDialog() {
        // Clicks the positive button of whatever dialog was shown last. It throws if no dialog was
        // ever shown in this test.
        latestDialog().findViewById(R.id.btnPositive).performClick();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    Object[] sendMessage(int type, String data) {
        // Pretends the game sent a message of this type with sender "s". After 100 ms of looper
        // time it returns the newest entry the SDK sent back, where index 0 is the type and index
        // 1 the payload. It throws if nothing was ever sent.
        BgsSdk.last.callback.onTransparentMsg(type, data, "s");
        idle(100);
        List<Object[]> sentMessages = BgsSdk.last.sentMessages;
        return sentMessages.get(sentMessages.size() - 1);
    }

    @Test
    public void loadingProgressAdvancesAndFailureCanBeRetried() {
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // With no active network the screen stays on loading: it starts at 0% and after 2.1 s
        // reads 99% without going further. The saved NetworkInfo is restored below so the second
        // screen can connect.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openPlayScreen(game("104", 4));
        assertEquals("加载中（0%）", textOf(R.id.tvProgress));
        idle(2100);
        assertEquals("加载中（99%）", textOf(R.id.tvProgress));
        shadowOf(connectivity).setActiveNetworkInfo(activeNetwork);
        // Extra info is set only while the second screen opens and is cleared right after. Later
        // screens therefore show the default tip again, while this one shows "T".
        CLOUD.setExtraInfo("T");
        openPlayScreen(game("101", 0));
        CLOUD.setExtraInfo(null);
        assertEquals("T", textOf(R.id.tvTip));
        idleUntil(() -> textOf(R.id.tvMsg).equals("正在分配云设备"));
        // Forcing the count to 2 and idling 500 ms gives a progress between 16 and 20. The range
        // allows for ticks landing on either side of the idle step, and the label must echo the
        // same number.
        playScreen.setCurrentCount(2);
        idle(500);
        int progress = ((ProgressBar) playScreen.findViewById(R.id.progress)).getProgress();
        assertTrue(progress >= 16 && progress <= 20);
        assertEquals("分配中（" + progress + "%）", textOf(R.id.tvProgress));
        idleUntil(() -> "云设备启动失败，是否重试？".equals(dialogMessage()));
        // When the retry dialog appears, exactly two device requests have gone out. Confirming it
        // leads to a session.
        assertEquals(2, server.requestCount(EQUIPMENT_CALL));
        confirmDialog();
        idleUntil(CLOUD::isPlaying);
    }

    @Test
    public void tokenPlayerSessionShowsFloatingControls() {
        openPlayScreen(game("101", 0));
        assertEquals(application.getString(R.string.cloud_loading_tips), textOf(R.id.tvTip));
        idleUntil(() -> textOf(R.id.tvMsg).equals("正在启动游戏") && textOf(R.id.tvProgress).startsWith("启动中"));
        playingSession();
        BgsSdk session = BgsSdk.last;
        idle(1000);
        settle();
        // two answers with loading steps, the third starts the one session
        assertEquals(3, server.requestCount(EQUIPMENT_CALL));
        // The later device answer must reuse the SDK session started earlier rather than create a
        // second BgsSdk.
        assertSame(session, BgsSdk.last);
        veltefen.BaseCloudPlayer player = (veltefen.BaseCloudPlayer) CLOUD.getPlayer();
        assertEquals("u-1", player.getUuid());
        // The device id the SDK connected with comes from the server's answer, as does the
        // player's uuid checked above.
        assertEquals("st-1", BgsSdk.last.deviceId);
        assertEquals("星海远征", floatingManager.getTitle());
        assertTrue(floatingManager.getShowHomeBtn() && floatingManager.getScreenConfigs().size() == 2
                && floatingManager.getWindow().isShown());
        Object[] firstMessage = BgsSdk.last.sentMessages.get(0);
        assertEquals(104, firstMessage[0]);
        // The first message sent into the game has type 104. Its JSON carries a timestamp equal to
        // the player's session id, which links the two.
        assertTrue(((String) firstMessage[1]).contains("\"timestamp\":" + player.getSessionId()));
    }

    @Test
    public void sessionEventsShowDialogsRefreshAndClose() {
        BgsSdkCallback callback = startPlaying();
        callback.onConnectFail(5, "boom");
        idle(10);
        // The connect-failure dialog shows the message followed by the code in brackets: "boom"
        // and 5 give "boom(5)".
        assertEquals("boom(5)", dialogMessage());
        callback.onDisconnected(1);
        idle(10);
        assertEquals(application.getString(R.string.cloud_disconnecting_fail_and_retry), dialogMessage());
        confirmDialog();
        // the retry waits ~5 s before asking again
        int requestsBefore = server.requestCount(EQUIPMENT_CALL);
        idle(4900);
        settle();
        // Checks the lower bound of the retry wait: at 4.9 s no new device request has gone out.
        // idleUntil below then waits for the request and the new session.
        assertEquals(requestsBefore, server.requestCount(EQUIPMENT_CALL));
        idleUntil(CLOUD::isPlaying);
        // A refresh from the floating controls must end in the success toast, which idleUntil
        // polls for.
        floatingManager.getWindow().getListener().onRefresh(true);
        idleUntil(() -> "刷新成功".equals(latestToast()));
        playScreen.onBackPressed();
        // The first back press only shows the close tip and keeps the screen open.
        assertTrue(latestDialog() instanceof CloudCloseTipDialog && !playScreen.isFinishing());
        // commit() writes synchronously, so the next back press already sees cloud_allowed as true
        // and finishes the screen.
        application.getSharedPreferences("app_config", 0).edit().putBoolean("cloud_allowed", true).commit();
        playScreen.onBackPressed();
        assertTrue(playScreen.isFinishing());
        // A login-invalid event on the bus must stop the SDK, clear the playing state and show the
        // login-invalid dialog, even after the screen is finishing.
        EventBus.getInstance().post(new LqkManager.LoginInvalidEvent());
        idle(10);
        assertFalse(BgsSdk.last.started || CLOUD.isPlaying());
        assertEquals("登录失效", dialogMessage());
    }

    @Test
    public void screenRotationFollowsGameAndDelayIsThrottled() {
        BgsSdkCallback callback = startPlaying();
        // Rotation 1 turns the screen to landscape and 0 back to portrait; both the screen's own
        // flag and the requested orientation follow.
        callback.onScreenRotation(1);
        idle(10);
        assertFalse(playScreen.isPortrait());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playScreen.getRequestedOrientation());
        callback.onScreenRotation(0);
        idle(10);
        assertTrue(playScreen.isPortrait());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, playScreen.getRequestedOrientation());
        callback.onPlayInfo("{\"delayTime\":40}");
        callback.onPlayInfo("{\"delayTime\":90}");
        // Two delay reports arrive back to back and only the first is shown, so the floating delay
        // reads 40 rather than 90.
        assertEquals(40, floatingManager.getDelay());
    }

    @Test
    public void streamPlayerGetsEquipmentInfo() throws Exception {
        // cloudType 2 selects the stream player, which the instanceof check below confirms.
        setField(ConfigManager.class, ConfigManager.getInstance(), "cloudType", 2);
        openPlayScreen(game("101", 0));
        idleUntil(CLOUD::isPlaying);
        assertTrue(CLOUD.getPlayer() instanceof cloudstream.BaseCloudPlayer);
        String connectParams = VcSurfaceView.last.connectParams.toString();
        assertTrue(connectParams.startsWith("{host=127.0.0.1, account=127.0.0.1"));
        assertTrue(connectParams.contains("deviceId=i-1, password=, token=t-1, sessionKey=c-1"));
        List<String[]> topicMessages = TopicManager.getInstance().sentMessages;
        // As with the token player, the last topic message sent is type 104.
        assertTrue(topicMessages.get(topicMessages.size() - 1)[1].contains("\"msg_type\":\"104\""));
        // A 1280x720 frame is wider than tall, so the screen switches to landscape.
        VcSurfaceView.last.listener.onFrameResolutionChanged(1280, 720, 0);
        idle(10);
        assertFalse(playScreen.isPortrait());
        VcSurfaceView.last.listener.onAbnormalDisconnected();
        idle(10);
        // An abnormal disconnect opens a dialog showing the reconnect text.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("重连中，请稍后..."));
    }

    @Test
    public void tokenRequestIsAnsweredThroughThePlayer() {
        BgsSdkCallback callback = startPlaying();
        BeanUser user = new Gson().fromJson("{token:'tk'}", BeanUser.class);
        UserManager.getInstance().login(user);
        // a token request right after another message is answered too
        callback.onTransparentMsg(90, null, "s");
        Object[] reply = sendMessage(101, "");
        assertFalse(floatingManager.getWindow().isShown());
        assertEquals(101, reply[0]);
        assertEquals("{\"token\":\"tk\",\"msg_receive_action\":\"s\"}", reply[1]);
    }

    @Test
    public void gameMessagesOpenLinksHideControlsAndFinish() {
        startPlaying();
        // a link that no screen of the app opens is dropped without a crash
        shadowOf(application).checkActivities(true);
        sendMessage(91, "nothing://here");
        assertNull(shadowOf(playScreen).getNextStartedActivity());
        shadowOf(application).checkActivities(false);
        sendMessage(91, "https://example.com/news?id=1");
        Intent linkIntent = shadowOf(playScreen).getNextStartedActivity();
        // The link opens in the app with is_in_cloud set. It resolves to WebViewActivity, which
        // then loads exactly that URL.
        assertTrue(linkIntent.getBooleanExtra("is_in_cloud", false));
        ResolveInfo linkHandler = application.getPackageManager().resolveActivity(linkIntent, 0);
        assertEquals(WebViewActivity.class.getName(), linkHandler.activityInfo.name);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, linkIntent.getData()).addCategory(Intent.CATEGORY_BROWSABLE);
        // The same URL as a plain browsable VIEW intent resolves to nothing, so the link reaches
        // WebViewActivity only through the intent the screen built.
        assertNull(application.getPackageManager().resolveActivity(browserIntent, 0));
        WebViewActivity webScreen = Robolectric.buildActivity(WebViewActivity.class, linkIntent).setup().get();
        WebView webView = webScreen.findViewById(R.id.webView);
        assertEquals("https://example.com/news?id=1", shadowOf(webView).getLastLoadedUrl());
        // actionCode 12 asks to go to the home page: a dialog offers it, and confirming starts
        // MainActivity.
        sendMessage(100, "{\"actionCode\":12}");
        assertTrue(dialogMessage().contains("前往首页"));
        confirmDialog();
        Intent homeIntent = shadowOf(playScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), homeIntent.getComponent().getClassName());
        sendMessage(90, null);
        assertFalse(floatingManager.getWindow().isShown());
        // Type 102 shows the close tip. Type 103 with a package name finishes the screen after
        // exactly one submitEquipment request.
        sendMessage(102, null);
        assertTrue(latestDialog() instanceof CloudCloseTipDialog);
        sendMessage(103, "{\"package_name\":\"com.x\"}");
        idleUntil(playScreen::isFinishing);
        assertEquals(1, server.requestCount("submitEquipment"));
    }

    @Test
    public void launcherStartsRunningDeviceThroughItsLoadingSteps() {
        Activity launcher = Robolectric.setupActivity(MainActivity.class);
        // The launcher's on-hook button leads to the device list. Each row lists title, state and
        // a start button, for a running, an available and an expired device.
        launcher.findViewById(R.id.btnCloudOnHook).performClick();
        Intent hookIntent = shadowOf(launcher).getNextStartedActivity();
        CloudOnHookActivity hookScreen = Robolectric.buildActivity(CloudOnHookActivity.class, hookIntent).setup().get();
        idleUntil(() -> hookScreen.isHaveEquipment().get());
        assertEquals(List.of("星海远征", "运行中", "开始", "荒野枪战", "可用", "开始", "极速飞车", "已过期", "开始"),
                texts(hookScreen.findViewById(R.id.llEquipments)));
        hookScreen.findViewById(R.id.btnPlay).performClick();
        Intent playIntent = shadowOf(hookScreen).getNextStartedActivity();
        playScreen = Robolectric.buildActivity(VelteFenActivity.class, playIntent).setup().get();
        // Starting the running device still walks through the allocating and starting messages
        // before the session shows.
        idleUntil(() -> textOf(R.id.tvMsg).equals("正在分配云设备"));
        idleUntil(() -> textOf(R.id.tvMsg).equals("正在启动游戏"));
        idleUntil(() -> CLOUD.isPlaying() && playScreen.findViewById(R.id.container).isShown());
        assertEquals("星海远征", floatingManager.getTitle());
    }

    @Test
    public void gamePageOnHookButtonPlaysItsGame() {
        GameDetailActivity.start(hostActivity, "101");
        Intent gameIntent = shadowOf(hostActivity).getNextStartedActivity();
        GameDetailActivity gamePage = Robolectric.buildActivity(GameDetailActivity.class, gameIntent).setup().get();
        View hookButton = gamePage.findViewById(R.id.btnCloudOnHook);
        idleUntil(hookButton::isShown);
        hookButton.performClick();
        Intent hookIntent = shadowOf(gamePage).getNextStartedActivity();
        CloudOnHookActivity hookScreen = Robolectric.buildActivity(CloudOnHookActivity.class, hookIntent).setup().get();
        idleUntil(() -> hookScreen.isHaveEquipment().get());
        hookScreen.findViewById(R.id.btnPlay).performClick();
        Intent playIntent = shadowOf(hookScreen).getNextStartedActivity();
        assertEquals(VelteFenActivity.class.getName(), playIntent.getComponent().getClassName());
        // The play intent carries the device id "e1" and the detail page's game 101.
        assertEquals("e1", playIntent.getStringExtra("id"));
        assertEquals("101", ((BeanGame) playIntent.getSerializableExtra("game")).getId());
    }

    @Test
    public void expiredDeviceOpensServedRenewalPage() throws Exception {
        CloudOnHookActivity hookScreen = Robolectric.setupActivity(CloudOnHookActivity.class);
        idleUntil(() -> hookScreen.isHaveEquipment().get());
        LinearLayout equipmentRows = hookScreen.findViewById(R.id.llEquipments);
        // Row index 2 is the expired device. Its start button shows the expired tip, and
        // confirming opens the buy page for e3 on the server.
        equipmentRows.getChildAt(2).findViewById(R.id.btnPlay).performClick();
        assertEquals(application.getString(R.string.cloud_expired_tip), dialogMessage());
        confirmDialog();
        String url = shadowOf(hookScreen).getNextStartedActivity().getStringExtra("url");
        assertEquals(server.baseUrl() + "page/cloud_buy?id=e3", url);
        // Reads the page over a real HTTP connection to the server to prove the URL is actually
        // served.
        String renewalPage = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(renewalPage.contains("<h1>购买云设备</h1>"));
    }

    @Test
    public void streamPlayerHandsGameMessagesToCloudMagic() throws Exception {
        setField(ConfigManager.class, ConfigManager.getInstance(), "cloudType", 2);
        openPlayScreen(game("101", 0));
        idleUntil(CLOUD::isPlaying);
        BeanUser user = new Gson().fromJson("{token:'tk'}", BeanUser.class);
        UserManager.getInstance().login(user);
        // Type 101 arrives through the topic listener with sender "s". The reply goes back through
        // TopicManager with msg_type as the string "101" and the token JSON as msg_content.
        TopicManager.getInstance().listener.messageCallback("p", "{\"msg_type\":101,\"msg_sender\":\"s\"}");
        idle(100);
        List<String[]> topicMessages = TopicManager.getInstance().sentMessages;
        JSONObject reply = new JSONObject(topicMessages.get(topicMessages.size() - 1)[1]);
        assertEquals("101", reply.getString("msg_type"));
        assertEquals("{\"token\":\"tk\",\"msg_receive_action\":\"s\"}", reply.getString("msg_content"));
    }

    @Test
    public void launchGameHandlesEachEquipmentState() throws Exception {
        CloudOnHookActivity hookScreen = Robolectric.setupActivity(CloudOnHookActivity.class);
        idleUntil(() -> hookScreen.isHaveEquipment().get());
        // expire_code 1 with the device running game 102 at status 1. Launching another game (103)
        // gives the in-use toast, and launching 102 itself waits for the updating toast.
        setField(BeanMyCloudEquipment.Equipment.class, hookScreen.getCurrentEquipment(), "expire_code", 1);
        hookScreen.getCurrentEquipment().setGame(game("102", 1));
        CLOUD.launchGame(hookScreen, game("103", 0));
        assertEquals(application.getString(R.string.cloud_used_tip), latestToast());
        CLOUD.launchGame(hookScreen, game("102", 1));
        idleUntil(() -> application.getString(R.string.cloud_game_updating_tip).equals(latestToast()));
        // expire_code 2 makes launching show the expired dialog.
        setField(BeanMyCloudEquipment.Equipment.class, hookScreen.getCurrentEquipment(), "expire_code", 2);
        CLOUD.launchGame(hookScreen, game("102", 0));
        assertEquals(application.getString(R.string.cloud_expired_tip), dialogMessage());
        // With no device, launching shows the no-device dialog, and confirming opens the buy page.
        hookScreen.isHaveEquipment().set(false);
        CLOUD.launchGame(hookScreen, game("102", 0));
        assertEquals(application.getString(R.string.cloud_no_equipment_tip), dialogMessage());
        confirmDialog();
        assertTrue(shadowOf(hookScreen).getNextStartedActivity().getStringExtra("url").contains("page/cloud_buy"));
        // Still without a device, available_devices 0 changes the outcome to the not-enough toast
        // instead of the dialog.
        setField(BeanMyCloudEquipment.DataBean.class, hookScreen.getData(), "available_devices", 0);
        CLOUD.launchGame(hookScreen, game("102", 0));
        assertEquals(application.getString(R.string.cloud_no_enough_tip), latestToast());
    }
}
