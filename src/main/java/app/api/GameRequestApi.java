/*
 * Singleton facade that maps each app feature to one API key and its form parameters, all passed
 * through post into BaseApi.request. Each public method only names the key, the result bean type
 * and the name/value pairs. Parameters go out in argument order, because post builds a
 * LinkedHashMap. Numbers become decimal strings through String.valueOf, and null values go out as
 * empty fields. The six up-game list calls share upList and differ only in key and in whether
 * limit or out_id is left null. BaseApi.init must have run on this instance before any call.
 */
package app.api;

import android.app.Activity;

import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanMyCloudEquipment;
import com.a3733.cwbgamebox.bean.BeanWelfareDetails;
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder2;
import com.a3733.cwbgamebox.bean.OpenAccountClassicInfo;
import com.a3733.cwbgamebox.bean.OpenAccountInfo;
import com.a3733.gamebox.bean.BeanCloudApkInfo;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanConfig;
import com.a3733.gamebox.bean.JBeanCoupon;
import com.a3733.gamebox.bean.JBeanGameInfo;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.JBeanUpdate;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.UpGameMoreData;

import java.util.LinkedHashMap;

/**
 * The game-box API (answers carry {@code code} 1 = ok, {@code msg}, {@code data}, optional {@code points}).
 * Each method posts its own key with its parameters.
 */
public class GameRequestApi extends BaseApi {

    /**
     * Each K_ value is sent as the "key" field and selects the server operation.
     */
    public static final String K_CONFIG = "config";
    public static final String K_CHECK_UPDATE = "checkUpdate";
    public static final String K_LOGIN = "login";
    public static final String K_MY_CLOUD_EQUIPMENTS = "myCloudEquipments";
    public static final String K_SUBMIT_EQUIPMENT = "submitEquipment";
    public static final String K_REFRESH_CLOUD_GAME = "refreshCloudGame";
    public static final String K_REQUEST_CLOUD_EQUIPMENT = "requestCloudEquipment";
    public static final String K_CARD_XIAOHAO_ACCOUNTS = "cardXiaohaoAccounts";
    public static final String K_CARD_NUMBER_BY_XIAOHAO = "cardNumberByXiaohao";
    public static final String K_CARD_NUMBER = "cardNumber";
    public static final String K_XIAOHAO_ACCOUNTS = "xiaohaoAccounts";
    public static final String K_COUPON = "coupon";
    public static final String K_WELFARE = "welfare";
    public static final String K_GAME_INFO = "gameInfo";
    public static final String K_PAY_ORDER = "payOrder";
    public static final String K_CHECK_PAY_ORDER = "checkPayOrder";
    public static final String K_OPEN_ACCOUNT_LIST = "openAccountList";
    public static final String K_OPEN_ACCOUNT_CLASSIC = "openAccountClassic";
    public static final String K_UP_GAME_CATEGORY = "upGameCategory";
    public static final String K_UP_GAME_NEW = "upGameNew";
    public static final String K_UP_GAME_HOT = "upGameHot";
    public static final String K_UP_GAME_RECOMMEND = "upGameRecommend";
    public static final String K_UP_GAME_COLLECTION = "upGameCollection";
    public static final String K_UP_GAME_MORE = "upGameMore";

    /**
     * Created eagerly; init it once before the first request.
     */
    private static final GameRequestApi INSTANCE = new GameRequestApi();

    public static GameRequestApi getInstance() {
        return INSTANCE;
    }

    /** Posts {@code key} with the name/value pairs given in order. */
    private <T> void post(Activity activity, String key, ZhCallback<T> callback, Class<T> clazz, String... pairs) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Reads pairs as alternating name and value; the i + 1 < length test drops a trailing name
        // with no value, so ("a","1","b") sends only a=1. A repeated name keeps its first position
        // but takes the later value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        request(activity, callback, clazz, buildRequest(key, map, false));
    }

    public void getConfig(Activity activity, ZhCallback<JBeanConfig> callback) {
        post(activity, K_CONFIG, callback, JBeanConfig.class);
    }

    public void checkUpdate(Activity activity, ZhCallback<JBeanUpdate> callback) {
        post(activity, K_CHECK_UPDATE, callback, JBeanUpdate.class);
    }

    public void login(Activity activity, String username, String password, ZhCallback<JBeanUser> callback) {
        post(activity, K_LOGIN, callback, JBeanUser.class, "username", username, "password", password);
    }

    public void getMyCloudEquipments(Activity activity, ZhCallback<BeanMyCloudEquipment> callback) {
        post(activity, K_MY_CLOUD_EQUIPMENTS, callback, BeanMyCloudEquipment.class);
    }

    public void submitEquipment(Activity activity, String equipId, String gameId, BeanCloudApkInfo apkInfo,
                                ZhCallback<JBeanBase> callback) {
        // With no apkInfo, package_name is sent empty rather than left out.
        post(activity, K_SUBMIT_EQUIPMENT, callback, JBeanBase.class, "id", equipId, "game_id", gameId,
                "package_name", apkInfo == null ? null : apkInfo.getPackage_name());
    }

    public void refreshCloudGame(Activity activity, String equipId, String packageName, ZhCallback<JBeanBase> callback) {
        post(activity, K_REFRESH_CLOUD_GAME, callback, JBeanBase.class, "id", equipId, "package_name", packageName);
    }

    /** count = index of the loading step the client is in, sunCount = asks made within it. */
    public void requestCloudEquipment(Activity activity, String equipId, String gameId, String packageName,
                                      int count, int sunCount, ZhCallback<BeanCloudEquipment> callback) {
        // count and sunCount go out as decimal strings; count 2 and sunCount 3 give
        // "count=2&sun_count=3".
        post(activity, K_REQUEST_CLOUD_EQUIPMENT, callback, BeanCloudEquipment.class, "id", equipId,
                "game_id", gameId, "package_name", packageName, "count", String.valueOf(count),
                "sun_count", String.valueOf(sunCount));
    }

    public void getCardXiaohaoAccounts(Activity activity, String cardId, ZhCallback<JBeanXiaoHaoChooseAccount> callback) {
        post(activity, K_CARD_XIAOHAO_ACCOUNTS, callback, JBeanXiaoHaoChooseAccount.class, "card_id", cardId);
    }

    /**
     * Unlike most methods here, this one takes the ids before the activity.
     */
    public void getCardNumberByXiaohao(String cardId, String xhId, Activity activity, ZhCallback<JBeanGetCardNumber> callback) {
        post(activity, K_CARD_NUMBER_BY_XIAOHAO, callback, JBeanGetCardNumber.class, "card_id", cardId, "xh_id", xhId);
    }

    /** autoXh 1: the server picks (or makes) the account. */
    public void getCardNumber(String cardId, String xhId, Activity activity, int autoXh, ZhCallback<JBeanGetCardNumber> callback) {
        // autoXh 1 is sent as "auto_xh=1".
        post(activity, K_CARD_NUMBER, callback, JBeanGetCardNumber.class, "card_id", cardId, "xh_id", xhId,
                "auto_xh", String.valueOf(autoXh));
    }

    public void getXiaohaoAccounts(Activity activity, String gameId, int autoXh, ZhCallback<JBeanXiaoHaoChooseAccount> callback) {
        post(activity, K_XIAOHAO_ACCOUNTS, callback, JBeanXiaoHaoChooseAccount.class, "game_id", gameId,
                "auto_xh", String.valueOf(autoXh));
    }

    public void getCoupon(Activity activity, String couponId, String xhId, ZhCallback<JBeanCoupon> callback) {
        post(activity, K_COUPON, callback, JBeanCoupon.class, "coupon_id", couponId, "xh_id", xhId);
    }

    public void getWelfare(Activity activity, String gameId, String xhId, ZhCallback<BeanWelfareDetails> callback) {
        post(activity, K_WELFARE, callback, BeanWelfareDetails.class, "game_id", gameId, "xh_id", xhId);
    }

    public void getGameInfo(Activity activity, String gameId, ZhCallback<JBeanGameInfo> callback) {
        post(activity, K_GAME_INFO, callback, JBeanGameInfo.class, "game_id", gameId);
    }

    public void payOrder(Activity activity, String orderId, String orderType, String payType,
                         ZhCallback<CreateBuyGameOrder2> callback) {
        post(activity, K_PAY_ORDER, callback, CreateBuyGameOrder2.class, "order_id", orderId,
                "order_type", orderType, "pay_type", payType);
    }

    public void checkPayOrder(Activity activity, String orderId, String orderType, ZhCallback<CreateBuyGameOrder2> callback) {
        post(activity, K_CHECK_PAY_ORDER, callback, CreateBuyGameOrder2.class, "order_id", orderId, "order_type", orderType);
    }

    public void getOpenAccountList(Activity activity, int page, String gameId, String pid, String id, String serverName,
                                   ZhCallback<OpenAccountInfo> callback) {
        // serverName goes out under the name area_text, after page, game_id, pid and id.
        post(activity, K_OPEN_ACCOUNT_LIST, callback, OpenAccountInfo.class, "page", String.valueOf(page),
                "game_id", gameId, "pid", pid, "id", id, "area_text", serverName);
    }

    public void getOpenAccountClassic(Activity activity, String gameId, ZhCallback<OpenAccountClassicInfo> callback) {
        post(activity, K_OPEN_ACCOUNT_CLASSIC, callback, OpenAccountClassicInfo.class, "game_id", gameId);
    }

    public void getUpGameCategoryList(Activity activity, int page, String limit, String outId, String sortId,
                                      String sizeId, ZhCallback<UpGameMoreData> callback) {
        upList(activity, K_UP_GAME_CATEGORY, page, limit, outId, sortId, sizeId, callback);
    }

    public void getUpGameNewList(Activity activity, int page, String limit, String sortId, String sizeId,
                                 ZhCallback<UpGameMoreData> callback) {
        // The new, hot and recommend lists send out_id as an empty field.
        upList(activity, K_UP_GAME_NEW, page, limit, null, sortId, sizeId, callback);
    }

    public void getUpGameHotList(Activity activity, int page, String limit, String sortId, String sizeId,
                                 ZhCallback<UpGameMoreData> callback) {
        upList(activity, K_UP_GAME_HOT, page, limit, null, sortId, sizeId, callback);
    }

    public void getUpGameRecommendList(Activity activity, int page, String limit, String sortId, String sizeId,
                                       ZhCallback<UpGameMoreData> callback) {
        upList(activity, K_UP_GAME_RECOMMEND, page, limit, null, sortId, sizeId, callback);
    }

    public void getUpGameCollectionList(Activity activity, String outId, int page, String limit, String sortId,
                                        String sizeId, ZhCallback<UpGameMoreData> callback) {
        upList(activity, K_UP_GAME_COLLECTION, page, limit, outId, sortId, sizeId, callback);
    }

    public void getUpGameMoreList(Activity activity, int page, String outId, String sortId, String sizeId,
                                  ZhCallback<UpGameMoreData> callback) {
        // This list sends limit as an empty field.
        upList(activity, K_UP_GAME_MORE, page, null, outId, sortId, sizeId, callback);
    }

    /**
     * All six lists send the same five names in the same order; a null argument gives an empty
     * field, not a missing one.
     */
    private void upList(Activity activity, String key, int page, String limit, String outId, String sortId,
                        String sizeId, ZhCallback<UpGameMoreData> callback) {
        post(activity, key, callback, UpGameMoreData.class, "page", String.valueOf(page), "limit", limit,
                "out_id", outId, "sort_id", sortId, "size_id", sizeId);
    }
}
