/*
 * Exercises list screens and shared helpers against the inherited server: the UpGameListFragment
 * lists, the open-account page, CommonUtils' card, coupon, welfare, search-history and game-detail
 * helpers, and SensorsAnalytics. A static subscriber copies every EventBus post into postedEvents.
 * setUp installs an SDK track callback that records each event by name in trackedEvents, so tests
 * assert on what was posted or tracked after waiting. Each test starts logged out with a fresh
 * GameDetailActivity as host. Helpers that start screens leave intents on that host's shadow, and
 * nextIntent takes them off in order.
 */
package com.a3733.gamebox.lists;

import static app.api.GameRequestApi.K_CARD_NUMBER_BY_XIAOHAO;
import static app.api.GameRequestApi.K_OPEN_ACCOUNT_LIST;
import static app.api.GameRequestApi.K_UP_GAME_HOT;
import static app.api.GameRequestApi.K_UP_GAME_NEW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.CommonUtils;
import app.coupon.SensorsAnalytics;

import bus.EventBus;

import cn.luhaoming.libraries.photoviewer.ImageBean;

import com.a3733.cwbgamebox.adapter.GameDetailOpenAccountAdapter;
import com.a3733.cwbgamebox.adapter.SimulatorCommentAdapter;
import com.a3733.cwbgamebox.adapter.UpGameListAdapter;
import com.a3733.cwbgamebox.ui.gamedetail.GameDetailOpenAccountActivity;
import com.a3733.cwbgamebox.ui.home.UpGameListFragment;
import com.a3733.gamebox.AppTestBase;
import com.a3733.gamebox.R;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.local.LBeanSearchHistory;
import com.a3733.gamebox.bean.local.LBeanSearchHistoryDao;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBinding;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.XiaohaoCouponSelectDialog;
import com.a3733.gamebox.widget.dialog.XiaohaoGiftSelectDialog;
import com.arc.fast.view.FastFlowLayout;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;
import com.sensorsdata.analytics.android.sdk.data.persistent.PersistentLoader;
import com.tencent.qqminisdk.manager.QQMiniGameManager;

import db.DbManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import manager.UserManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ListsTest extends AppTestBase {
    /**
     * A game whose packageName installGame registers. Cards and coupons for it pass the install
     * check only after installGame runs.
     */
    static final String STAR_GAME = "{id:'101',title:'星海远征',downA:'u',packageName:'com.example.starsea'}";
    /**
     * Static and never cleared, so it also holds posts from earlier tests in the same class; tests
     * only check that it contains an item. CopyOnWriteArrayList lets the bus subscriber add while
     * a waitUntil poll reads.
     */
    static List<Object> postedEvents = new CopyOnWriteArrayList<>();

    static {
        // Runs once when the class loads, so one subscription serves every test.
        EventBus.getInstance().toObservable(Object.class).subscribe(postedEvents::add);
    }

    GameDetailActivity hostActivity;
    /**
     * Written from the SDK callback and read by waitUntil polls. Keeps only the latest properties
     * per event name.
     */
    Map<String, JSONObject> trackedEvents = new ConcurrentHashMap<>();
    CommonUtils utils = CommonUtils.INSTANCE;
    SensorsAnalytics sensors = SensorsAnalytics.INSTANCE;

    @Before
    public void setUp() {
        // Logging out first keeps each test's login-dependent branches independent of earlier
        // tests.
        UserManager.getInstance().logout(null);
        hostActivity = Robolectric.buildActivity(GameDetailActivity.class).setup().get();
        sensorsApi().setTrackEventCallBack((eventName, properties) -> {
            JSONObject previous = trackedEvents.put(eventName, properties);
            // The returned value is true only when the same properties object was already stored
            // under that name.
            return previous == properties;
        });
    }

    <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    Intent nextIntent() {
        return shadowOf(hostActivity).getNextStartedActivity();
    }

    Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    void waitForDialog(Class<?> dialogClass) {
        waitUntil(() -> dialogClass.isInstance(latestDialog()));
    }

    String dialogText() {
        // Joins all texts of the latest dialog's window as a list string. It throws if no dialog
        // was shown.
        return texts(latestDialog().getWindow().getDecorView()).toString();
    }

    void assertDialogHas(String text) {
        // The failure message is the whole dialog text, so a mismatch shows what the dialog
        // actually said.
        assertTrue(dialogText(), dialogText().contains(text));
    }

    String notInstalledTip() {
        // The not-installed tip formatted with the title of STAR_GAME.
        return hostActivity.getString(R.string.util_tip_not_installed, "星海远征");
    }

    void click(View view) {
        view.performClick();
    }

    SensorsDataAPI sensorsApi() {
        return SensorsDataAPI.sharedInstance();
    }

    String trackedValue(String eventName, String key) {
        // null when the event was never tracked; optString gives "" for a missing key.
        return trackedEvents.containsKey(eventName) ? trackedEvents.get(eventName).optString(key) : null;
    }

    int requests(String key) {
        return server.requestCount(key);
    }

    void login() {
        // While logged out, obtainCard with no card starts LoginActivity, as obtainCardBranches
        // shows; that intent is used to build the login page.
        utils.obtainCard(hostActivity, null, 0, null);
        LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class, nextIntent()).setup().get();
        ((EditText) loginPage.findViewById(R.id.etUsername)).setText("player");
        ((EditText) loginPage.findViewById(R.id.etPassword)).setText("123456");
        click(loginPage.findViewById(R.id.btnLogin));
        // Waits because the login request answers asynchronously.
        waitUntil(UserManager.getInstance()::isLoggedIn);
    }

    void installGame() {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.starsea";
        // Registers only the package name, which is enough for the app to see STAR_GAME as
        // installed.
        shadowOf(hostActivity.getPackageManager()).installPackage(packageInfo);
    }

    void pickAccount(int index) {
        Dialog dialog = latestDialog();
        ListView accountList = dialog.findViewById(R.id.lvAccounts);
        // A null view is passed because only the position matters. The row is selected first, then
        // the get button sends the request.
        accountList.performItemClick(null, index, 0);
        click(dialog.findViewById(R.id.btnGet));
    }

    void waitForAllPages(UpGameListFragment list) {
        // hasMore turns false only after the last page loads, so titles and counts read afterwards
        // are final.
        waitUntil(() -> !list.mRecyclerView.hasMore());
    }

    String titles(UpGameListFragment list) {
        waitForAllPages(list);
        String titles = "";
        for (BeanGame game : ((UpGameListAdapter) list.mRecyclerView.getAdapter()).getItems()) {
            // Each title gets a trailing comma, so one game gives "星海远征," and an empty list gives
            // "".
            titles += game.getTitle() + ",";
        }
        return titles;
    }

    int accountCount(GameDetailOpenAccountActivity page) {
        return ((GameDetailOpenAccountAdapter) page.recyclerView.getAdapter()).getItems().size();
    }

    ViewGroup filterRows(ViewGroup filter) {
        // Assumes the option rows sit two levels deep: the filter's first child, then that child's
        // first child.
        ViewGroup content = (ViewGroup) filter.getChildAt(0);
        return (ViewGroup) content.getChildAt(0);
    }

    UpGameListFragment openMain(int actionCode) {
        // action_code decides which list MainActivity puts into R.id.container. 43 pulls from
        // K_UP_GAME_NEW and 44 from K_UP_GAME_HOT.
        Intent intent = new Intent().putExtra("action_code", actionCode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (UpGameListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void newGameListLoadsAllPages() {
        UpGameListFragment list = openMain(43);
        waitForAllPages(list);
        // Two pages load, so two requests are made for the new-game list.
        assertEquals(2, requests(K_UP_GAME_NEW));
        String download = hostActivity.getString(R.string.adapter_btn_download);
        assertTrue(texts(list.mRecyclerView).containsAll(Arrays.asList("方块农场", download)));
    }

    @Test
    public void listsFilterBySizeAndOutId() {
        UpGameListFragment list = openMain(44);
        waitForAllPages(list);
        assertTrue(texts(list.mRecyclerView).contains("3"));
        int hotRequests = requests(K_UP_GAME_HOT);
        list.refresh();
        settle();
        // A refresh with unchanged filters makes no new request.
        assertEquals(hotRequests, requests(K_UP_GAME_HOT));
        list.setSizeId("1");
        list.refresh();
        assertEquals("星海远征,", titles(list));
        // With size id "1" the refresh reloads the list: two more requests, and only 星海远征 remains.
        assertEquals(hotRequests + 2, requests(K_UP_GAME_HOT));
        // action code, out id, the titles listed
        String[][] cases = {
            {"53", "2", "极速飞车,"},
            {"45", "", "星海远征,荒野枪战,"},
            {"49", "c2", "极速飞车,荒野枪战,"},
            {"7", "m1", "星海远征,荒野枪战,"}
        };
        FragmentManager fragments = list.getParentFragmentManager();
        for (String[] listCase : cases) {
            UpGameListFragment otherList = new UpGameListFragment();
            otherList.setActionCode(Integer.parseInt(listCase[0]));
            otherList.setOutId(listCase[1]);
            // commitNow attaches the fragment synchronously, so its load has started before
            // titles() waits. Each case's action code is the assertion message.
            fragments.beginTransaction().replace(R.id.container, otherList).commitNow();
            assertEquals(listCase[0], listCase[2], titles(otherList));
        }
        // a page that does not load by itself loads on its first refresh
        UpGameListFragment laterPage = new UpGameListFragment();
        laterPage.setActionCode(44);
        // With vPosition 1 the page stays empty until the refresh below.
        laterPage.setVPosition(1);
        fragments.beginTransaction().replace(R.id.container, laterPage).commitNow();
        laterPage.refresh();
        assertEquals("星海远征,极速飞车,荒野枪战,", titles(laterPage));
    }

    @Test
    public void openAccountListFilters() {
        GameDetailActivity.start(hostActivity, "101");
        GameDetailActivity gamePage = Robolectric.buildActivity(GameDetailActivity.class, nextIntent()).setup().get();
        View openAccount = gamePage.findViewById(R.id.btnOpenAccount);
        waitUntil(openAccount::isShown);
        click(openAccount);
        Intent pageIntent = shadowOf(gamePage).getNextStartedActivity();
        GameDetailOpenAccountActivity page =
                Robolectric.buildActivity(GameDetailOpenAccountActivity.class, pageIntent).setup().get();
        ActivityGameDetailOpenAccountBinding views = page.binding;
        // the list and the filters (with the rule text) come from two requests
        waitUntil(() -> accountCount(page) == 3 && filterRows(views.serverFilter).getChildCount() == 3);
        assertEquals("[开局号, 更多]", texts(page.mToolbar).toString());
        // Child 2 of the toolbar is the right-hand "更多" title. Clicking it opens the rules dialog.
        View rightTitle = page.mToolbar.getChildAt(2);
        click(rightTitle);
        assertDialogHas("开局号由官方初始化");
        click(views.llServers);
        assertEquals("[全部区服, 一区, 二区]", texts(views.serverFilter).toString());
        ViewGroup servers = filterRows(views.serverFilter);
        // The first server option starts selected. Picking option 1 narrows the list to 2
        // accounts.
        assertTrue(servers.getChildAt(0).isSelected());
        click(servers.getChildAt(1));
        waitUntil(() -> accountCount(page) == 2);
        int listRequests = requests(K_OPEN_ACCOUNT_LIST);
        click(servers.getChildAt(1));
        settle();
        // Picking the already selected server again sends no request.
        assertEquals(listRequests, requests(K_OPEN_ACCOUNT_LIST));
        click(views.llSort);
        // Opening the sort filter closes the server filter.
        assertEquals(View.GONE, views.serverFilter.getVisibility());
        assertEquals("[全部, 职业, 战士, 法师, 阵营, 联盟]", texts(views.sortFilter).toString());
        // Option index 2 of the sort rows narrows the list to one account.
        click(filterRows(views.sortFilter).getChildAt(2));
        waitUntil(() -> accountCount(page) == 1);
        settle();
        int requestsBefore = requests(K_OPEN_ACCOUNT_LIST);
        // A bus message with code 10005 makes the page request its list again.
        EventBus.getInstance().post(new RxBusBaseMessage(10005, null));
        waitUntil(() -> requests(K_OPEN_ACCOUNT_LIST) > requestsBefore);
    }

    @Test
    public void obtainCardShowsPass() {
        BeanCard card = parse("{id:'k1',title:'新手礼包',game:{id:'101'}}", BeanCard.class);
        login();
        utils.obtainCard(hostActivity, card, 1, null);
        // When logged in, the card's pass is filled in from the server and shown. The claim is
        // then tracked with the card title as reward_type.
        waitUntil(() -> card.getCardpass() != null);
        assertDialogHas(card.getCardpass());
        waitUntil(() -> "新手礼包".equals(trackedValue("game_rewards_claim", "reward_type")));
    }

    @Test
    public void obtainCardBranches() {
        BeanCard card = parse("{id:'k1',game:" + STAR_GAME + "}", BeanCard.class);
        utils.obtainCard(hostActivity, card, 0, null);
        // While logged out, the helper opens the login screen instead.
        assertEquals(".ui.account.LoginActivity", nextIntent().getComponent().getShortClassName());
        login();
        int requestsBefore = server.requestCount();
        BeanCard cardWithPass = parse("{id:'k1',cardpass:'P-1'}", BeanCard.class);
        // A card that already has a pass shows it directly.
        utils.obtainCard(hostActivity, cardWithPass, 0, null);
        assertDialogHas("P-1");
        utils.obtainCard(hostActivity, card, 0, null);
        // For a game that is not installed, no request is made; only the not-installed tip is
        // shown.
        assertEquals(requestsBefore, server.requestCount());
        assertDialogHas(notInstalledTip());
        installGame();
        utils.obtainCard(hostActivity, card, 0, null);
        waitForDialog(XiaohaoGiftSelectDialog.class);
        // Once the game is installed, the account chooser opens. Picking row 1 yields a pass
        // beginning "K1-".
        pickAccount(1);
        waitUntil(() -> dialogText().contains("K1-"));
        JBeanXiaoHaoChooseAccount.DataBean accountData =
                parse("{list:[{id:'x1'}]}", JBeanXiaoHaoChooseAccount.DataBean.class);
        List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accounts = accountData.getList();
        // With one account passed in, the card-number request goes out again, reaching a count of
        // 2.
        utils.showGiftAccountDialog(hostActivity, card, accounts, true, null);
        waitUntil(() -> requests(K_CARD_NUMBER_BY_XIAOHAO) == 2);
        String[] receivedPass = new String[1];
        // receiveCard hands the picked card to the callback. The chooser remains the latest dialog
        // afterwards.
        utils.receiveCard(hostActivity, card, (pickedCard, message) -> receivedPass[0] = pickedCard.getCardpass());
        waitForDialog(XiaohaoGiftSelectDialog.class);
        pickAccount(0);
        waitUntil(() -> receivedPass[0] != null);
        assertTrue(latestDialog() instanceof XiaohaoGiftSelectDialog);
        BeanCard otherGameCard = parse("{gameId:'102',cardpass:'Q-2'}", BeanCard.class);
        // A card known only by gameId makes the helper load game 102, so the dialog shows both the
        // pass and the game title.
        utils.loadCardGame(hostActivity, otherGameCard);
        waitUntil(() -> dialogText().contains("Q-2") && dialogText().contains("极速飞车"));
    }

    @Test
    public void couponAndWelfareViaXiaohao() {
        JBeanAllCoupon.DataBean.BeanAllCoupon coupon =
                parse("{id:'q1',game:" + STAR_GAME + "}", JBeanAllCoupon.DataBean.BeanAllCoupon.class);
        login();
        utils.receiveCoupon(hostActivity, coupon, 0, true, false, null);
        // A coupon goes through the same install check as cards.
        assertDialogHas(notInstalledTip());
        installGame();
        utils.receiveCoupon(hostActivity, coupon, 0, true, false, null);
        waitForDialog(XiaohaoCouponSelectDialog.class);
        pickAccount(0);
        // Taking the coupon sets its take status, posts the coupon itself on EventBus and tracks
        // get_voucher with its id.
        waitUntil(coupon::getTakeStatus);
        assertTrue(postedEvents.contains(coupon));
        waitUntil(() -> "q1".equals(trackedValue("get_voucher", "voucher_id")));
        // Taking it again for account x1 brings the already-taken message.
        utils.takeCoupon(hostActivity, coupon, "x1", false, null);
        waitUntil(() -> dialogText().contains("该小号已领取过此代金券"));
        JBeanAllCoupon.DataBean.BeanAllCoupon noXiaohaoCoupon = parse("{id:'q9',game:{id:'104'}}", coupon.getClass());
        utils.receiveCoupon(hostActivity, noXiaohaoCoupon, 0, true, false, null);
        // Game 104 has no small accounts, so only a toast appears.
        waitUntil(() -> "该游戏没有小号".equals(ShadowToast.getTextOfLatestToast()));
        Boolean[] claimed = new Boolean[1];
        // receiveWelfare opens the chooser with a claim button. Picking row 1 shows the welfare
        // dialog, and the state callback has received true once it is dismissed.
        utils.receiveWelfare(hostActivity, coupon.getGame(), welfare -> Unit.INSTANCE, state -> {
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
        LBeanSearchHistoryDao historyDao = DbManager.getInstance().getDaoSession().getLBeanSearchHistoryDao();
        utils.saveSearchHistory("abc", 1, "101", "");
        utils.saveSearchHistory("abc", 1, "103", "");
        utils.saveSearchHistory("abc", 2, "7", "");
        // Rows are keyed by keyword plus type, so "abc" with type 1 gives "abc1". The second
        // type-1 save replaces the first, leaving 2 rows with mId 103.
        assertEquals(2, historyDao.count());
        assertEquals("103", historyDao.load("abc1").getMId());
        utils.saveSearchHistory("kw", 0, "", "");
        utils.saveSearchHistory("g", 1, "", "b9");
        utils.saveSearchHistory("c", 3, "c1", "");
        // Five rows now: abc1, abc2, kw (type 0), g (type 1 with the mini id b9) and c (type 3).
        List<LBeanSearchHistory> history = historyDao.loadAll();
        FastFlowLayout flow = new FastFlowLayout(hostActivity);
        String[] keyword = new String[1];
        utils.fillSearchHistory(hostActivity, flow, history, (view, text) -> keyword[0] = text);
        String[] openedScreens = {
            "GameDetailActivity", "SecondClassifyActivity", null, null, "UpCollectionDetailsActivity"
        };
        for (int i = 0; i < 5; i++) {
            TextView title = flow.getChildAt(i).findViewById(R.id.tvTitle);
            // A leading icon appears exactly on rows whose type is above 0.
            assertEquals(history.get(i).getType() > 0, title.getCompoundDrawables()[0] != null);
            click(flow.getChildAt(i));
            Intent intent = nextIntent();
            // Keeps only the simple class name, e.g. GameDetailActivity. A click that starts no
            // screen yields null.
            String startedScreen = intent == null ? null : intent.getComponent().getClassName().replaceAll(".*[.]", "");
            assertEquals(openedScreens[i], startedScreen);
        }
        // The type-0 row hands its keyword to the callback instead of starting a screen.
        assertEquals("kw", keyword[0]);
        // The row with the mini id starts that mini app through QQMiniGameManager, which is why it
        // starts no activity.
        assertTrue(QQMiniGameManager.get().getStartedAppIds().contains("b9"));
        View arrow = flow.getChildAt(5).findViewById(R.id.ivArrow);
        // The sixth child is the expand control. Its arrow starts at 180 degrees and flips to 0
        // when clicked.
        assertEquals(180f, arrow.getRotation(), 0);
        click(flow.getChildAt(5));
        assertEquals(0f, arrow.getRotation(), 0);
    }

    @Test
    public void gameDetailHelpers() {
        RecyclerView recycler = new RecyclerView(hostActivity);
        View more = new View(hostActivity);
        View album = new View(hostActivity);
        hostActivity.setContentView(recycler);
        utils.bindGameAlbum(hostActivity, parse("{id:'101'}", BeanGame.class), recycler, more, album);
        // A game without pictures keeps the album hidden.
        assertEquals(View.GONE, album.getVisibility());
        BeanGame gameWithPictures = parse("{id:'101',morepic:{big:['p1','p2']}}", BeanGame.class);
        utils.bindGameAlbum(hostActivity, gameWithPictures, recycler, more, album);
        assertEquals(View.VISIBLE, album.getVisibility());
        settle();
        // Child 0 opens the viewer with both pictures. Child 2, after the two pictures, starts a
        // screen carrying the game.
        click(recycler.getChildAt(0));
        ArrayList<ImageBean> images = nextIntent().getParcelableArrayListExtra("images");
        assertEquals(2, images.size());
        click(recycler.getChildAt(2));
        assertEquals("101", ((BeanGame) nextIntent().getSerializableExtra("game")).getId());
        utils.bindRecommendGames(hostActivity, Arrays.asList(parse("{id:'1'}", BeanGame.class)), recycler);
        // Recommended games are laid out in a grid of 3 spans.
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        LinearLayout tags = new LinearLayout(hostActivity);
        JBeanGameDetail.ExtraInfo extraInfo =
                parse("{specialTag:[{tag:5,title:'双线服'},{tag:7,title:''}]}", JBeanGameDetail.ExtraInfo.class);
        utils.bindSpecialTags(hostActivity, tags, extraInfo);
        // Both tags yield the label 双线服, including the one whose title is empty.
        assertEquals("[双线服, 双线服]", texts(tags).toString());
        SimulatorCommentAdapter comments = new SimulatorCommentAdapter(hostActivity);
        BeanComment[] sameComments = parse("[{commentId:'1'},{commentId:'1'}]", BeanComment[].class);
        comments.addItems(Arrays.asList(sameComments), true);
        BeanComment supported = parse("{commentId:'1',isSupport:true,supportCount:5}", BeanComment.class);
        utils.updateCommentSupport(comments, supported);
        // Both comments share id 1, and the support count update reaches the second one as well.
        assertEquals(5, comments.getItems().get(1).getSupportCount());
        assertFalse(utils.exitFullscreen(hostActivity));
        utils.openMainWithAction(hostActivity);
        // skips the plain start of MainActivity, which carries no action code
        nextIntent();
        // The second intent carries action code 17.
        assertEquals(17, nextIntent().getIntExtra("action_code", 0));
        assertEquals("", utils.getVideoThumbOrEmpty(null));
        TextView label = new TextView(hostActivity);
        utils.underlineText(label);
        assertTrue(label.getPaint().isUnderlineText() && label.getPaint().isAntiAlias());
    }

    @Test
    public void appStartRecordsInstallAndExposureReachesSdk() {
        // as in one process on a fresh install: the SDK's statics outlive the App of each test
        Map<Object, Object> instances =
                ReflectionHelpers.getStaticField(SensorsDataAPI.class.getSuperclass(), "sInstanceMap");
        instances.put(hostActivity.getApplicationContext(), sensorsApi());
        // Marks the first install and clears the started flag, so onCreate takes the fresh-install
        // path and tracks $AppInstall, whose missing campaign reads 暂无.
        PersistentLoader.getInstance().getFirstInstallationPst().commit(true);
        sensors.setSdkStarted(false);
        ((App) hostActivity.getApplication()).onCreate();
        waitUntil(() -> "暂无".equals(trackedValue("$AppInstall", "$utm_campaign")));
        View title = hostActivity.findViewById(R.id.tvTitle);
        // the window manager of a device reports the shown window; Robolectric does not
        ReflectionHelpers.callInstanceMethod(title.getRootView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        settle();
        JSONObject properties = new SensorsAnalytics.EventProperties().putString("game_id", "101");
        sensors.trackExposure(title, "game_exposure", "title", properties);
        // Advancing the clock a second lets the delayed exposure go out, after which its game_id
        // reaches the callback.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        waitUntil(() -> "101".equals(trackedValue("game_exposure", "game_id")));
    }

    @Test
    public void sensorsAnalyticsTracking() {
        assertFalse(sensorsApi() instanceof SensorsDataAPIEmptyImplementation);
        // A null string is tracked as 暂无 and a null long is left out. is_svip is added as false
        // while logged out.
        JSONObject properties = new SensorsAnalytics.EventProperties().putString("k", null).putLong("n", null);
        sensors.trackEventWithProperties("e1", properties);
        waitUntil(() -> "暂无".equals(trackedValue("e1", "k")));
        JSONObject tracked = trackedEvents.get("e1");
        assertEquals("[false, null]", Arrays.asList(tracked.opt("is_svip"), tracked.opt("n")).toString());
        login();
        // After login, the SDK's login id becomes the user id 501 from the server.
        assertEquals("501", sensorsApi().getLoginId());
        sensors.startTimedEvent("t1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Two seconds between start and end give the timed event an event_duration.
        sensors.endTimedEvent("t1");
        sensors.setFirstLaunch(true);
        sensors.trackAppStart(hostActivity);
        sensors.trackAppEnd(hostActivity);
        waitUntil(() -> trackedEvents.containsKey("t1") && trackedEvents.containsKey("$AppEnd"));
        assertTrue(trackedEvents.get("t1").has("event_duration"));
        assertTrue(trackedEvents.get("$AppStart").optBoolean("$is_first_time"));
        // No clock advance happens between app start and end, so $AppEnd reports a duration of 0.
        assertEquals(0, trackedEvents.get("$AppEnd").optLong("$event_duration", -1));
        UserManager.getInstance().logout(null);
        // Logging out clears the SDK's login id.
        assertNull(sensorsApi().getLoginId());
    }
}
