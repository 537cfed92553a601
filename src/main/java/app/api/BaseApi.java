/*
 * Sends every API call as one urlencoded form POST to the fixed "api" path and turns the JSON
 * reply into callbacks. init must run first: it records the base URL, which ServerConfig also
 * reads, and builds the Retrofit service; until then request fails at once through onNg. The
 * network call and body read run on the io scheduler. dispatch then runs on the main thread: it
 * parses code, msg, the typed body and an optional points array, and picks onOk, the token-error
 * path or onNg. getErrorMessage maps transport and parse failures to user-facing text.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanPoints;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import util.ToastUtil;

/**
 * Base of the API facades. Every call is a form POST to {@code <apiBaseUrl>api} whose body is
 * {@code key=<key>&name=value...}; the JSON answer goes through {@link #parseResponse} and then to the
 * {@link ZhCallback} on the main thread.
 */
public class BaseApi {

    /** Connect/read/write timeout in seconds, read by {@link #init}. */
    public static int TIMEOUT = 20;

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Static, so it is shared by every instance and the last init wins.
     */
    private static String baseUrl;

    protected Gson gson = new Gson();
    protected Context context;
    /**
     * Null until init has run; request checks for this.
     */
    private Service service;

    interface Service {
        @POST("api")
        Observable<ResponseBody> post(@Body RequestBody body);
    }

    /** The API base URL the last init was given (ends with '/'). */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public void init(Context context, String apiBaseUrl) {
        // Keeps the application context so a long-lived instance does not hold an Activity; the
        // given context is used if that lookup returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Retrofit rejects a base URL that does not end in '/'. A base of ".../v1" becomes
        // ".../v1/", so the POST goes to ".../v1/api".
        if (!apiBaseUrl.endsWith("/")) {
            apiBaseUrl = apiBaseUrl + "/";
        }
        baseUrl = apiBaseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
        // No converter factory is added, so the service yields the raw ResponseBody and all
        // parsing is done by hand in dispatch.
        service = createRetrofit(client, apiBaseUrl).create(Service.class);
    }

    public Retrofit createRetrofit(OkHttpClient client, String apiBaseUrl) {
        return new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public String buildRequest(String key, LinkedHashMap<String, String> map, boolean encrypt) {
        // The key always comes first and the pairs follow in the map's insertion order. Key
        // "login" with username "a b" gives "key=login&username=a+b&password=…", because
        // URLEncoder turns a space into '+'.
        StringBuilder sb = new StringBuilder("key=").append(encode(key));
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                sb.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        return sb.toString();
    }

    /** Login calls go out in the same form as the others. */
    public String buildLoginRequest(String key, LinkedHashMap<String, String> map, boolean encrypt) {
        return buildRequest(key, map, encrypt);
    }

    private static String encode(String s) {
        try {
            // A null name or value becomes "", so a missing parameter goes out as "name=" rather
            // than "name=null". UTF-8 is always supported, so the catch is not expected to run.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts the form, parses the answer and calls back on the main thread. Activity may be null. */
    public <T> void request(Activity activity, ZhCallback<T> callback, Class<T> clazz, String keyStr) {
        // This failure is reported at once on the calling thread, not posted to the main thread.
        if (service == null) {
            callback.onNg(ZhCallback.CODE_ERR, "接口未初始化");
            return;
        }
        // subscribeOn puts both the POST and the body read from map on the io thread; observeOn
        // moves the result and any error to the main thread.
        service.post(RequestBody.create(FORM, keyStr))
                .map(ResponseBody::string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> dispatch(activity, callback, clazz, body),
                        e -> callback.onNg(ZhCallback.CODE_ERR, getErrorMessage(activity, toException(e))));
    }

    private <T> void dispatch(Activity activity, ZhCallback<T> callback, Class<T> clazz, String body) {
        ApiClient.Result<T> result;
        List<BeanPoints> points = null;
        // Both parses sit inside the try, so a body that is not a JSON object ends in onNg with a
        // parse message instead of throwing on the main thread.
        try {
            result = parseResponse(activity, body, clazz);
            points = parsePoints(body);
        } catch (Exception e) {
            callback.onNg(ZhCallback.CODE_ERR, getErrorMessage(activity, e));
            return;
        }
        int code = result.getCode();
        String msg = result.getMsg();
        // Points go out after onOk, and only when the array is present and non-empty.
        if (code == ZhCallback.CODE_OK) {
            callback.onOk(result.getData());
            if (points != null && !points.isEmpty()) {
                callback.onPoints(activity, points);
            }
        } else if (code == ZhCallback.CODE_ERR_TOKEN || code == ZhCallback.CODE_ERR_TOKEN_TIMEOUT) {
            callback.onTokenError(activity);
            callback.onNg(code, msg);
        } else {
            // The toast appears only when the callback neither handles this code itself nor turns
            // toasts off, and msg is non-empty. Without an activity it uses the app context.
            if (!callback.isSelfDealErr(code) && callback.isShowErrToast() && !TextUtils.isEmpty(msg)) {
                ToastUtil.show(activity != null ? activity : context, msg);
            }
            callback.onNg(code, msg);
        }
    }

    private List<BeanPoints> parsePoints(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        // Malformed JSON throws here; the exception is caught in dispatch.
        JsonElement root = JsonParser.parseString(body);
        if (!root.isJsonObject() || !root.getAsJsonObject().has("points")
                || !root.getAsJsonObject().get("points").isJsonArray()) {
            return null;
        }
        return gson.fromJson(root.getAsJsonObject().get("points"), new TypeToken<List<BeanPoints>>() {}.getType());
    }

    /** Game API answers: {@code code} (1 ok), {@code msg}; the whole body is the data object. */
    public <T> ApiClient.Result<T> parseResponse(Activity activity, String responseBody, Class<T> clazz) {
        ApiClient.Result<T> result = new ApiClient.Result<>();
        // An empty body yields CODE_ERR with no message and null data; dispatch then calls onNg
        // without a toast.
        if (TextUtils.isEmpty(responseBody)) {
            result.setCode(ZhCallback.CODE_ERR);
            return result;
        }
        // getAsJsonObject throws if the top level is an array or a primitive; dispatch turns that
        // into onNg.
        JsonObject json = JsonParser.parseString(responseBody).getAsJsonObject();
        result.setCode(json.has("code") ? json.get("code").getAsInt() : ZhCallback.CODE_ERR);
        if (json.has("msg") && !json.get("msg").isJsonNull()) {
            result.setMsg(json.get("msg").getAsString());
        }
        // The whole object, not a "data" member, is mapped to clazz, so bean fields must match
        // top-level keys.
        result.setData(gson.fromJson(json, clazz));
        return result;
    }

    public String getErrorMessage(Activity activity, Exception e) {
        // A non-2xx status shows its code in the message. IOException covers timeouts and failed
        // connections. Anything else, such as a JSON error, appends its own message.
        if (e instanceof retrofit2.HttpException) {
            return "服务器错误（" + ((retrofit2.HttpException) e).code() + "）";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络后重试";
        }
        return "数据解析错误：" + e.getMessage();
    }

    private static Exception toException(Throwable t) {
        return t instanceof Exception ? (Exception) t : new Exception(t);
    }
}
