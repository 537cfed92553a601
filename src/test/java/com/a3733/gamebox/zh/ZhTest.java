package com.a3733.gamebox.zh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import account.*;
import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import app.api.*;
import bus.EventBus;
import com.a3733.cwbgamebox.widget.dialog.ConfirmNewDialog;
import com.a3733.gamebox.*;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.*;
import com.a3733.gamebox.bean.rxbus.*;
import com.a3733.gamebox.databinding.*;
import com.a3733.gamebox.ui.*;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.activity.*;
import com.a3733.gamebox.ui.dialog.*;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.mine.*;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;
import io.reactivex.disposables.Disposable;
import java.util.*;
import java.util.function.Consumer;
import okhttp3.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import util.ClickGuard;

public class ZhTest extends AppTestBase {
  static int n;
  static String fake;
  List<Object> ev = new ArrayList<>();
  Disposable d;
  ZhApi api = ZhApi.getInstance();
  LoginManager L = LoginManager.getInstance();
  static String H = ApiKeys.ApiParamKeys.HOME_KEY;

  static class CB extends ZhCallback<Object> {
    Object r; int e = 9; boolean toast = true, self;
    public void onOk(Object o) { e = 1; r = o; }
    public void onNg(int c, String m) { e = c; r = "" + m; }
    public boolean isShowErrToast() { return toast; }
    public boolean isSelfDealErr(int c) { return self; }
  }

  @Before public void b() { L.setUser(null); d = EventBus.getInstance().toObservable(Object.class).subscribe(ev::add); }
  @After public void a() { d.dispose(); }

  Object call(Consumer<ZhCallback> c) { CB b = new CB(); c.accept(b); waitUntil(() -> b.r != null); return b.r; }
  String login(String p) {
    call(c -> api.sendSmsCode(null, p, c));
    var l = (ZhLoginData) call(c -> api.loginByCode(null, p, server.lastSmsCode(p), c));
    UserInfoStore.getInstance().setUserInfo(l.getData().getInfo());
    return p;
  }
  String login() { return login("1390000" + (1000 + n++)); }
  static String t() { return ShadowToast.getTextOfLatestToast(); }
  static <A extends Activity> A st(Class<A> c) { return Robolectric.buildActivity(c).setup().get(); }
  static Intent nx() { return shadowOf(App.get()).getNextStartedActivity(); }
  static void go(Class<?> c) { Intent[] i = {null}; waitUntil(() -> (i[0] = nx()) != null); assertEquals(c.getName(), i[0].getComponent().getClassName()); }
  ZhUserInfoData.Data info() { return ((ZhUserInfoData) call(c -> api.getUserInfo(null, c))).getData(); }
  static DialogZhHaoUserInfoEditSelectSexBinding sx() { return ((ZhHaoUserInfoEditSelectSexDialog) dl()).binding; }
  static Dialog dl() { return ShadowDialog.getLatestDialog(); }
  static void k(View v) {
    org.robolectric.util.ReflectionHelpers.setStaticField(ClickGuard.class, "lastAccepted", -9999L);
    v.performClick(); shadowOf(getMainLooper()).idle();
  }
  static boolean has(View v, String s) { return texts(v).contains(s); }
  static boolean is(TextView v, String s) { return s.equals(v.getText().toString()); }

  @Test public void smsLogin() {
    var a = st(ZuHaoLoginActivity.class); var b = a.binding; var p = "13912345678";
    b.phone.setText("1391234567"); k(b.sendCode); assertEquals("请输入11位的手机号~", t());
    b.phone.setText(p); k(b.sendCode); waitUntil(() -> b.sendCode.getText().toString().startsWith("获取验证码("));
    var c = server.lastSmsCode(p); b.code.setText(c + "0"); b.privacy.setChecked(false);
    k(b.login); assertEquals("请勾选同意用户协议和隐私协议~", t());
    b.privacy.setChecked(true); k(b.login); waitUntil(() -> "验证码错误".equals(t()));
    b.code.setText(c); k(b.login); waitUntil(a::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    var tok = L.getToken();
    assertTrue(App.get().getSharedPreferences("zh_login", 0).getString("user", "").contains(tok) && tok.length() > 9);
    assertTrue(ev.stream().anyMatch(o -> o instanceof RxBusZhLoginEvent));
    assertEquals(tok, api.buildTokenParams().get("token"));
  }

  @Test public void profile() {
    login("13800000001"); var a = st(ZhHaoEditUserInfoActivity.class); var b = a.binding;
    assertTrue(texts(b.getRoot()).containsAll(List.of("10001", "租号玩家", "男", "2000-1-1")));
    k(b.nameLayout); var nb = ((ZhHaoUserInfoEditNameDialog) dl()).binding;
    nb.name.setText(" "); k(nb.ok); assertEquals("请输入用户昵称~", t());
    nb.name.setText("阿飞"); k(nb.ok); waitUntil(() -> is(b.tvName, "阿飞"));
    k(b.sexLayout); k(sx().female); waitUntil(() -> is(b.tvSex, "女"));
    k(b.sexLayout); k(sx().male); waitUntil(() -> is(b.tvSex, "男"));
    k(b.birthdayLayout); var p = a.datePickerDialog;
    ((DatePicker) p.findViewById(R.id.datePicker)).updateDate(2001, 2, 7); p.dismiss(); waitUntil(() -> is(b.tvBirthday, "2001-3-7"));
    for (ZhUserBean u : new ZhUserBean[]{L.getUser(), info()})
      assertEquals("阿飞男2001-3-7", u.getNickname() + u.getSex() + u.getBirthday());
  }

  @Test public void realName() {
    login(); var a = st(ZhHaoIdentityVerificationActivity.class); var b = a.binding;
    waitUntil(() -> b.contentLayout.getVisibility() == View.VISIBLE);
    k(b.ok); assertEquals("请填写真实姓名~", t());
    b.name.setText("张三"); k(b.ok); assertEquals("请填写身份证号码~", t());
    b.idNumber.setText("11010119900101123X"); k(b.ok); waitUntil(a::isFinishing);
    assertTrue(info().isReal());
    var v = st(ZhHaoIdentityVerificationActivity.class).binding;
    waitUntil(() -> !v.name.isEnabled() && !v.idNumber.isEnabled());
    assertEquals("张三11010119900101123X", v.name.getText() + "" + v.idNumber.getText());
  }

  @Test public void cancelAccount() {
    var p = login(); var u = L.getUser();
    var a = st(ZhHaoAccountCancellationActivity.class); k(a.binding.cancellation);
    var b = ((ZhHaoAccountCancellationDialog) dl()).binding;
    var m = "需要阅读注销说明并点击\"我知道了\"";
    k(b.sendCode); assertEquals(m, t()); k(b.ok); assertEquals(m, t());
    b.know.setChecked(true); k(b.sendCode); waitUntil(() -> server.lastSmsCode(p) != null);
    k(b.ok); assertEquals("请输入验证码~", t());
    b.code.setText("x"); k(b.ok); waitUntil(() -> "验证码错误".equals(t()));
    b.code.setText(server.lastSmsCode(p)); k(b.ok); waitUntil(() -> L.getUser() == null);
    go(MainZhActivity.class);
    L.setUser(u); assertEquals("请先登录", call(c -> api.getUserInfo(null, c)));
  }

  @Test public void settingsAboutWeb() {
    var c = st(ZhHaoSettingActivity.class).binding.accountCancellation;
    assertEquals(View.GONE, c.getVisibility()); k(c); go(ZuHaoLoginActivity.class);
    login(); c = st(ZhHaoSettingActivity.class).binding.accountCancellation;
    assertEquals(View.VISIBLE, c.getVisibility()); k(c); go(ZhHaoAccountCancellationActivity.class);
    var a = st(ZhHaoAboutActivity.class); k(a.binding.icp); var i = nx();
    assertEquals(Intent.ACTION_VIEW + "https://beian.miit.gov.cn/#/home", i.getAction() + i.getDataString());
    String[] u = {ServerConfig.AgreementUrlProvider.userAgreementUrl(), ServerConfig.AgreementUrlProvider.privacyUrl(), UnderagePolicyUrls.underagePolicyUrl()};
    String[] ti = {"用户协议", "隐私政策", "防沉迷政策"};
    List<Consumer<Activity>> w = List.of(ZhHaoWebActivity::startUserAgreement, ZhHaoWebActivity::startPrivacy, ZhHaoWebActivity::startPrivacyUnderage);
    for (int j = 0; j < 3; j++) {
      w.get(j).accept(a); var b = Robolectric.buildActivity(ZhHaoWebActivity.class, nx()).setup().get().binding;
      assertEquals(ti[j] + u[j], b.title.getText() + shadowOf(b.webView).getLastLoadedUrl());
    }
  }

  @Test public void homeSearchCollect() {
    var v = st(MainZhActivity.class).getWindow().getDecorView();
    waitUntil(() -> has(v, "高战法师号"));
    assertTrue(texts(v).containsAll(List.of("满级战士号", "星海远征", "二区", "¥5.00")));
    assertEquals(View.GONE, v.findViewById(R.id.mRentRecyclerView).getVisibility());
    int h = server.requestCount(H);
    EventBus.getInstance().post(new RxBusZhLoginEvent(true)); EventBus.getInstance().post(new RxBusZhPayResultEvent("1", true));
    waitUntil(() -> server.requestCount(H) >= h + 2);
    k(v.findViewById(R.id.enterEdit)); go(ZhSearchActivity.class);
    k(v.findViewById(R.id.collectEnter)); go(ZuHaoLoginActivity.class);
    k(v.findViewById(R.id.clHotRent)); assertTrue(ev.contains("main_tab_zu_hao"));
    login(); long t0 = System.currentTimeMillis(); waitUntil(() -> System.currentTimeMillis() > t0 + 1100);
    k(v.findViewById(R.id.collectEnter)); go(ZhCollectActivity.class);
    var s = st(ZhSearchActivity.class); var sv = s.getWindow().getDecorView();
    ((EditText) s.findViewById(R.id.etSearch)).setText("飞车"); k(s.findViewById(R.id.tvSearch));
    waitUntil(() -> has(sv, "赛季车神号") && has(sv, "萌新体验号") && !has(sv, "满级战士号"));
  }

  @Test public void buy() {
    login(); var c = Robolectric.buildActivity(MainZhActivity.class).setup(); View v = c.get().getWindow().getDecorView();
    for (int i = 0; i < 2; i++) {
      waitUntil(() -> v.findViewById(R.id.tvBuy) != null); k(v.findViewById(R.id.tvBuy));
      go(WebViewActivity.class);
      var o = server.orderIds(); if (i > 0) server.markPaid(o.get(o.size() - 1));
      c.pause().resume(); assertTrue(dl() instanceof ConfirmNewDialog && dl().isShowing());
      k(dl().findViewById(R.id.btnDlgRight));
      var want = i > 0 ? "支付成功" : "订单未支付"; waitUntil(() -> want.equals(t()));
    }
    assertTrue(ev.stream().anyMatch(o -> o instanceof RxBusZhPayResultEvent));
    waitUntil(() -> v.findViewById(R.id.mRentRecyclerView).getVisibility() == View.VISIBLE);
  }

  @Test public void otherZhCalls() {
    login();
    assertEquals("1.00", ((ZhListData) call(c -> api.getListByOrder(null, 1, "2", c))).getData().getList().get(0).getPrice());
    assertEquals("赛季车神号", ((ZhDetailData) call(c -> api.getDetail(null, "3", c))).getData().getTitle());
    assertEquals(6, ((ZhSearchData) call(c -> api.getSearchResults(null, 1, c))).getData().getTotal());
    assertEquals(200, ((JZhBeanBase) call(c -> api.requestGameCoins(null, "1", true, c))).getRetcode());
    call(c -> api.buyGameOrder(null, "4", "4.50", true, c)); var o = server.orderIds(); server.markPaid(o.get(o.size() - 1));
    assertEquals("五星射手号", ((MyZhListData) call(c -> api.getMyList(null, 1, c))).getData().getList().get(0).getTitle());
  }

  CB run(BaseApi f, Activity a, String body, CB b) { fake = body; f.request(a, b, Object.class, "key=x"); waitUntil(() -> b.e != 9); return b; }

  @Test public void dispatch() {
    var f = new BaseApi() {
      @Override public retrofit2.Retrofit createRetrofit(OkHttpClient c, String u) {
        return super.createRetrofit(c.newBuilder().addInterceptor(ch -> ch.proceed(ch.request()).newBuilder()
            .body(ResponseBody.create(null, fake)).build()).build(), u);
      }
    };
    f.init(App.get(), server.baseUrl()); Activity a = st(ZhHaoAboutActivity.class);
    assertEquals(-2, run(f, a, "{\"code\":-2,\"msg\":\"t\"}", new CB()).e); go(LoginActivity.class);
    var b = run(f, a, "{\"code\":-5,\"msg\":\"坏\"}", new CB()); assertEquals("-5坏坏", b.e + "" + b.r + t());
    var z = "{\"code\":0,\"msg\":\"m\"}"; ShadowToast.reset(); b = new CB(); b.toast = false; run(f, a, z, b);
    b = new CB(); b.self = true; run(f, a, z, b); assertEquals(0, ShadowToast.shownToastCount());
    assertEquals(1, run(f, a, "{\"code\":1,\"points\":[{\"ruleName\":\"签到\",\"text\":\"+\",\"num\":\"5\"}]}", new CB()).e);
    assertTrue(dl() instanceof GetGoldCoinsDialog && has(dl().getWindow().getDecorView(), "签到+5"));
  }

  @Test public void rules() {
    String[][] s = {{"{\"errcode\":7,\"retcode\":200,\"msg\":\"m\"}", "7m"}, {"{\"retcode\":200}", "1null"}, {"{\"retcode\":500}", "500null"}};
    for (String[] x : s) { ApiClient.Result<?> r = api.parseResponse(null, x[0], JZhBeanBase.class); assertEquals(x[1], r.getCode() + r.getMsg()); }
    assertEquals(-10003, api.parseResponse(null, "{bad", JZhBeanBase.class).getCode());
    List<BeanPoints> p = new com.google.gson.Gson().fromJson("[{ruleName:a,text:b,num:1},{ruleName:c,text:d,num:2}]",
        new com.google.gson.reflect.TypeToken<List<BeanPoints>>() {}.getType());
    assertEquals("ab1\ncd2|", ZhCallback.getPointsStr(p) + "|" + ZhCallback.getPointsStr(null));
    var b = st(ZuHaoLoginActivity.class).binding; b.privacy.setChecked(false);
    k(b.login); assertEquals("请输入11位的手机号~", t());
    b.phone.setText("13900000000"); k(b.login); assertEquals("请输入验证码~", t());
  }
}
