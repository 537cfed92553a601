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
import com.a3733.gamebox.bean.*;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.local.*;
import cn.luhaoming.libraries.photoviewer.ImageBean;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.*;
import com.sensorsdata.analytics.android.sdk.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import manager.UserManager;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class ListsTest extends AppTestBase {
	GameDetailActivity a;
	static List<Object> bus = new CopyOnWriteArrayList<>();
	static { EventBus.getInstance().toObservable(Object.class).subscribe(bus::add); }
	Map<String, org.json.JSONObject> ev = new ConcurrentHashMap<>();
	CommonUtils cu = CommonUtils.INSTANCE;
	SensorsAnalytics sa = SensorsAnalytics.INSTANCE;
	static final String STAR = "{id:'101',title:'星海远征',downA:'u',packageName:'com.example.starsea'}";
	@Before public void up() {
		UserManager.getInstance().logout(null);
		a = Robolectric.buildActivity(GameDetailActivity.class).setup().get();
		api().setTrackEventCallBack((n, p) -> ev.put(n, p) == p);
	}
	static <T> T j(String s, Class<T> c) { return new com.google.gson.Gson().fromJson(s, c); }
	Intent next() { return shadowOf(a).getNextStartedActivity(); }
	static Dialog dlg() { return ShadowDialog.getLatestDialog(); }
	static String dt() { return texts(dlg().getWindow().getDecorView()).toString(); }
	String tip() { return a.getString(R.string.util_tip_not_installed, "星海远征"); }
	void login() {
		cu.obtainCard(a, null, 0, null);
		var l = Robolectric.buildActivity(com.a3733.gamebox.ui.account.LoginActivity.class, next()).setup().get();
		((EditText) l.findViewById(R.id.etUsername)).setText("player");
		((EditText) l.findViewById(R.id.etPassword)).setText("123456");
		k(l.findViewById(R.id.btnLogin));
		w(UserManager.getInstance()::isLoggedIn);
	}
	void install() {
		var p = new android.content.pm.PackageInfo();
		p.packageName = "com.example.starsea";
		shadowOf(a.getPackageManager()).installPackage(p);
	}
	static void pick(int i) {
		var g = dlg();
		((ListView) g.findViewById(R.id.lvAccounts)).performItemClick(null, i, 0);
		k(g.findViewById(R.id.btnGet));
	}
	static String titles(UpGameListFragment f) {
		w(() -> !f.getRecyclerView().hasMore());
		String s = "";
		for (BeanGame g : ((UpGameListAdapter) f.getRecyclerView().getAdapter()).getItems()) s += g.getTitle() + ",";
		return s;
	}
	static void w(java.util.function.BooleanSupplier b) { waitUntil(b); }
	static void see(String x) { assertTrue(dt(), dt().contains(x)); }
	static void k(View v) { v.performClick(); }
	static SensorsDataAPI api() { return SensorsDataAPI.sharedInstance(); }
	String prop(String e, String k) { var p = ev.get(e); return p == null ? null : p.optString(k); }
	static final String OA = K_OPEN_ACCOUNT_LIST;
	static int c(String k) { return server.requestCount(k); }
	static int n(GameDetailOpenAccountActivity o) { return ((GameDetailOpenAccountAdapter) o.recyclerView.getAdapter()).getItems().size(); }
	static ViewGroup rows(ViewGroup v) { return (ViewGroup) ((ViewGroup) v.getChildAt(0)).getChildAt(0); }
	static UpGameListFragment main(int code) {
		var m = Robolectric.buildActivity(com.a3733.gamebox.ui.MainActivity.class, new Intent().putExtra("action_code", code)).setup().get();
		return (UpGameListFragment) m.getSupportFragmentManager().findFragmentById(R.id.container);
	}
	@Test public void gameList() {
		var f = main(43);
		assertEquals("方块农场,极速飞车,星海远征,荒野枪战,", titles(f));
		assertEquals(2, c(K_UP_GAME_NEW));
		assertTrue(texts(f.getRecyclerView()).containsAll(Arrays.asList("方块农场", a.getString(R.string.adapter_btn_download))));
		var ac = new BeanAction();
		ac.setActionCode(44);
		pay.ActionHelper.handleAction(f.mActivity, ac);
		var i = shadowOf(f.mActivity).getNextStartedActivity();
		assertEquals(44, i.getIntExtra("action_code", 0));
		assertEquals(".ui.MainActivity", i.getComponent().getShortClassName());
	}
	@Test public void listRules() {
		var f = main(44);
		assertEquals("星海远征,极速飞车,荒野枪战,", titles(f));
		assertTrue(texts(f.getRecyclerView()).contains("3"));
		int n = c(K_UP_GAME_HOT);
		f.refresh();
		settle();
		assertEquals(n, c(K_UP_GAME_HOT));
		f.setSizeId("1");
		f.refresh();
		assertEquals("星海远征,", titles(f));
		assertEquals(n + 2, c(K_UP_GAME_HOT));
		String[][] c = {{"53", "2", "极速飞车,"}, {"45", "", "星海远征,荒野枪战,"}, {"49", "c2", "极速飞车,荒野枪战,"}, {"7", "m1", "星海远征,荒野枪战,"}};
		var fm = f.getParentFragmentManager();
		for (String[] x : c) {
			var g = new UpGameListFragment();
			g.setActionCode(Integer.parseInt(x[0]));
			g.setOutId(x[1]);
			fm.beginTransaction().replace(R.id.container, g).commitNow();
			assertEquals(x[0], x[2], titles(g));
		}
	}
	@Test public void openAccountList() {
		GameDetailOpenAccountActivity.Companion.start(a, "101");
		var o = Robolectric.buildActivity(GameDetailOpenAccountActivity.class, next()).setup().get();
		w(() -> n(o) == 3);
		assertEquals("[开局号, 更多]", texts(o.mToolbar).toString());
		k(o.mToolbar.getRightTitleView());
		see("开局号由官方初始化");
		k(o.binding.llServers);
		assertEquals("[全部区服, 一区, 二区]", texts(o.binding.serverFilter).toString());
		var r = rows(o.binding.serverFilter);
		assertTrue(r.getChildAt(0).isSelected());
		k(r.getChildAt(1));
		w(() -> n(o) == 2);
		int k = c(OA);
		k(r.getChildAt(1));
		settle();
		assertEquals(k, c(OA));
		k(o.binding.llSort);
		assertEquals(8, o.binding.serverFilter.getVisibility());
		assertEquals("[全部, 职业, 战士, 法师, 阵营, 联盟]", texts(o.binding.sortFilter).toString());
		k(rows(o.binding.sortFilter).getChildAt(2));
		w(() -> n(o) == 1);
		settle();
		int m = c(OA);
		EventBus.getInstance().post(new com.a3733.gamebox.bean.rxbus.RxBusBaseMessage(10005, null));
		w(() -> c(OA) > m);
	}
	@Test public void giftCard() {
		var c = j("{id:'k1',title:'新手礼包',game:{id:'101'}}", BeanCard.class);
		login();
		cu.obtainCard(a, c, 1, null);
		w(() -> c.getCardpass() != null);
		see(c.getCardpass());
		w(() -> "新手礼包".equals(prop("game_rewards_claim", "reward_type")));
	}
	@Test public void cardBranches() {
		var c = j("{id:'k1',game:" + STAR + "}", BeanCard.class);
		cu.obtainCard(a, c, 0, null);
		assertEquals(".ui.account.LoginActivity", next().getComponent().getShortClassName());
		login();
		int n = server.requestCount();
		cu.obtainCard(a, j("{id:'k1',cardpass:'P-1'}", BeanCard.class), 0, null);
		see("P-1");
		cu.obtainCard(a, c, 0, null);
		assertEquals(n, server.requestCount());
		see(tip());
		install();
		cu.obtainCard(a, c, 0, null);
		w(() -> dlg() instanceof XiaohaoGiftSelectDialog);
		pick(1);
		w(() -> dt().contains("K1-"));
		cu.showGiftAccountDialog(a, c, j("{list:[{id:'x1'}]}", JBeanXiaoHaoChooseAccount.DataBean.class).getList(), true, null);
		w(() -> c(K_CARD_NUMBER_BY_XIAOHAO) == 2);
		String[] got = new String[1];
		cu.receiveCard(a, c, (card, msg) -> got[0] = card.getCardpass());
		w(() -> dlg() instanceof XiaohaoGiftSelectDialog);
		pick(0);
		w(() -> got[0] != null);
		assertTrue(dlg() instanceof XiaohaoGiftSelectDialog);
		cu.loadCardGame(a, j("{gameId:'102',cardpass:'Q-2'}", BeanCard.class));
		w(() -> dt().contains("Q-2") && dt().contains("极速飞车"));
	}
	@Test public void couponAndWelfare() {
		var q = j("{id:'q1',game:" + STAR + "}", JBeanAllCoupon.DataBean.BeanAllCoupon.class);
		login();
		cu.receiveCoupon(a, q, 0, true, false, null);
		see(tip());
		install();
		cu.receiveCoupon(a, q, 0, true, false, null);
		w(() -> dlg() instanceof XiaohaoCouponSelectDialog);
		pick(0);
		waitUntil(q::getTakeStatus);
		assertTrue(bus.contains(q));
		w(() -> "q1".equals(prop("get_voucher", "voucher_id")));
		cu.takeCoupon(a, q, "x1", false, null);
		w(() -> dt().contains("该小号已领取过此代金券"));
		cu.receiveCoupon(a, j("{id:'q9',game:{id:'104'}}", q.getClass()), 0, true, false, null);
		w(() -> "该游戏没有小号".equals(ShadowToast.getTextOfLatestToast()));
		Boolean[] st = new Boolean[1];
		cu.receiveWelfare(a, q.getGame(), x -> Unit.INSTANCE, b -> { st[0] = b; return Unit.INSTANCE; });
		w(() -> dlg() instanceof XiaohaoCouponSelectDialog);
		see("领取");
		pick(1);
		w(() -> dt().contains("登录福利"));
		dlg().dismiss();
		settle();
		assertTrue(st[0]);
	}
	@Test public void searchHistory() {
		var dao = db.DbManager.getInstance().getDaoSession().getLBeanSearchHistoryDao();
		cu.saveSearchHistory("abc", 1, "101", "");
		cu.saveSearchHistory("abc", 1, "103", "");
		cu.saveSearchHistory("abc", 2, "7", "");
		assertEquals(2, dao.count());
		assertEquals("103", dao.load("abc1").getMId());
		cu.saveSearchHistory("kw", 0, "", "");
		cu.saveSearchHistory("g", 1, "", "b9");
		cu.saveSearchHistory("c", 3, "c1", "");
		var l = dao.loadAll();
		var fl = new com.arc.fast.view.FastFlowLayout(a);
		String[] kw = new String[1];
		cu.fillSearchHistory(a, fl, l, (v, t) -> kw[0] = t);
		String[] want = {"GameDetailActivity", "SecondClassifyActivity", null, null, "UpCollectionDetailsActivity"};
		for (int i = 0; i < 5; i++) {
			TextView t = fl.getChildAt(i).findViewById(R.id.tvTitle);
			assertEquals(l.get(i).getType() > 0, t.getCompoundDrawables()[0] != null);
			k(fl.getChildAt(i));
			var in = next();
			assertEquals(want[i], in == null ? null : in.getComponent().getClassName().replaceAll(".*[.]", ""));
		}
		assertEquals("kw", kw[0]);
		assertTrue(com.tencent.qqminisdk.manager.QQMiniGameManager.get().getStartedAppIds().contains("b9"));
		View fold = fl.getChildAt(5).findViewById(R.id.ivArrow);
		assertEquals(180f, fold.getRotation(), 0);
		k(fl.getChildAt(5));
		assertEquals(0f, fold.getRotation(), 0);
	}
	@Test public void detailHelpers() {
		var rv = new RecyclerView(a);
		View more = new View(a), album = new View(a);
		a.setContentView(rv);
		cu.bindGameAlbum(a, j("{id:'101'}", BeanGame.class), rv, more, album);
		assertEquals(8, album.getVisibility());
		cu.bindGameAlbum(a, j("{id:'101',morepic:{big:['p1','p2']}}", BeanGame.class), rv, more, album);
		assertEquals(0, album.getVisibility());
		settle();
		k(rv.getChildAt(0));
		ArrayList<ImageBean> im = next().getParcelableArrayListExtra("images");
		assertEquals(2, im.size());
		assertFalse(im.get(0).getBounds().isEmpty());
		k(rv.getChildAt(2));
		assertEquals("101", next().getStringExtra("id"));
		cu.bindRecommendGames(a, Arrays.asList(j("{id:'1'}", BeanGame.class)), rv);
		assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
		var tags = new LinearLayout(a);
		cu.bindSpecialTags(a, tags, j("{specialTag:[{tag:5,title:'双线服'},{tag:7,title:''}]}", JBeanGameDetail.ExtraInfo.class));
		assertEquals("[双线服, 双线服]", texts(tags).toString());
		var ca = new SimulatorCommentAdapter(a);
		ca.addItems(Arrays.asList(j("[{commentId:'1'},{commentId:'1'}]", BeanComment[].class)), true);
		cu.updateCommentSupport(ca, j("{commentId:'1',isSupport:true,supportCount:5}", BeanComment.class));
		assertEquals(5, ca.getItems().get(1).getSupportCount());
		assertFalse(cu.exitFullscreen(a));
		cu.openMainWithAction(a);
		next();
		assertEquals(17, next().getIntExtra("action_code", 0));
		assertEquals("", cu.getVideoThumbOrEmpty(null));
		var tv = new TextView(a);
		cu.underlineText(tv);
		assertTrue(tv.getPaint().isUnderlineText() && tv.getPaint().isAntiAlias());
	}
	@Test public void analytics() {
		assertFalse(api() instanceof SensorsDataAPIEmptyImplementation);
		sa.trackEventWithProperties("e1", new SensorsAnalytics.EventProperties().putString("k", null).putLong("n", null));
		w(() -> "暂无".equals(prop("e1", "k")));
		assertEquals("[false, null]", Arrays.asList(ev.get("e1").opt("is_svip"), ev.get("e1").opt("n")).toString());
		login();
		assertEquals("501", api().getLoginId());
		sa.startTimedEvent("t1");
		ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
		sa.endTimedEvent("t1");
		sa.setFirstLaunch(true);
		sa.trackAppStart(a);
		sa.trackAppEnd(a);
		w(() -> ev.containsKey("t1") && ev.containsKey("$AppEnd"));
		assertTrue(ev.get("t1").has("event_duration"));
		assertTrue(ev.get("$AppStart").optBoolean("$is_first_time"));
		assertEquals(0, ev.get("$AppEnd").optLong("$event_duration", -1));
		UserManager.getInstance().logout(null);
		assertNull(api().getLoginId());
	}
}
