/*
 * Builds and sends the app's requests through one shared instance: each public method picks a key
 * from ApiKeys, fills an ordered parameter map, and hands both to buildRequest or
 * buildLoginRequest. It then passes the resulting string, a response class and the callback to
 * request. Eight methods start their map from buildTokenParams, which leaves out an empty token.
 * Six account methods put LoginManager's token in directly, and the two login-flow methods send no
 * token. parseResponse overrides BaseApi to fill a Result from a JSON body.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import account.LoginManager;

import com.a3733.gamebox.bean.JZhBeanBase;
import com.a3733.gamebox.bean.MyZhListData;
import com.a3733.gamebox.bean.ZhBuyGameOrderData;
import com.a3733.gamebox.bean.ZhDetailData;
import com.a3733.gamebox.bean.ZhHomeData;
import com.a3733.gamebox.bean.ZhListData;
import com.a3733.gamebox.bean.ZhLoginData;
import com.a3733.gamebox.bean.ZhLoginSendCodeData;
import com.a3733.gamebox.bean.ZhNullData;
import com.a3733.gamebox.bean.ZhSearchData;
import com.a3733.gamebox.bean.ZhUserInfoData;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public
class ZhApi extends BaseApi {
    public final String source = "10";
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    public static final ZhApi INSTANCE = new ZhApi();

    public static ZhApi getInstance() {
        return INSTANCE;
    }

    //首页
    public void getHomeData(Activity activity,ZhCallback<ZhHomeData> callback) {
        String key = ApiKeys.ApiParamKeys.HOME_KEY;
        // buildTokenParams leaves the map empty when the token is empty or null, so this request
        // may carry no parameters at all.
        LinkedHashMap<String, String> map = buildTokenParams();
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhHomeData.class,keyStr);
    }

    //列表
    public void getListByOrder(Activity activity, int page, String orderType, ZhCallback<ZhListData> callback) {
        String key = ApiKeys.ApiParamKeys.ORDER_LIST_KEY;
        LinkedHashMap<String, String> map = buildTokenParams();
        // LinkedHashMap keeps insertion order, so the parameters reach buildRequest as token,
        // page, order_type, limit; page is sent as text, so 3 becomes "3".
        map.put("page", String.valueOf(page));
        map.put("order_type", orderType);
        // Page size is fixed at ten here, and also in getMyList, getSearchResults and
        // searchByKeyword.
        map.put("limit","10");
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhListData.class,keyStr);
    }


    //我的列表
    public void getMyList(Activity activity, int page, ZhCallback<MyZhListData> callback) {
        String key = ApiKeys.ApiParamKeys.MY_LIST_KEY;
        LinkedHashMap<String, String> map = buildTokenParams();
        map.put("page", String.valueOf(page));
        map.put("limit","10");
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,MyZhListData.class,keyStr);
    }

    //详情页
    public void getDetail(Activity activity,String  id,ZhCallback<ZhDetailData> callback) {
        String key = ApiKeys.ApiParamKeys.DETAIL_KEY;
        LinkedHashMap<String, String> map = buildTokenParams();
        // String.valueOf on a String returns it unchanged, except that a null id becomes the
        // four-character text null.
        map.put("id",String.valueOf(id));
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhDetailData.class,keyStr);
    }

    //搜索列表
    public void getSearchResults(Activity activity, int page, ZhCallback<ZhSearchData> callback) {
        String key = ApiKeys.ApiParamKeys.SEARCH_KEY;
        LinkedHashMap<String, String> map = buildTokenParams();
        map.put("page", String.valueOf(page));
        // type is always 1 in both search methods; searchByKeyword differs only by its key and the
        // added keyword.
        map.put("type",String.valueOf(1));
        map.put("limit","10");
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhSearchData.class,keyStr);
    }

    //关键词搜索
    public void searchByKeyword(Activity activity, int page, String keyWord, ZhCallback<ZhSearchData> callback) {
        String key = ApiKeys.ApiParamKeys.SEARCH_KEYWORD_KEY;
        LinkedHashMap<String, String> map = buildTokenParams();
        map.put("page", String.valueOf(page));
        map.put("type",String.valueOf(1));
        map.put("limit","10");
        map.put("keyword",keyWord);
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhSearchData.class,keyStr);
    }


    //登录（验证码登录）
    public void loginByCode(Activity activity,String keyword,String code,ZhCallback<ZhLoginData> callback){
        String key = ApiKeys.ApiParamKeys.LOGIN_KEY;
        // This is a fresh map rather than buildTokenParams, so login sends only keyword and code,
        // with no token.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("keyword", keyword);
        map.put("code", code);
        // Login uses buildLoginRequest instead of buildRequest, as sendSmsCodeWithType does.
        String keyStr = buildLoginRequest(key, map, false);
        request(activity,callback,ZhLoginData.class,keyStr);
    }

    //发送验证码（type 0）
    public void sendSmsCode(Activity activity,String phone, ZhCallback<ZhLoginSendCodeData> callback) {
        // Both send-code entry points go through sendSmsCodeWithType and differ only in the type
        // number.
        sendSmsCodeWithType(activity,phone,0,callback);
    }

    //发送验证码（type 4）
    public void sendLoginCode(Activity activity,String phone, ZhCallback<ZhLoginSendCodeData> callback) {
        sendSmsCodeWithType(activity,phone,4,callback);
    }


    /**
     * Sends phone and type with no token; type is written as text, so 4 becomes "4".
     */
    public void sendSmsCodeWithType(Activity activity,String phone, int type,ZhCallback<ZhLoginSendCodeData> callback){
        String key = ApiKeys.ApiParamKeys.SEND_CODE_KEY;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("phone", phone);
        map.put("type", String.valueOf(type));
        String keyStr = buildLoginRequest(key, map, false);
        request(activity,callback,ZhLoginSendCodeData.class,keyStr);
    }

    //获取用户信息
    public void getUserInfo(Activity activity,ZhCallback<ZhUserInfoData> callback) {
        String key = ApiKeys.ApiParamKeys.USER_INFO_KEY;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The token is added directly, not through buildTokenParams, so an empty or null token is
        // still put into the map.
        map.put("token", LoginManager.getInstance().getToken());
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhUserInfoData.class,keyStr);
    }
    //用户更新
    public void updateNickname(Activity activity,String nickname,ZhCallback<ZhNullData> callback){
        String key = ApiKeys.ApiParamKeys.UPDATE_USER_KEY;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Each update method sends one field followed by token; the three share UPDATE_USER_KEY
        // and differ only in the field name.
        map.put("nickname", nickname);
        map.put("token", LoginManager.getInstance().getToken());
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhNullData.class,keyStr);
    }

    //用户更新
    public void updateSex(Activity activity,String sex,ZhCallback<ZhNullData> callback){
        String key = ApiKeys.ApiParamKeys.UPDATE_USER_KEY;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("sex", sex);
        map.put("token", LoginManager.getInstance().getToken());
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhNullData.class,keyStr);
    }

    //用户更新
    public void updateBirthday(Activity activity,String birthday,ZhCallback<ZhNullData> callback){
        String key = ApiKeys.ApiParamKeys.UPDATE_USER_KEY;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("birthday", birthday);
        map.put("token", LoginManager.getInstance().getToken());
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhNullData.class,keyStr);
    }

    //用户实名
    public void verifyIdCard(Activity activity,String realName,String idCard,ZhCallback<ZhNullData> callback){
        String key = ApiKeys.ApiParamKeys.VERIFY_ID_KEY;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The real name and ID number go under the short names rn and ic, with token last.
        map.put("rn", realName);
        map.put("ic", idCard);
        map.put("token", LoginManager.getInstance().getToken());
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhNullData.class,keyStr);
    }

    //二次验证
    public void checkSmsCode(Activity activity,String keyWord,String smsCode,ZhCallback<ZhNullData> callback){
        String key = ApiKeys.ApiParamKeys.SMS_CHECK_KEY;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Here token comes first, before keyword and sms_code, unlike in the update methods.
        map.put("token", LoginManager.getInstance().getToken());
        map.put("keyword", keyWord);
        map.put("sms_code", smsCode);
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhNullData.class,keyStr);
    }

    //元宝申请
    public void requestGameCoins(Activity activity, String id, boolean isCoin,ZhCallback<JZhBeanBase> callback){
        String key = ApiKeys.ApiParamKeys.COIN_REQUEST_KEY;
        LinkedHashMap<String, String> map = buildTokenParams();
        map.put("id", id);
        map.put("type",String.valueOf(1));
        // c_type encodes the flag: isCoin true gives "1" and false gives "2"; type is always "1".
        map.put("c_type",String.valueOf(isCoin?1:2));
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,JZhBeanBase.class,keyStr);
    }

    //购买游戏下单
    public void buyGameOrder(Activity activity,String id,String amount,boolean isCoin,ZhCallback<ZhBuyGameOrderData> callback){
        String key = ApiKeys.ApiParamKeys.BUY_ORDER_KEY;
        LinkedHashMap<String, String> map = buildTokenParams();
        // The same kind of flag picks the pay method text: isCoin true sends "wx" and false sends
        // "zfb_dmf".
        map.put("payWay", isCoin?"wx":"zfb_dmf");
        map.put("amount", amount);
        map.put("game_id", id);
        String keyStr = buildRequest(key, map, false);
        request(activity,callback,ZhBuyGameOrderData.class,keyStr);
    }


    /**
     * Returns a new map on each call, holding token only when LoginManager's token is non-empty;
     * TextUtils.isEmpty treats null as empty, so a null token also gives an empty map.
     */
    public LinkedHashMap<String, String> buildTokenParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if(!TextUtils.isEmpty(LoginManager.getInstance().getToken())){
            map.put("token", LoginManager.getInstance().getToken());
        }
        return map;
    }


    // errcode or retcode (200 counts as success) becomes the result code
    @Override
    public <T> ApiClient.Result<T> parseResponse(Activity activity, String responseBody, Class<T> clazz) {
        ApiClient.Result<T> result = new ApiClient.Result<>();
        try {
            // An empty or null body skips parsing, and the result comes back with no code, message
            // or data set by this method.
            if (!TextUtils.isEmpty(responseBody)) {
                JSONObject jsonObject = new JSONObject(responseBody);
                // errcode wins when both fields exist; if neither exists, the code keeps whatever
                // default Result has.
                if (jsonObject.has("errcode")) {
                    result.setCode(jsonObject.getInt("errcode"));
                } else if(jsonObject.has("retcode")){
                    int retcode = jsonObject.getInt("retcode");
                    // Only 200 is mapped, to ZhCallback.CODE_OK. Any other retcode, for example
                    // 500, is kept unchanged.
                    if(retcode==200){
                        retcode = ZhCallback.CODE_OK;
                    }
                    result.setCode(retcode);
                }
                if (jsonObject.has("msg")) {
                    result.setMsg(jsonObject.getString("msg"));
                }
                // Data is parsed from the whole body whatever the code, so it is set for failing
                // codes too.
                result.setData(gson.fromJson(responseBody, clazz));
            }
        } catch (JSONException e) {
            // Malformed JSON, or an errcode or retcode that is not a number, ends here with code
            // -10003 and a message from getErrorMessage.
            result.setCode(-10003);
            result.setMsg(getErrorMessage(activity,e));
        }
        return result;
    }

    public ZhApi() {
    }

    @Override
    public void init(Context context, String apiBaseUrl) {
        // TIMEOUT is a static BaseApi field, so this sets it for every BaseApi user; it is set
        // before super.init so that call already sees 30.
        BaseApi.TIMEOUT = 30;
        super.init(context, apiBaseUrl);
    }

    @Override
    public Retrofit createRetrofit(OkHttpClient client, String apiBaseUrl) {
        // Only the RxJava2 call adapter is registered here; no converter factory is added.
        return new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

}
