package com.a3733.gamebox.zh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import account.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import app.api.*;
import bus.*;
import com.a3733.cwbgamebox.ui.gamedetail.UpGameDetailPicsActivity;
import com.a3733.cwbgamebox.widget.*;
import com.a3733.cwbgamebox.widget.dialog.*;
import com.a3733.gamebox.*;
import com.a3733.gamebox.adapter.HMBaseAdapter;
import com.a3733.gamebox.app.*;
import com.a3733.gamebox.bean.*;
import com.a3733.gamebox.bean.rxbus.*;
import com.a3733.gamebox.databinding.*;
import com.a3733.gamebox.ui.*;
import com.a3733.gamebox.ui.account.*;
import com.a3733.gamebox.ui.activity.*;
import com.a3733.gamebox.ui.dialog.*;
import com.a3733.gamebox.ui.etc.*;
import com.a3733.gamebox.ui.mine.*;
import com.a3733.gamebox.widget.dialog.*;
import io.reactivex.disposables.*;
import java.util.*;
import java.util.function.*;
import okhttp3.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import util.*;

public class ZhTest extends AppTestBase {
    static int phoneCounter;
    static String fakeBody;
    BaseApi fakeApi;
    Activity host;
    List<Object> events = new ArrayList<>();
    Disposable subscription;
    ZhApi api = ZhApi.getInstance();
    LoginManager session = LoginManager.getInstance();

    static class Recorder extends ZhCallback<Object> {
        Object result;
        int code = 9;
        boolean showErrToast = true, selfDealErr;
        public void onOk(Object o) {
            code = 1;
            result = o;
        }
        public void onNg(int c, String msg) {
            code = c;
            result = "" + msg;
        }
        public boolean isShowErrToast() { return showErrToast; }
        public boolean isSelfDealErr(int c) { return selfDealErr; }
    }

    @Before public void setUp() {
        session.setUser(null);
        subscription = EventBus.getInstance().toObservable(Object.class).subscribe(events::add);
    }

    @After public void tearDown() { subscription.dispose(); }
    Object callApi(Consumer<ZhCallback> request) {
        var reply = new Recorder();
        request.accept(reply);
        waitUntil(() -> reply.result != null);
        return reply.result;
    }
    String loginZhUser(String phone) {
        callApi(c -> api.sendSmsCode(null, phone, c));
        var login = (ZhLoginData) callApi(c -> api.loginByCode(null, phone, server.lastSmsCode(phone), c));
        UserInfoStore.getInstance().setUserInfo(login.getData().getInfo());
        return phone;
    }
    String loginZhUser() { return loginZhUser("1390000" + (1000 + phoneCounter++)); }
    ZhUserInfoData.Data userInfo() { return ((ZhUserInfoData) callApi(c -> api.getUserInfo(null, c))).getData(); }
    static String toast() { return ShadowToast.getTextOfLatestToast(); }
    static Dialog latestDialog() { return ShadowDialog.getLatestDialog(); }
    static Intent nextIntent() { return shadowOf(App.get()).getNextStartedActivity(); }
    static boolean showsText(View view, String text) { return texts(view).contains(text); }
    static boolean hasText(TextView view, String text) { return text.equals(view.getText().toString()); }
    static <A extends Activity> A launch(Class<A> type) { return Robolectric.buildActivity(type).setup().get(); }
    static void assertStarted(Class<?> type) {
        Intent[] started = {null};
        waitUntil(() -> (started[0] = nextIntent()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
    }
    static void click(View view) {
        org.robolectric.util.ReflectionHelpers.setStaticField(ClickGuard.class, "lastAccepted", -9999L);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
    static void markLastOrderPaid() {
        var orders = server.orderIds();
        server.markPaid(orders.get(orders.size() - 1));
    }
    static void clickToasts(View button, String expected) {
        click(button);
        assertEquals(expected, toast());
    }

    @Test public void smsLoginStoresToken() {
        var screen = launch(ZuHaoLoginActivity.class); var ui = screen.binding;
        var phone = "13912345678";
        ui.phone.setText("1391234567"); clickToasts(ui.sendCode, "请输入11位的手机号~");
        ui.phone.setText(phone); click(ui.sendCode);
        waitUntil(() -> ui.sendCode.getText().toString().startsWith("获取验证码("));
        var code = server.lastSmsCode(phone); ui.code.setText(code + "0");
        ui.privacy.setChecked(false); clickToasts(ui.login, "请勾选同意用户协议和隐私协议~");
        ui.privacy.setChecked(true); click(ui.login);
        waitUntil(() -> "验证码错误".equals(toast()));
        ui.code.setText(code); click(ui.login);
        waitUntil(screen::isFinishing); assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        var token = session.getToken();
        var saved = App.get().getSharedPreferences("zh_login", 0).getString("user", "");
        assertTrue(saved.contains(token) && token.length() > 9);
        assertTrue(events.stream().anyMatch(o -> o instanceof RxBusZhLoginEvent));
        assertEquals(token, api.buildTokenParams().get("token"));
    }

    @Test public void editProfile() {
        loginZhUser("13800000001");
        var screen = launch(ZhHaoEditUserInfoActivity.class); var ui = screen.binding;
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(List.of("10001", "租号玩家", "男", "2000-1-1")));
        click(ui.nameLayout);
        var nameDialog = ((ZhHaoUserInfoEditNameDialog) latestDialog()).binding;
        nameDialog.name.setText(" "); clickToasts(nameDialog.ok, "请输入用户昵称~");
        nameDialog.name.setText("阿飞"); click(nameDialog.ok);
        waitUntil(() -> hasText(ui.tvName, "阿飞"));
        click(ui.sexLayout); click(((ZhHaoUserInfoEditSelectSexDialog) latestDialog()).binding.female);
        waitUntil(() -> hasText(ui.tvSex, "女"));
        click(ui.sexLayout); click(((ZhHaoUserInfoEditSelectSexDialog) latestDialog()).binding.male);
        waitUntil(() -> hasText(ui.tvSex, "男"));
        click(ui.birthdayLayout);
        var picker = screen.datePickerDialog;
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2001, 2, 7);
        picker.dismiss(); waitUntil(() -> hasText(ui.tvBirthday, "2001-3-7"));
        for (var user : new ZhUserBean[]{session.getUser(), userInfo()}) {
            assertEquals("阿飞男2001-3-7", user.getNickname() + user.getSex() + user.getBirthday());
        }
    }

    @Test public void realNameLocksFields() {
        loginZhUser();
        var screen = launch(ZhHaoIdentityVerificationActivity.class); var ui = screen.binding;
        waitUntil(() -> ui.contentLayout.getVisibility() == View.VISIBLE);
        clickToasts(ui.ok, "请填写真实姓名~");
        ui.name.setText("张三"); clickToasts(ui.ok, "请填写身份证号码~");
        ui.idNumber.setText("11010119900101123X"); click(ui.ok);
        waitUntil(screen::isFinishing);
        assertTrue(userInfo().isReal());
        var again = launch(ZhHaoIdentityVerificationActivity.class).binding;
        waitUntil(() -> !again.name.isEnabled() && !again.idNumber.isEnabled());
        assertEquals("张三11010119900101123X", again.name.getText() + "" + again.idNumber.getText());
        assertEquals(0xFF333333, again.ok.getCurrentTextColor());
    }

    @Test public void cancelAccountNeedsCode() {
        var phone = loginZhUser(); var user = session.getUser();
        click(launch(ZhHaoAccountCancellationActivity.class).binding.cancellation);
        var dialog = ((ZhHaoAccountCancellationDialog) latestDialog()).binding;
        var mustRead = "需要阅读注销说明并点击\"我知道了\"";
        clickToasts(dialog.sendCode, mustRead);
        clickToasts(dialog.ok, mustRead);
        dialog.know.setChecked(true); click(dialog.sendCode);
        waitUntil(() -> server.lastSmsCode(phone) != null);
        clickToasts(dialog.ok, "请输入验证码~");
        dialog.code.setText("x"); click(dialog.ok);
        waitUntil(() -> "验证码错误".equals(toast()));
        dialog.code.setText(server.lastSmsCode(phone)); click(dialog.ok);
        waitUntil(() -> session.getUser() == null); assertStarted(MainZhActivity.class);
        session.setUser(user); assertEquals("请先登录", callApi(c -> api.getUserInfo(null, c)));
    }

    @Test public void settingsAboutWebPages() {
        var cancel = launch(ZhHaoSettingActivity.class).binding.accountCancellation;
        assertEquals(View.GONE, cancel.getVisibility());
        click(cancel); assertStarted(ZuHaoLoginActivity.class);
        loginZhUser();
        cancel = launch(ZhHaoSettingActivity.class).binding.accountCancellation;
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel); assertStarted(ZhHaoAccountCancellationActivity.class);
        var about = launch(ZhHaoAboutActivity.class);
        click(about.binding.icp);
        var icp = nextIntent();
        assertEquals(Intent.ACTION_VIEW + "https://beian.miit.gov.cn/#/home", icp.getAction() + icp.getDataString());
        String[] urls = {ServerConfig.AgreementUrlProvider.userAgreementUrl(),
                ServerConfig.AgreementUrlProvider.privacyUrl(), UnderagePolicyUrls.underagePolicyUrl()};
        String[] titles = {"用户协议", "隐私政策", "防沉迷政策"};
        List<Consumer<Activity>> openers = List.of(ZhHaoWebActivity::startUserAgreement,
                ZhHaoWebActivity::startPrivacy, ZhHaoWebActivity::startPrivacyUnderage);
        for (int i = 0; i < 3; i++) {
            openers.get(i).accept(about);
            var web = Robolectric.buildActivity(ZhHaoWebActivity.class, nextIntent()).setup().get().binding;
            assertEquals(titles[i] + urls[i], web.title.getText() + shadowOf(web.webView).getLastLoadedUrl());
        }
    }

    @Test public void homeSearchAndCollect() {
        var home = launch(MainZhActivity.class).getWindow().getDecorView();
        waitUntil(() -> showsText(home, "高战法师号"));
        assertTrue(texts(home).containsAll(List.of("满级战士号", "星海远征", "二区", "¥5.00")));
        assertEquals(View.GONE, home.findViewById(R.id.mRentRecyclerView).getVisibility());
        int homeRequests = server.requestCount(ApiKeys.ApiParamKeys.HOME_KEY);
        EventBus.getInstance().post(new RxBusZhLoginEvent(true));
        EventBus.getInstance().post(new RxBusZhPayResultEvent("1", true));
        waitUntil(() -> server.requestCount(ApiKeys.ApiParamKeys.HOME_KEY) >= homeRequests + 2);
        click(home.findViewById(R.id.enterEdit)); assertStarted(ZhSearchActivity.class);
        click(home.findViewById(R.id.collectEnter)); assertStarted(ZuHaoLoginActivity.class);
        click(home.findViewById(R.id.clHotRent)); assertTrue(events.contains("main_tab_zu_hao"));
        loginZhUser();
        var start = System.currentTimeMillis(); waitUntil(() -> System.currentTimeMillis() > start + 1100);
        click(home.findViewById(R.id.collectEnter)); assertStarted(ZhCollectActivity.class);
        var search = launch(ZhSearchActivity.class); var results = search.getWindow().getDecorView();
        var list = (HMRecyclerView) search.findViewById(R.id.recyclerView);
        var found = ((HMBaseAdapter<?>) list.getAdapter()).getItems();
        EditText keyword = search.findViewById(R.id.etSearch);
        keyword.setText("飞车"); click(search.findViewById(R.id.tvSearch));
        waitUntil(() -> showsText(results, "赛季车神号") && showsText(results, "萌新体验号")
                && !showsText(results, "满级战士号") && !list.hasMore());
        keyword.setText("号"); click(search.findViewById(R.id.tvSearch));
        waitUntil(() -> found.size() == 10); settle();
        var searchKey = ApiKeys.ApiParamKeys.SEARCH_KEYWORD_KEY; int searches = server.requestCount(searchKey);
        assertTrue(found.size() == 10 && list.hasMore());
        waitUntil(() -> { list.scrollBy(0, 9999); return !list.hasMore(); });
        list.scrollBy(0, 9999); settle();
        assertEquals(searches + 2, server.requestCount(searchKey));
        assertEquals(11, found.size()); assertTrue(showsText(results, "氪金召唤师号"));
    }

    @Test public void bannerCardAndScreenshotShowServedImages() {
        View home = launch(MainZhActivity.class).getWindow().getDecorView();
        waitUntil(() -> hasImage(home.findViewById(R.id.ivImage)) && hasImage(home.findViewById(R.id.ivIcon)));
        JBeanGameInfo info = (JBeanGameInfo) callApi(c -> GameRequestApi.getInstance().getGameInfo(null, "101", c));
        Intent intent = new Intent(App.get(), UpGameDetailPicsActivity.class).putExtra("game", info.getData().getGame());
        Activity picsScreen = Robolectric.buildActivity(UpGameDetailPicsActivity.class, intent).setup().get();
        LinearLayout pics = picsScreen.findViewById(R.id.llPics);
        waitUntil(() -> hasImage(pics.getChildAt(0)));
    }
    static boolean hasImage(View view) { return view != null && ((ImageView) view).getDrawable() != null; }

    @Test public void buyChecksPaymentOnResume() {
        loginZhUser();
        var controller = Robolectric.buildActivity(MainZhActivity.class).setup();
        var home = controller.get().getWindow().getDecorView();
        for (int attempt = 0; attempt < 2; attempt++) {
            boolean paid = attempt > 0;
            waitUntil(() -> home.findViewById(R.id.tvBuy) != null);
            click(home.findViewById(R.id.tvBuy)); assertStarted(WebViewActivity.class);
            if (paid) {
                markLastOrderPaid();
            }
            controller.pause().resume();
            assertTrue(latestDialog() instanceof ConfirmNewDialog && latestDialog().isShowing());
            click(latestDialog().findViewById(R.id.btnDlgRight));
            waitUntil(() -> (paid ? "支付成功" : "订单未支付").equals(toast()));
        }
        assertTrue(events.stream().anyMatch(o -> o instanceof RxBusZhPayResultEvent));
        waitUntil(() -> home.findViewById(R.id.mRentRecyclerView).getVisibility() == View.VISIBLE);
    }

    @Test public void otherApiCallsParse() {
        loginZhUser();
        var list = (ZhListData) callApi(c -> api.getListByOrder(null, 1, "2", c));
        assertEquals("1.00", list.getData().getList().get(0).getPrice());
        assertEquals("赛季车神号", ((ZhDetailData) callApi(c -> api.getDetail(null, "3", c))).getData().getTitle());
        assertEquals(10, ((ZhSearchData) callApi(c -> api.getSearchResults(null, 1, c))).getData().getList().size());
        assertEquals(200, ((JZhBeanBase) callApi(c -> api.requestGameCoins(null, "1", true, c))).getRetcode());
        callApi(c -> api.buyGameOrder(null, "4", "4.50", true, c)); markLastOrderPaid();
        var mine = (MyZhListData) callApi(c -> api.getMyList(null, 1, c));
        assertEquals("五星射手号", mine.getData().getList().get(0).getTitle());
    }

    Recorder respond(String body, Recorder reply) {
        fakeBody = body; fakeApi.request(host, reply, Object.class, "key=x");
        waitUntil(() -> reply.code != 9);
        return reply;
    }

    @Test public void dispatchesResponseCodes() {
        fakeApi = new BaseApi() {
            @Override public retrofit2.Retrofit createRetrofit(OkHttpClient client, String url) {
                return super.createRetrofit(client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request())
                        .newBuilder().body(ResponseBody.create(null, fakeBody)).build()).build(), url);
            }
        };
        fakeApi.init(App.get(), server.baseUrl());
        host = launch(ZhHaoAboutActivity.class);
        assertEquals(-2, respond("{\"code\":-2,\"msg\":\"t\"}", new Recorder()).code);
        assertStarted(LoginActivity.class);
        var reply = respond("{\"code\":-5,\"msg\":\"坏\"}", new Recorder());
        assertEquals("-5坏坏", reply.code + "" + reply.result + toast());
        var codeZero = "{\"code\":0,\"msg\":\"m\"}"; ShadowToast.reset();
        respond(codeZero, new Recorder() {{ showErrToast = false; }});
        respond(codeZero, new Recorder() {{ selfDealErr = true; }});
        assertEquals(0, ShadowToast.shownToastCount());
        var points = "{\"code\":1,\"points\":[{\"ruleName\":\"签到\",\"text\":\"+\",\"num\":\"5\"}]}";
        assertEquals(1, respond(points, new Recorder()).code);
        var coins = latestDialog();
        assertTrue(coins instanceof GetGoldCoinsDialog && showsText(coins.getWindow().getDecorView(), "签到+5"));
    }

    @Test public void parseRulesAndPoints() {
        String[][] cases = {{"{\"errcode\":7,\"retcode\":200,\"msg\":\"m\"}", "7m"},
                {"{\"retcode\":200}", "1null"}, {"{\"retcode\":500}", "500null"}};
        for (String[] json : cases) {
            var result = api.parseResponse(null, json[0], JZhBeanBase.class);
            assertEquals(json[1], result.getCode() + result.getMsg());
        }
        assertEquals(-10003, api.parseResponse(null, "{bad", JZhBeanBase.class).getCode());
        List<BeanPoints> points = new com.google.gson.Gson().fromJson(
                "[{ruleName:a,text:b,num:1},{ruleName:c,text:d,num:2}]",
                new com.google.gson.reflect.TypeToken<List<BeanPoints>>() {}.getType());
        assertEquals("ab1\ncd2|", ZhCallback.getPointsStr(points) + "|" + ZhCallback.getPointsStr(null));
        var ui = launch(ZuHaoLoginActivity.class).binding;
        ui.privacy.setChecked(false); clickToasts(ui.login, "请输入11位的手机号~");
        ui.phone.setText("13900000000"); clickToasts(ui.login, "请输入验证码~");
    }
}
