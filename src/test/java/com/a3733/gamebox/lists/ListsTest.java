package com.a3733.gamebox.lists;

import static app.api.GameRequestApi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import app.coupon.*;
import bus.EventBus;
import com.a3733.cwbgamebox.adapter.*;
import com.a3733.cwbgamebox.ui.gamedetail.*;
import com.a3733.cwbgamebox.ui.home.*;
import com.a3733.gamebox.AppTestBase;
import com.a3733.gamebox.R;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.*;
import com.a3733.gamebox.bean.cy.BeanComment;
import cn.luhaoming.libraries.photoviewer.ImageBean;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.*;
import com.sensorsdata.analytics.android.sdk.*;
import com.sensorsdata.analytics.android.sdk.data.persistent.PersistentLoader;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import manager.UserManager;
import org.json.JSONObject;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class ListsTest extends AppTestBase {
    static final String STAR_GAME = "{id:'101',title:'星海远征',downA:'u',packageName:'com.example.starsea'}";
    static List<Object> posted = new CopyOnWriteArrayList<>();
    static { EventBus.getInstance().toObservable(Object.class).subscribe(posted::add); }

    GameDetailActivity host;
    Map<String, org.json.JSONObject> events = new ConcurrentHashMap<>();
    CommonUtils utils = CommonUtils.INSTANCE;
    SensorsAnalytics sensors = SensorsAnalytics.INSTANCE;

    @Before
    public void setUp() {
        UserManager.getInstance().logout(null);
        host = Robolectric.buildActivity(GameDetailActivity.class).setup().get();
        sensorsApi().setTrackEventCallBack((name, props) -> events.put(name, props) == props);
    }

    <T> T parse(String json, Class<T> type) { return new com.google.gson.Gson().fromJson(json, type); }
    Intent nextIntent() { return shadowOf(host).getNextStartedActivity(); }
    Dialog latestDialog() { return ShadowDialog.getLatestDialog(); }
    void waitForDialog(Class<?> type) { waitUntil(() -> type.isInstance(latestDialog())); }
    String dialogText() { return texts(latestDialog().getWindow().getDecorView()).toString(); }
    void assertDialogHas(String text) { assertTrue(dialogText(), dialogText().contains(text)); }
    String notInstalled() { return host.getString(R.string.util_tip_not_installed, "星海远征"); }
    void click(View view) { view.performClick(); }
    SensorsDataAPI sensorsApi() { return SensorsDataAPI.sharedInstance(); }
    String tracked(String name, String key) { return events.containsKey(name) ? events.get(name).optString(key) : null; }
    int requests(String key) { return server.requestCount(key); }
    void login() {
        utils.obtainCard(host, null, 0, null);
        var page = Robolectric.buildActivity(com.a3733.gamebox.ui.account.LoginActivity.class, nextIntent())
                .setup().get();
        ((EditText) page.findViewById(R.id.etUsername)).setText("player");
        ((EditText) page.findViewById(R.id.etPassword)).setText("123456");
        click(page.findViewById(R.id.btnLogin));
        waitUntil(UserManager.getInstance()::isLoggedIn);
    }
    void installGame() {
        var info = new android.content.pm.PackageInfo();
        info.packageName = "com.example.starsea";
        shadowOf(host.getPackageManager()).installPackage(info);
    }
    void pickAccount(int index) {
        var dialog = latestDialog();
        ((ListView) dialog.findViewById(R.id.lvAccounts)).performItemClick(null, index, 0);
        click(dialog.findViewById(R.id.btnGet));
    }
    String titles(UpGameListFragment list) {
        waitUntil(() -> !list.getRecyclerView().hasMore());
        String titles = "";
        for (BeanGame game : ((UpGameListAdapter) list.getRecyclerView().getAdapter()).getItems()) {
            titles += game.getTitle() + ",";
        }
        return titles;
    }
    int accountCount(GameDetailOpenAccountActivity page) {
        return ((GameDetailOpenAccountAdapter) page.recyclerView.getAdapter()).getItems().size();
    }
    ViewGroup filterRows(ViewGroup filter) { return (ViewGroup) ((ViewGroup) filter.getChildAt(0)).getChildAt(0); }
    UpGameListFragment openMain(int code) {
        var intent = new Intent().putExtra("action_code", code);
        var main = Robolectric.buildActivity(com.a3733.gamebox.ui.MainActivity.class, intent).setup().get();
        return (UpGameListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void newGameListLoadsAllPages() {
        var list = openMain(43);
        assertEquals("方块农场,极速飞车,星海远征,荒野枪战,", titles(list));
        assertEquals(2, requests(K_UP_GAME_NEW));
        var download = host.getString(R.string.adapter_btn_download);
        assertTrue(texts(list.getRecyclerView()).containsAll(Arrays.asList("方块农场", download)));
        var action = new BeanAction();
        action.setActionCode(44);
        pay.ActionHelper.handleAction(list.mActivity, action);
        var intent = shadowOf(list.mActivity).getNextStartedActivity();
        assertEquals(44, intent.getIntExtra("action_code", 0));
        assertEquals(".ui.MainActivity", intent.getComponent().getShortClassName());
    }

    @Test
    public void listsFilterBySizeAndOutId() {
        var list = openMain(44);
        assertEquals("星海远征,极速飞车,荒野枪战,", titles(list));
        assertTrue(texts(list.getRecyclerView()).contains("3"));
        int hot = requests(K_UP_GAME_HOT);
        list.refresh();
        settle();
        assertEquals(hot, requests(K_UP_GAME_HOT));
        list.setSizeId("1");
        list.refresh();
        assertEquals("星海远征,", titles(list));
        assertEquals(hot + 2, requests(K_UP_GAME_HOT));
        String[][] cases = {
            {"53", "2", "极速飞车,"}, {"45", "", "星海远征,荒野枪战,"},
            {"49", "c2", "极速飞车,荒野枪战,"}, {"7", "m1", "星海远征,荒野枪战,"}
        };
        var fragments = list.getParentFragmentManager();
        for (String[] row : cases) {
            var other = new UpGameListFragment();
            other.setActionCode(Integer.parseInt(row[0]));
            other.setOutId(row[1]);
            fragments.beginTransaction().replace(R.id.container, other).commitNow();
            assertEquals(row[0], row[2], titles(other));
        }
    }

    @Test
    public void openAccountListFilters() {
        GameDetailActivity.start(host, "101");
        GameDetailActivity gamePage = Robolectric.buildActivity(GameDetailActivity.class, nextIntent()).setup().get();
        View openAccount = gamePage.findViewById(R.id.btnOpenAccount);
        waitUntil(openAccount::isShown);
        click(openAccount);
        Intent pageIntent = shadowOf(gamePage).getNextStartedActivity();
        GameDetailOpenAccountActivity page =
                Robolectric.buildActivity(GameDetailOpenAccountActivity.class, pageIntent).setup().get();
        var views = page.binding;
        // the list and the filters (with the rule text) come from two requests
        waitUntil(() -> accountCount(page) == 3 && filterRows(views.serverFilter).getChildCount() == 3);
        assertEquals("[开局号, 更多]", texts(page.mToolbar).toString());
        View rightTitle = page.mToolbar.getChildAt(2);
        click(rightTitle);
        assertDialogHas("开局号由官方初始化");
        click(views.llServers);
        assertEquals("[全部区服, 一区, 二区]", texts(views.serverFilter).toString());
        var servers = filterRows(views.serverFilter);
        assertTrue(servers.getChildAt(0).isSelected());
        click(servers.getChildAt(1));
        waitUntil(() -> accountCount(page) == 2);
        int listed = requests(K_OPEN_ACCOUNT_LIST);
        click(servers.getChildAt(1));
        settle();
        assertEquals(listed, requests(K_OPEN_ACCOUNT_LIST));
        click(views.llSort);
        assertEquals(View.GONE, views.serverFilter.getVisibility());
        assertEquals("[全部, 职业, 战士, 法师, 阵营, 联盟]", texts(views.sortFilter).toString());
        click(filterRows(views.sortFilter).getChildAt(2));
        waitUntil(() -> accountCount(page) == 1);
        settle();
        int before = requests(K_OPEN_ACCOUNT_LIST);
        EventBus.getInstance().post(new com.a3733.gamebox.bean.rxbus.RxBusBaseMessage(10005, null));
        waitUntil(() -> requests(K_OPEN_ACCOUNT_LIST) > before);
    }

    @Test
    public void obtainCardShowsPass() {
        var card = parse("{id:'k1',title:'新手礼包',game:{id:'101'}}", BeanCard.class);
        login();
        utils.obtainCard(host, card, 1, null);
        waitUntil(() -> card.getCardpass() != null);
        assertDialogHas(card.getCardpass());
        waitUntil(() -> "新手礼包".equals(tracked("game_rewards_claim", "reward_type")));
    }

    @Test
    public void obtainCardBranches() {
        var card = parse("{id:'k1',game:" + STAR_GAME + "}", BeanCard.class);
        utils.obtainCard(host, card, 0, null);
        assertEquals(".ui.account.LoginActivity", nextIntent().getComponent().getShortClassName());
        login();
        int before = server.requestCount();
        utils.obtainCard(host, parse("{id:'k1',cardpass:'P-1'}", BeanCard.class), 0, null);
        assertDialogHas("P-1");
        utils.obtainCard(host, card, 0, null);
        assertEquals(before, server.requestCount());
        assertDialogHas(notInstalled());
        installGame();
        utils.obtainCard(host, card, 0, null);
        waitForDialog(XiaohaoGiftSelectDialog.class);
        pickAccount(1);
        waitUntil(() -> dialogText().contains("K1-"));
        var accounts = parse("{list:[{id:'x1'}]}", JBeanXiaoHaoChooseAccount.DataBean.class).getList();
        utils.showGiftAccountDialog(host, card, accounts, true, null);
        waitUntil(() -> requests(K_CARD_NUMBER_BY_XIAOHAO) == 2);
        String[] pass = new String[1];
        utils.receiveCard(host, card, (picked, msg) -> pass[0] = picked.getCardpass());
        waitForDialog(XiaohaoGiftSelectDialog.class);
        pickAccount(0);
        waitUntil(() -> pass[0] != null);
        assertTrue(latestDialog() instanceof XiaohaoGiftSelectDialog);
        utils.loadCardGame(host, parse("{gameId:'102',cardpass:'Q-2'}", BeanCard.class));
        waitUntil(() -> dialogText().contains("Q-2") && dialogText().contains("极速飞车"));
    }

    @Test
    public void couponAndWelfareViaXiaohao() {
        var coupon = parse("{id:'q1',game:" + STAR_GAME + "}", JBeanAllCoupon.DataBean.BeanAllCoupon.class);
        login();
        utils.receiveCoupon(host, coupon, 0, true, false, null);
        assertDialogHas(notInstalled());
        installGame();
        utils.receiveCoupon(host, coupon, 0, true, false, null);
        waitForDialog(XiaohaoCouponSelectDialog.class);
        pickAccount(0);
        waitUntil(coupon::getTakeStatus);
        assertTrue(posted.contains(coupon));
        waitUntil(() -> "q1".equals(tracked("get_voucher", "voucher_id")));
        utils.takeCoupon(host, coupon, "x1", false, null);
        waitUntil(() -> dialogText().contains("该小号已领取过此代金券"));
        utils.receiveCoupon(host, parse("{id:'q9',game:{id:'104'}}", coupon.getClass()), 0, true, false, null);
        waitUntil(() -> "该游戏没有小号".equals(ShadowToast.getTextOfLatestToast()));
        Boolean[] claimed = new Boolean[1];
        utils.receiveWelfare(host, coupon.getGame(), x -> Unit.INSTANCE, state -> {
            claimed[0] = state;
            return Unit.INSTANCE;
        });
        waitForDialog(XiaohaoCouponSelectDialog.class);
        assertDialogHas("领取");
        pickAccount(1);
        waitUntil(() -> dialogText().contains("登录福利"));
        latestDialog().dismiss();
        settle();
        assertTrue(claimed[0]);
    }

    @Test
    public void searchHistorySavesAndOpens() {
        var dao = db.DbManager.getInstance().getDaoSession().getLBeanSearchHistoryDao();
        utils.saveSearchHistory("abc", 1, "101", "");
        utils.saveSearchHistory("abc", 1, "103", "");
        utils.saveSearchHistory("abc", 2, "7", "");
        assertEquals(2, dao.count());
        assertEquals("103", dao.load("abc1").getMId());
        utils.saveSearchHistory("kw", 0, "", "");
        utils.saveSearchHistory("g", 1, "", "b9");
        utils.saveSearchHistory("c", 3, "c1", "");
        var history = dao.loadAll();
        var flow = new com.arc.fast.view.FastFlowLayout(host);
        String[] keyword = new String[1];
        utils.fillSearchHistory(host, flow, history, (view, text) -> keyword[0] = text);
        String[] opened = {"GameDetailActivity", "SecondClassifyActivity", null, null, "UpCollectionDetailsActivity"};
        for (int i = 0; i < 5; i++) {
            TextView title = flow.getChildAt(i).findViewById(R.id.tvTitle);
            assertEquals(history.get(i).getType() > 0, title.getCompoundDrawables()[0] != null);
            click(flow.getChildAt(i));
            var intent = nextIntent();
            var started = intent == null ? null : intent.getComponent().getClassName().replaceAll(".*[.]", "");
            assertEquals(opened[i], started);
        }
        assertEquals("kw", keyword[0]);
        assertTrue(com.tencent.qqminisdk.manager.QQMiniGameManager.get().getStartedAppIds().contains("b9"));
        View arrow = flow.getChildAt(5).findViewById(R.id.ivArrow);
        assertEquals(180f, arrow.getRotation(), 0);
        click(flow.getChildAt(5));
        assertEquals(0f, arrow.getRotation(), 0);
    }

    @Test
    public void gameDetailHelpers() {
        var recycler = new RecyclerView(host);
        View more = new View(host), album = new View(host);
        host.setContentView(recycler);
        utils.bindGameAlbum(host, parse("{id:'101'}", BeanGame.class), recycler, more, album);
        assertEquals(View.GONE, album.getVisibility());
        utils.bindGameAlbum(host, parse("{id:'101',morepic:{big:['p1','p2']}}", BeanGame.class), recycler, more, album);
        assertEquals(View.VISIBLE, album.getVisibility());
        settle();
        click(recycler.getChildAt(0));
        ArrayList<ImageBean> images = nextIntent().getParcelableArrayListExtra("images");
        assertEquals(2, images.size());
        click(recycler.getChildAt(2));
        assertEquals("101", ((BeanGame) nextIntent().getSerializableExtra("game")).getId());
        utils.bindRecommendGames(host, Arrays.asList(parse("{id:'1'}", BeanGame.class)), recycler);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        var tags = new LinearLayout(host);
        var info = parse("{specialTag:[{tag:5,title:'双线服'},{tag:7,title:''}]}", JBeanGameDetail.ExtraInfo.class);
        utils.bindSpecialTags(host, tags, info);
        assertEquals("[双线服, 双线服]", texts(tags).toString());
        var comments = new SimulatorCommentAdapter(host);
        comments.addItems(Arrays.asList(parse("[{commentId:'1'},{commentId:'1'}]", BeanComment[].class)), true);
        utils.updateCommentSupport(comments, parse("{commentId:'1',isSupport:true,supportCount:5}", BeanComment.class));
        assertEquals(5, comments.getItems().get(1).getSupportCount());
        assertFalse(utils.exitFullscreen(host));
        utils.openMainWithAction(host);
        nextIntent();
        assertEquals(17, nextIntent().getIntExtra("action_code", 0));
        assertEquals("", utils.getVideoThumbOrEmpty(null));
        var label = new TextView(host);
        utils.underlineText(label);
        assertTrue(label.getPaint().isUnderlineText() && label.getPaint().isAntiAlias());
    }

    @Test
    public void appStartRecordsInstallAndExposureReachesSdk() {
        // as in one process on a fresh install: the SDK's statics outlive the App of each test
        Map<Object, Object> instances =
                ReflectionHelpers.getStaticField(SensorsDataAPI.class.getSuperclass(), "sInstanceMap");
        instances.put(host.getApplicationContext(), sensorsApi());
        PersistentLoader.getInstance().getFirstInstallationPst().commit(true);
        sensors.setSdkStarted(false);
        ((App) host.getApplication()).onCreate();
        waitUntil(() -> "暂无".equals(tracked("$AppInstall", "$utm_campaign")));
        View title = host.findViewById(R.id.tvTitle);
        // the window manager of a device reports the shown window; Robolectric does not
        ReflectionHelpers.callInstanceMethod(title.getRootView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        settle();
        JSONObject props = new SensorsAnalytics.EventProperties().putString("game_id", "101");
        sensors.trackExposure(title, "game_exposure", "title", props);
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        waitUntil(() -> "101".equals(tracked("game_exposure", "game_id")));
    }

    @Test
    public void sensorsAnalyticsTracking() {
        assertFalse(sensorsApi() instanceof SensorsDataAPIEmptyImplementation);
        var props = new SensorsAnalytics.EventProperties().putString("k", null).putLong("n", null);
        sensors.trackEventWithProperties("e1", props);
        waitUntil(() -> "暂无".equals(tracked("e1", "k")));
        var e1 = events.get("e1");
        assertEquals("[false, null]", Arrays.asList(e1.opt("is_svip"), e1.opt("n")).toString());
        login();
        assertEquals("501", sensorsApi().getLoginId());
        sensors.startTimedEvent("t1");
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        sensors.endTimedEvent("t1");
        sensors.setFirstLaunch(true);
        sensors.trackAppStart(host);
        sensors.trackAppEnd(host);
        waitUntil(() -> events.containsKey("t1") && events.containsKey("$AppEnd"));
        assertTrue(events.get("t1").has("event_duration"));
        assertTrue(events.get("$AppStart").optBoolean("$is_first_time"));
        assertEquals(0, events.get("$AppEnd").optLong("$event_duration", -1));
        UserManager.getInstance().logout(null);
        assertNull(sensorsApi().getLoginId());
    }
}
