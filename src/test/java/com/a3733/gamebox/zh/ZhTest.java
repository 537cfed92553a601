/*
 * Drives the rental section of the app end to end under Robolectric, through real activities and
 * dialogs, their view bindings and calls to the test server. Each test checks toasts, started
 * intents, stored login state and server-side counters. The helpers at the top are shared. callApi
 * sends a request with a RecordingCallback and blocks until it is answered. loginZhUser uses it to
 * fetch an SMS code from the server and log in. click resets ClickGuard and drains the main looper
 * so the click is handled at once. setUp logs out and collects every event-bus post into events;
 * tearDown ends that subscription.
 */
package com.a3733.gamebox.zh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.LoginManager;
import account.UserInfoStore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiKeys;
import app.api.BaseApi;
import app.api.GameRequestApi;
import app.api.ServerConfig;
import app.api.ZhApi;
import app.api.ZhCallback;

import bus.EventBus;

import com.a3733.cwbgamebox.ui.gamedetail.UpGameDetailPicsActivity;
import com.a3733.cwbgamebox.widget.HMRecyclerView;
import com.a3733.cwbgamebox.widget.dialog.ConfirmNewDialog;
import com.a3733.gamebox.AppTestBase;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.HMBaseAdapter;
import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.JBeanGameInfo;
import com.a3733.gamebox.bean.JZhBeanBase;
import com.a3733.gamebox.bean.MyZhListData;
import com.a3733.gamebox.bean.ZhDetailData;
import com.a3733.gamebox.bean.ZhListData;
import com.a3733.gamebox.bean.ZhLoginData;
import com.a3733.gamebox.bean.ZhSearchData;
import com.a3733.gamebox.bean.ZhUserBean;
import com.a3733.gamebox.bean.ZhUserInfoData;
import com.a3733.gamebox.bean.rxbus.RxBusZhLoginEvent;
import com.a3733.gamebox.bean.rxbus.RxBusZhPayResultEvent;
import com.a3733.gamebox.databinding.ActivityZhHaoEditUserInfoBinding;
import com.a3733.gamebox.databinding.ActivityZhHaoIdentityVerificationBinding;
import com.a3733.gamebox.databinding.ActivityZhHaoWebBinding;
import com.a3733.gamebox.databinding.ActivityZuHaoLoginBinding;
import com.a3733.gamebox.databinding.DialogZhHaoAccountCancellationBinding;
import com.a3733.gamebox.databinding.DialogZhHaoUserInfoEditNameBinding;
import com.a3733.gamebox.ui.MainZhActivity;
import com.a3733.gamebox.ui.UnderagePolicyUrls;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.activity.ZhCollectActivity;
import com.a3733.gamebox.ui.activity.ZhSearchActivity;
import com.a3733.gamebox.ui.dialog.ZhHaoAccountCancellationDialog;
import com.a3733.gamebox.ui.dialog.ZhHaoUserInfoEditNameDialog;
import com.a3733.gamebox.ui.dialog.ZhHaoUserInfoEditSelectSexDialog;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.mine.ZhHaoAboutActivity;
import com.a3733.gamebox.ui.mine.ZhHaoAccountCancellationActivity;
import com.a3733.gamebox.ui.mine.ZhHaoDatePickerDialog;
import com.a3733.gamebox.ui.mine.ZhHaoEditUserInfoActivity;
import com.a3733.gamebox.ui.mine.ZhHaoIdentityVerificationActivity;
import com.a3733.gamebox.ui.mine.ZhHaoSettingActivity;
import com.a3733.gamebox.ui.mine.ZhHaoWebActivity;
import com.a3733.gamebox.ui.mine.ZuHaoLoginActivity;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

import util.ClickGuard;

public class ZhTest extends AppTestBase {
    /**
     * Static, so it keeps rising across tests in one JVM and every loginZhUser() call gets an
     * unused number: the first gives "1390000" + 1000 = 13900001000, the next 13900001001.
     */
    static int phoneCounter;
    /**
     * Read by the interceptor in dispatchesResponseCodes each time a response arrives, not when
     * the client is built, so answerWith can swap the body between requests.
     */
    static String cannedBody;
    /**
     * Only set in dispatchesResponseCodes; answerWith needs both this and hostActivity to be set
     * first.
     */
    BaseApi cannedApi;
    Activity hostActivity;
    /**
     * Filled by the subscription made in setUp, so it holds every object posted during the current
     * test, including plain strings as well as event beans.
     */
    List<Object> events = new ArrayList<>();
    Disposable subscription;
    /**
     * Both are singletons whose state outlives a single test, which is why setUp clears the
     * logged-in user.
     */
    ZhApi zhApi = ZhApi.getInstance();
    LoginManager loginManager = LoginManager.getInstance();

    /** Keeps the answer of one call: the data on success, the message text on failure. */
    static class RecordingCallback extends ZhCallback<Object> {
        /**
         * The starting code, so answerWith can tell when onOk or onNg has run: onOk sets 1 and
         * onNg sets the server's code.
         */
        static final int NO_ANSWER = 9;
        /**
         * Stays null until an answer arrives, and callApi waits on that; onNg wraps the message in
         * String.valueOf, so even a null message becomes the text "null" and still ends the wait.
         */
        Object result;
        int code = NO_ANSWER;
        /**
         * The defaults show the error toast and leave errors to the shared handling;
         * dispatchesResponseCodes flips each one on its own callback to prove that either setting
         * stops the toast.
         */
        boolean showErrToast = true;
        boolean selfDealErr;

        @Override
        public void onOk(Object data) {
            // 1 is the success code; dispatchesResponseCodes expects it back for a body with
            // "code":1.
            code = 1;
            result = data;
        }

        @Override
        public void onNg(int errCode, String errMsg) {
            code = errCode;
            result = String.valueOf(errMsg);
        }

        @Override
        public boolean isShowErrToast() {
            return showErrToast;
        }

        @Override
        public boolean isSelfDealErr(int errCode) {
            return selfDealErr;
        }
    }

    @Before
    public void setUp() {
        // Every test starts logged out; the logged-out paths in settingsAboutWebPages and
        // homeSearchAndCollect rely on this.
        loginManager.setUser(null);
        // Subscribing to Object.class catches every type posted on the bus, so tests can look for
        // event beans and raw strings in one list.
        subscription = EventBus.getInstance().toObservable(Object.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Without this, the subscription from a finished test would keep adding to that test's
        // list.
        subscription.dispose();
    }

    /**
     * The request lambda gets a fresh RecordingCallback and passes it to some API method. The
     * caller casts the returned result: it is the data bean on success or the message text on
     * failure. The raw ZhCallback type lets one helper serve API methods typed for different
     * beans.
     */
    Object callApi(Consumer<ZhCallback> request) {
        RecordingCallback callback = new RecordingCallback();
        request.accept(callback);
        waitUntil(() -> callback.result != null);
        return callback.result;
    }

    /**
     * Asks for an SMS code first so the server has one to hand out, then logs in with it. It
     * stores the returned info in UserInfoStore, and returns the phone so callers can read later
     * codes sent to it.
     */
    String loginZhUser(String phone) {
        callApi(callback -> zhApi.sendSmsCode(null, phone, callback));
        String smsCode = server.lastSmsCode(phone);
        ZhLoginData login = (ZhLoginData) callApi(callback -> zhApi.loginByCode(null, phone, smsCode, callback));
        UserInfoStore.getInstance().setUserInfo(login.getData().getInfo());
        return phone;
    }

    String loginZhUser() {
        return loginZhUser("1390000" + (1000 + phoneCounter++));
    }

    /**
     * Reads the profile back from the server rather than from LoginManager, so a test can compare
     * the server's copy with the local one.
     */
    ZhUserInfoData.Data fetchUserInfo() {
        ZhUserInfoData userInfo = (ZhUserInfoData) callApi(callback -> zhApi.getUserInfo(null, callback));
        return userInfo.getData();
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each call takes the next started intent off the shadow application's queue, so one started
     * activity can be asserted only once.
     */
    static Intent nextStartedIntent() {
        return shadowOf(App.get()).getNextStartedActivity();
    }

    static boolean showsText(View view, String text) {
        return texts(view).contains(text);
    }

    static boolean hasText(TextView view, String text) {
        return text.equals(view.getText().toString());
    }

    static boolean hasImage(View view) {
        return view != null && ((ImageView) view).getDrawable() != null;
    }

    /**
     * setup() runs the activity through create, start and resume, so the returned screen already
     * has its views bound.
     */
    static <A extends Activity> A launch(Class<A> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    static void assertStarted(Class<?> activityClass) {
        // A one-element array, because the lambda can only capture an effectively final variable
        // but must hand the intent out. The polling covers activities started only after an
        // asynchronous response.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            started[0] = nextStartedIntent();
            return started[0] != null;
        });
        assertEquals(activityClass.getName(), started[0].getComponent().getClassName());
    }

    static void click(View view) {
        // Putting the guard's last accepted time far in the past stops it from dropping clicks
        // that come in quick succession.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastAccepted", -9999L);
        view.performClick();
        // Runs everything the click posted to the main looper before returning, so callers can
        // check toasts and dialogs right away.
        shadowOf(getMainLooper()).idle();
    }

    static void clickExpectingToast(View button, String expectedToast) {
        click(button);
        assertEquals(expectedToast, latestToast());
    }

    /** Wakes the countdown from each of its sleeps until it ends, then shows its last tick. */
    static void runOutCountdown(Thread countdown) throws InterruptedException {
        while (countdown.isAlive()) {
            // Each interrupt cuts short one sleep of the countdown thread, so a countdown of many
            // seconds ends in a few milliseconds.
            countdown.interrupt();
            // Gives the woken thread time to post its tick and go back to sleep before isAlive is
            // checked again.
            Thread.sleep(2);
        }
        // The thread only posts its final label change; idling the looper applies it to the
        // button.
        shadowOf(getMainLooper()).idle();
    }

    static void markLastOrderPaid() {
        // The last id in the server's list is taken as the order this test just created.
        List<String> orderIds = server.orderIds();
        server.markPaid(orderIds.get(orderIds.size() - 1));
    }

    @Test
    public void smsLoginStoresToken() throws InterruptedException {
        ZuHaoLoginActivity screen = launch(ZuHaoLoginActivity.class);
        ActivityZuHaoLoginBinding binding = screen.binding;
        String phone = "13912345678";
        // Ten digits, so the length check fails before any request is sent.
        binding.phone.setText("1391234567");
        clickExpectingToast(binding.sendCode, "请输入11位的手机号~");
        binding.phone.setText(phone);
        click(binding.sendCode);
        // After a valid number the button switches to its countdown label, which shows the code
        // request went through.
        waitUntil(() -> binding.sendCode.getText().toString().startsWith("获取验证码("));
        runOutCountdown(screen.countdownThread);
        assertEquals("获取验证码", binding.sendCode.getText().toString());
        String smsCode = server.lastSmsCode(phone);
        // Adding a digit makes the code wrong, so the server rejects it after the local checks
        // pass.
        binding.code.setText(smsCode + "0");
        // The agreement box is checked before the code is sent, so unchecking it must stop the
        // login with its own toast.
        binding.privacy.setChecked(false);
        clickExpectingToast(binding.login, "请勾选同意用户协议和隐私协议~");
        binding.privacy.setChecked(true);
        click(binding.login);
        waitUntil(() -> "验证码错误".equals(latestToast()));
        binding.code.setText(smsCode);
        click(binding.login);
        // A correct code closes the login screen with RESULT_OK for the caller.
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String token = loginManager.getToken();
        String savedUser = App.get().getSharedPreferences("zh_login", 0).getString("user", "");
        // The saved user in the "zh_login" preferences must contain the token, and the length
        // check requires a token longer than nine characters.
        assertTrue(savedUser.contains(token) && token.length() > 9);
        assertTrue(events.stream().anyMatch(event -> event instanceof RxBusZhLoginEvent));
        // Later ZhApi requests must carry the same token in their parameters.
        assertEquals(token, zhApi.buildTokenParams().get("token"));
    }

    @Test
    public void editProfile() {
        // A fixed phone, so the profile screen must show the stored id, nickname, sex and birthday
        // of that account before any edit.
        loginZhUser("13800000001");
        ZhHaoEditUserInfoActivity screen = launch(ZhHaoEditUserInfoActivity.class);
        ActivityZhHaoEditUserInfoBinding binding = screen.binding;
        List<String> shownTexts = texts(screen.getWindow().getDecorView());
        assertTrue(shownTexts.containsAll(List.of("10001", "租号玩家", "男", "2000-1-1")));
        click(binding.nameLayout);
        DialogZhHaoUserInfoEditNameBinding nameDialog = ((ZhHaoUserInfoEditNameDialog) latestDialog()).binding;
        // A nickname made only of a space counts as missing and gets the empty-name toast.
        nameDialog.name.setText(" ");
        clickExpectingToast(nameDialog.ok, "请输入用户昵称~");
        nameDialog.name.setText("阿飞");
        click(nameDialog.ok);
        waitUntil(() -> hasText(binding.tvName, "阿飞"));
        // Sex is switched to female and back to male, so both dialog buttons are tested and the
        // final check can expect the male value.
        click(binding.sexLayout);
        click(((ZhHaoUserInfoEditSelectSexDialog) latestDialog()).binding.female);
        waitUntil(() -> hasText(binding.tvSex, "女"));
        click(binding.sexLayout);
        click(((ZhHaoUserInfoEditSelectSexDialog) latestDialog()).binding.male);
        waitUntil(() -> hasText(binding.tvSex, "男"));
        click(binding.birthdayLayout);
        ZhHaoDatePickerDialog pickerDialog = screen.datePickerDialog;
        DatePicker datePicker = pickerDialog.findViewById(R.id.datePicker);
        // DatePicker months start at 0, so (2001, 2, 7) is 7 March. It is shown unpadded as
        // "2001-3-7".
        datePicker.updateDate(2001, 2, 7);
        // leaving the picker by back keeps the birthday
        pickerDialog.onBackPressed();
        // Lets any posted work run, so the unchanged birthday proves that leaving by back does not
        // apply the picked date.
        settle();
        assertEquals("2000-1-1", binding.tvBirthday.getText().toString());
        click(binding.birthdayLayout);
        // The screen reuses the same picker dialog, so the button is looked up on the instance
        // already held.
        click(pickerDialog.findViewById(R.id.btnOk));
        waitUntil(() -> hasText(binding.tvBirthday, "2001-3-7"));
        // The server and the local LoginManager copy must both hold the three new values.
        for (ZhUserBean user : new ZhUserBean[]{loginManager.getUser(), fetchUserInfo()}) {
            assertEquals("阿飞男2001-3-7", user.getNickname() + user.getSex() + user.getBirthday());
        }
    }

    @Test
    public void realNameLocksFields() {
        loginZhUser();
        ZhHaoIdentityVerificationActivity screen = launch(ZhHaoIdentityVerificationActivity.class);
        ActivityZhHaoIdentityVerificationBinding binding = screen.binding;
        // The form only appears once the screen has loaded the current verification status.
        waitUntil(() -> binding.contentLayout.getVisibility() == View.VISIBLE);
        // Checks run in order: the name first, then the ID number, each with its own toast.
        clickExpectingToast(binding.ok, "请填写真实姓名~");
        binding.name.setText("张三");
        clickExpectingToast(binding.ok, "请填写身份证号码~");
        binding.idNumber.setText("11010119900101123X");
        click(binding.ok);
        waitUntil(screen::isFinishing);
        assertTrue(fetchUserInfo().isReal());
        // On a second launch a verified account gets its stored name and ID filled in, both fields
        // disabled, and the confirm button text in the opaque color 0xFF333333.
        ActivityZhHaoIdentityVerificationBinding again = launch(ZhHaoIdentityVerificationActivity.class).binding;
        waitUntil(() -> !again.name.isEnabled() && !again.idNumber.isEnabled());
        assertEquals("张三11010119900101123X", again.name.getText() + "" + again.idNumber.getText());
        assertEquals(0xFF333333, again.ok.getCurrentTextColor());
    }

    @Test
    public void cancelAccountNeedsCode() throws InterruptedException {
        // The phone is kept to read the cancellation code, and the user object is kept to replay
        // its token after deletion.
        String phone = loginZhUser();
        ZhUserBean user = loginManager.getUser();
        click(launch(ZhHaoAccountCancellationActivity.class).binding.cancellation);
        ZhHaoAccountCancellationDialog cancelDialog = (ZhHaoAccountCancellationDialog) latestDialog();
        DialogZhHaoAccountCancellationBinding dialog = cancelDialog.binding;
        // Both buttons give this same toast until the notice box is checked.
        String mustReadToast = "需要阅读注销说明并点击\"我知道了\"";
        clickExpectingToast(dialog.sendCode, mustReadToast);
        clickExpectingToast(dialog.ok, mustReadToast);
        dialog.know.setChecked(true);
        click(dialog.sendCode);
        waitUntil(() -> server.lastSmsCode(phone) != null);
        // The countdown thread is only created after the code request, so the test waits for the
        // field before draining it.
        waitUntil(() -> cancelDialog.countdownThread != null);
        runOutCountdown(cancelDialog.countdownThread);
        assertEquals("获取验证码", dialog.sendCode.getText().toString());
        clickExpectingToast(dialog.ok, "请输入验证码~");
        // "x" is sent to the server and rejected there as a wrong code.
        dialog.code.setText("x");
        click(dialog.ok);
        waitUntil(() -> "验证码错误".equals(latestToast()));
        dialog.code.setText(server.lastSmsCode(phone));
        click(dialog.ok);
        // A correct code logs the user out locally and opens MainZhActivity.
        waitUntil(() -> loginManager.getUser() == null);
        assertStarted(MainZhActivity.class);
        // Restoring the old user sends the deleted account's token, so the server answers with a
        // login-required message, which proves the account is gone on the server side.
        loginManager.setUser(user);
        assertEquals("请先登录", callApi(callback -> zhApi.getUserInfo(null, callback)));
    }

    @Test
    public void settingsAboutWebPages() {
        TextView cancelEntry = launch(ZhHaoSettingActivity.class).binding.accountCancellation;
        assertEquals(View.GONE, cancelEntry.getVisibility());
        // The cancellation entry is hidden, but performClick still fires on it; when logged out it
        // routes to the login screen.
        click(cancelEntry);
        assertStarted(ZuHaoLoginActivity.class);
        loginZhUser();
        // Visibility is chosen when the screen is built, so the screen is launched again after
        // logging in.
        cancelEntry = launch(ZhHaoSettingActivity.class).binding.accountCancellation;
        assertEquals(View.VISIBLE, cancelEntry.getVisibility());
        click(cancelEntry);
        assertStarted(ZhHaoAccountCancellationActivity.class);
        ZhHaoAboutActivity aboutScreen = launch(ZhHaoAboutActivity.class);
        click(aboutScreen.binding.icp);
        Intent icpIntent = nextStartedIntent();
        // Action and data are joined so a single assertion checks that the ICP link opens the
        // registry page in a browser.
        String icpTarget = icpIntent.getAction() + icpIntent.getDataString();
        assertEquals(Intent.ACTION_VIEW + "https://beian.miit.gov.cn/#/home", icpTarget);
        // These three lists share an index: page i pairs the URL, the title and the opener that
        // starts ZhHaoWebActivity from the about screen.
        String[] urls = {
                ServerConfig.AgreementUrlProvider.getUserAgreementUrl(),
                ServerConfig.AgreementUrlProvider.getPrivacyUrl(),
                UnderagePolicyUrls.underagePolicyUrl()};
        String[] titles = {"用户协议", "隐私政策", "防沉迷政策"};
        List<Consumer<Activity>> openers = List.of(
                ZhHaoWebActivity::startUserAgreement,
                ZhHaoWebActivity::startPrivacy,
                ZhHaoWebActivity::startPrivacyUnderage);
        for (int page = 0; page < 3; page++) {
            openers.get(page).accept(aboutScreen);
            // The web screen is built from the intent the opener started, so its title and loaded
            // URL come from that intent's extras.
            ZhHaoWebActivity webScreen = Robolectric.buildActivity(ZhHaoWebActivity.class, nextStartedIntent())
                    .setup()
                    .get();
            ActivityZhHaoWebBinding webBinding = webScreen.binding;
            String loadedUrl = shadowOf(webBinding.webView).getLastLoadedUrl();
            assertEquals(titles[page] + urls[page], webBinding.title.getText() + loadedUrl);
        }
    }

    @Test
    public void homeSearchAndCollect() {
        View home = launch(MainZhActivity.class).getWindow().getDecorView();
        // Waits for the first home list to load from the server.
        waitUntil(() -> showsText(home, "高战法师号"));
        assertTrue(texts(home).containsAll(List.of("满级战士号", "星海远征", "二区", "¥5.00")));
        // The rented-accounts list stays hidden while no one is logged in.
        assertEquals(View.GONE, home.findViewById(R.id.mRentRecyclerView).getVisibility());
        int homeRequests = server.requestCount(ApiKeys.ApiParamKeys.HOME_KEY);
        EventBus.getInstance().post(new RxBusZhLoginEvent(true));
        EventBus.getInstance().post(new RxBusZhPayResultEvent("1", true));
        // A login event and a pay-result event must each trigger one more home request, two in
        // all.
        waitUntil(() -> server.requestCount(ApiKeys.ApiParamKeys.HOME_KEY) >= homeRequests + 2);
        click(home.findViewById(R.id.enterEdit));
        assertStarted(ZhSearchActivity.class);
        // Favourites need a login, so a logged-out click opens the login screen instead.
        click(home.findViewById(R.id.collectEnter));
        assertStarted(ZuHaoLoginActivity.class);
        click(home.findViewById(R.id.clHotRent));
        // The hot-rent card posts the string "main_tab_zu_hao" on the bus rather than starting an
        // activity.
        assertTrue(events.contains("main_tab_zu_hao"));
        loginZhUser();
        long loginTime = System.currentTimeMillis();
        // Waits more than 1.1 seconds of real time after logging in before the home screen's
        // favourites entry is clicked again.
        waitUntil(() -> System.currentTimeMillis() > loginTime + 1100);
        click(home.findViewById(R.id.collectEnter));
        assertStarted(ZhCollectActivity.class);

        ZhSearchActivity searchScreen = launch(ZhSearchActivity.class);
        View results = searchScreen.getWindow().getDecorView();
        HMRecyclerView resultList = searchScreen.findViewById(R.id.recyclerView);
        List<?> foundItems = ((HMBaseAdapter<?>) resultList.getAdapter()).getItems();
        EditText keyword = searchScreen.findViewById(R.id.etSearch);
        // The keyword must return only the matching titles, with no further page.
        keyword.setText("飞车");
        click(searchScreen.findViewById(R.id.tvSearch));
        waitUntil(() -> showsText(results, "赛季车神号")
                && showsText(results, "萌新体验号")
                && !showsText(results, "满级战士号")
                && !resultList.hasMore());
        keyword.setText("号");
        click(searchScreen.findViewById(R.id.tvSearch));
        // A broad keyword fills the first page with 10 items and leaves more to load.
        waitUntil(() -> foundItems.size() == 10);
        settle();
        String searchKey = ApiKeys.ApiParamKeys.SEARCH_KEYWORD_KEY;
        // Counted after the first page, so only requests caused by scrolling are compared below.
        int searches = server.requestCount(searchKey);
        assertTrue(foundItems.size() == 10 && resultList.hasMore());
        // Each scroll to the bottom can start the next page load, and this repeats until the list
        // reports no more.
        waitUntil(() -> {
            resultList.scrollBy(0, 9999);
            return !resultList.hasMore();
        });
        // One more scroll after the end, so the count below includes any request it causes.
        resultList.scrollBy(0, 9999);
        settle();
        // The whole result set is 11 items, and exactly two more search requests follow the first
        // page.
        assertEquals(searches + 2, server.requestCount(searchKey));
        assertEquals(11, foundItems.size());
        assertTrue(showsText(results, "氪金召唤师号"));
    }

    @Test
    public void bannerCardAndScreenshotShowServedImages() {
        View home = launch(MainZhActivity.class).getWindow().getDecorView();
        // Both the banner image and a card icon served by the test server must decode into
        // drawables.
        waitUntil(() -> hasImage(home.findViewById(R.id.ivImage)) && hasImage(home.findViewById(R.id.ivIcon)));
        JBeanGameInfo gameInfo = (JBeanGameInfo) callApi(
                callback -> GameRequestApi.getInstance().getGameInfo(null, "101", callback));
        Intent intent = new Intent(App.get(), UpGameDetailPicsActivity.class);
        // The game bean from the real game-info response is passed as the "game" extra, so the
        // screenshot row is built from served data.
        intent.putExtra("game", gameInfo.getData().getGame());
        Activity picsScreen = Robolectric.buildActivity(UpGameDetailPicsActivity.class, intent).setup().get();
        LinearLayout pics = picsScreen.findViewById(R.id.llPics);
        waitUntil(() -> hasImage(pics.getChildAt(0)));
    }

    @Test
    public void buyChecksPaymentOnResume() {
        loginZhUser();
        ActivityController<MainZhActivity> controller = Robolectric.buildActivity(MainZhActivity.class).setup();
        View home = controller.get().getWindow().getDecorView();
        for (int attempt = 0; attempt < 2; attempt++) {
            // The first pass leaves the order unpaid and the second marks it paid, so both
            // outcomes of the check are covered.
            boolean paid = attempt > 0;
            waitUntil(() -> home.findViewById(R.id.tvBuy) != null);
            click(home.findViewById(R.id.tvBuy));
            // Buying opens the payment page in WebViewActivity; the check only happens when the
            // home screen comes back.
            assertStarted(WebViewActivity.class);
            if (paid) {
                markLastOrderPaid();
            }
            // Returning to the home screen must show the confirm dialog that asks about payment.
            controller.pause().resume();
            assertTrue(latestDialog() instanceof ConfirmNewDialog && latestDialog().isShowing());
            // The right button asks the server for the order status, which decides the toast.
            click(latestDialog().findViewById(R.id.btnDlgRight));
            String expectedToast = paid ? "支付成功" : "订单未支付";
            waitUntil(() -> expectedToast.equals(latestToast()));
        }
        assertTrue(events.stream().anyMatch(event -> event instanceof RxBusZhPayResultEvent));
        // After a paid order the rented-accounts list appears, and its refresh button must send
        // another home request.
        waitUntil(() -> home.findViewById(R.id.mRentRecyclerView).getVisibility() == View.VISIBLE);
        waitUntil(() -> home.findViewById(R.id.tvRefresh) != null);
        int homeRequests = server.requestCount(ApiKeys.ApiParamKeys.HOME_KEY);
        click(home.findViewById(R.id.tvRefresh));
        waitUntil(() -> server.requestCount(ApiKeys.ApiParamKeys.HOME_KEY) > homeRequests);
    }

    @Test
    public void otherApiCallsParse() {
        loginZhUser();
        // Each call is parsed into its own bean type, which confirms each endpoint's response
        // mapping.
        Object orderedList = callApi(callback -> zhApi.getListByOrder(null, 1, "2", callback));
        assertTrue(orderedList instanceof ZhListData);
        ZhDetailData detail = (ZhDetailData) callApi(callback -> zhApi.getDetail(null, "3", callback));
        assertEquals("赛季车神号", detail.getData().getTitle());
        ZhSearchData searchPage = (ZhSearchData) callApi(callback -> zhApi.getSearchResults(null, 1, callback));
        assertEquals(10, searchPage.getData().getList().size());
        JZhBeanBase coins = (JZhBeanBase) callApi(callback -> zhApi.requestGameCoins(null, "1", true, callback));
        assertEquals(200, coins.getRetcode());
        // An order is created and marked paid, so the account list for the user starts with the
        // bought item.
        callApi(callback -> zhApi.buyGameOrder(null, "4", "4.50", true, callback));
        markLastOrderPaid();
        MyZhListData mine = (MyZhListData) callApi(callback -> zhApi.getMyList(null, 1, callback));
        assertEquals("五星射手号", mine.getData().getList().get(0).getTitle());
    }

    RecordingCallback answerWith(String body, RecordingCallback callback) {
        cannedBody = body;
        // The request goes from hostActivity with a fixed "key=x" parameter; only the canned body
        // matters.
        cannedApi.request(hostActivity, callback, Object.class, "key=x");
        // Waits for the code to leave NO_ANSWER, since onNg may never set result for codes that
        // trigger other handling.
        waitUntil(() -> callback.code != RecordingCallback.NO_ANSWER);
        return callback;
    }

    @Test
    public void dispatchesResponseCodes() {
        cannedApi = new BaseApi() {
            @Override
            public Retrofit createRetrofit(OkHttpClient client, String url) {
                // The request still reaches the test server, but every response body is replaced
                // by cannedBody, so any code can be fed through the real parsing and dispatch.
                OkHttpClient cannedClient = client.newBuilder()
                        .addInterceptor(chain -> chain.proceed(chain.request())
                                .newBuilder()
                                .body(ResponseBody.create(null, cannedBody))
                                .build())
                        .build();
                return super.createRetrofit(cannedClient, url);
            }
        };
        cannedApi.init(App.get(), server.baseUrl());
        hostActivity = launch(ZhHaoAboutActivity.class);
        // Code -2 is passed to the callback and also opens LoginActivity.
        assertEquals(-2, answerWith("{\"code\":-2,\"msg\":\"t\"}", new RecordingCallback()).code);
        assertStarted(LoginActivity.class);
        RecordingCallback failed = answerWith("{\"code\":-5,\"msg\":\"坏\"}", new RecordingCallback());
        // For -5 the callback gets the code and message, and the same message is shown as a toast,
        // giving "-5" + "坏" + "坏".
        assertEquals("-5坏坏", failed.code + "" + failed.result + latestToast());
        String codeZero = "{\"code\":0,\"msg\":\"m\"}";
        // Cleared so the count below covers only the two code-0 answers.
        ShadowToast.reset();
        RecordingCallback quietCallback = new RecordingCallback();
        quietCallback.showErrToast = false;
        answerWith(codeZero, quietCallback);
        RecordingCallback selfDealingCallback = new RecordingCallback();
        selfDealingCallback.selfDealErr = true;
        answerWith(codeZero, selfDealingCallback);
        assertEquals(0, ShadowToast.shownToastCount());
        String withPoints = "{\"code\":1,\"points\":[{\"ruleName\":\"签到\",\"text\":\"+\",\"num\":\"5\"}]}";
        // A success body with a points array also opens GetGoldCoinsDialog. That dialog shows
        // ruleName, text and num joined, here "签到" + "+" + "5".
        assertEquals(1, answerWith(withPoints, new RecordingCallback()).code);
        Dialog coinsDialog = latestDialog();
        assertTrue(coinsDialog instanceof GetGoldCoinsDialog
                && showsText(coinsDialog.getWindow().getDecorView(), "签到+5"));
    }

    @Test
    public void parseRulesAndPoints() {
        // An errcode is used ahead of retcode, a retcode of 200 with no errcode becomes code 1,
        // and any other retcode is passed through; msg is null when absent.
        String[][] cases = {
                {"{\"errcode\":7,\"retcode\":200,\"msg\":\"m\"}", "7m"},
                {"{\"retcode\":200}", "1null"},
                {"{\"retcode\":500}", "500null"}};
        for (String[] jsonAndExpected : cases) {
            ApiClient.Result<JZhBeanBase> result = zhApi.parseResponse(null, jsonAndExpected[0], JZhBeanBase.class);
            assertEquals(jsonAndExpected[1], result.getCode() + result.getMsg());
        }
        // Input that is not valid JSON gives the parse-failure code -10003.
        assertEquals(-10003, zhApi.parseResponse(null, "{bad", JZhBeanBase.class).getCode());
        // The JSON's names and values are unquoted, which Gson's lenient reader accepts.
        List<BeanPoints> points = new Gson().fromJson(
                "[{ruleName:a,text:b,num:1},{ruleName:c,text:d,num:2}]",
                new TypeToken<List<BeanPoints>>() {}.getType());
        // Each entry becomes ruleName + text + num, entries are joined by newlines, and a null
        // list gives the empty string: "ab1\ncd2|".
        assertEquals("ab1\ncd2|", ZhCallback.getPointsStr(points) + "|" + ZhCallback.getPointsStr(null));
        ActivityZuHaoLoginBinding binding = launch(ZuHaoLoginActivity.class).binding;
        binding.privacy.setChecked(false);
        // The login button checks the phone before the code, so an empty phone gets the phone
        // toast first.
        clickExpectingToast(binding.login, "请输入11位的手机号~");
        binding.phone.setText("13900000000");
        clickExpectingToast(binding.login, "请输入验证码~");
    }
}
