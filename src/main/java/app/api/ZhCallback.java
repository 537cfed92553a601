/*
 * Defines the callback that receives a request's outcome. Subclasses must implement onOk for data
 * and onNg for an error code and message. They may override isSelfDealErr and isShowErrToast,
 * which return false for every code and true by default. The default handlers for earned points
 * and token errors open a dialog or the login screen, and each does nothing for an activity that
 * ActivityUtils reports invalid.
 */
package app.api;

import android.app.Activity;

import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.dialog.GetGoldCoinsDialog;

import java.util.List;

import util.ActivityUtils;

public abstract
class ZhCallback<T> {

    /**
     * CODE_ERR (0) and CODE_OK (1) are the plain failure and success codes; every named error
     * below is negative, and the encrypted-success codes are 2 and 3.
     */
    public static final int CODE_ERR = 0;

    /**
     * ZhApi.parseResponse maps a retcode of 200 to this value.
     */
    public static final int CODE_OK = 1;

    /**
     * 静默错误
     */
    public static final int CODE_ERR_QUIET = -1;
    /**
     * token 错误
     */
    public static final int CODE_ERR_TOKEN = -2;
    /**
     * token 超时
     */
    public static final int CODE_ERR_TOKEN_TIMEOUT = -3;
    /**
     * 服务器不可用
     */
    public static final int CODE_ERR_SERVER_DOWN = -4;
    /**
     * 需要升级
     */
    public static final int CODE_ERR_UPGRADE = -6;
    /**
     * 用户未绑定手机
     */
    public static final int CODE_ERR_NO_MOBILE = -8;

    /**
     * 用户未绑定身份证
     */
    public static final int CODE_ERR_NO_IDCARD = -9;

    /**
     * 需要SVIP权限
     */
    public static final int CODE_ERR_SVIP_REQUEST = -10;

    /**
     * 需要手机号登录
     */
    public static final int CODE_ERR_MOBILE_LOGIN = -11;

    /**
     * 需要联系客服
     */
    public static final int CODE_ERR_CONTACT_CUSTOMER_SERVICE = -36;
    /**
     * 赏金任务奖励领取失败
     */
    public static final int CODE_ERR_BOUNTY_TASK_REWARD_FAIL = -38;
    /**
     * 玩满10分钟后才能评论
     */
    public static final int CODE_ERR_PLAY_10_AFTER_COMMENT = -37;
    /**
     * 沙盒：用户未绑定身份证
     */
    public static final int CODE_ERR_SANDBOX_NO_IDCARD = -31;
    /**
     * 道具兑换时金币不足
     */
    public static final int CODE_ERR_PROP_EXCHANGE_COIN_INSUFFICIENT = -34;


    /**
     * 以弹窗形式显示错误
     */
    public static final int CODE_ERR_DIALOG = -30;

    /**
     * 时长不足
     */
    public static final int CODE_ERR_HMY_SHORT_OF_TIME = -40;

    /**
     * 云玩游戏签到，未开通云玩会员
     */
    public static final int CLOUD_GAME_TASK_DAY_SIGN_NO_VIP = -41;

    /**
     * 请求AES加密
     */
    public static final String CODE_REQUEST_AES = "112";

    /**
     * 请求RSA加密
     */
    public static final String CODE_REQUEST_RSA = "111";

    /**
     * 成功，响应AES加密
     */
    public static final int CODE_OK_AES_EN = 3;


    /**
     * 成功，响应RSA加密
     */
    public final static int CODE_OK_EN = 2;

    /**
     * 是否自己处理此错误
     */
    public boolean isSelfDealErr(int errCode){
        // The default is false for every code, so unless a subclass overrides it, no error is
        // marked as handled by the subclass.
        return false;
    }

    public boolean isShowErrToast(){
        return true;
    }

    /**
     * 成功回调
     */
    public abstract void onOk(T data);

    /**
     * 失败回调
     */
    public abstract void onNg(int errCode, String errMsg);

    /**
     * 获得金币回调
     */
    public void onPoints(Activity activity, List<BeanPoints> points) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        GetGoldCoinsDialog dialog = new GetGoldCoinsDialog(activity);
        // getPointsStr returns a StringBuilder, so toString gives the dialog its text.
        dialog.setMsg(getPointsStr(points).toString());
        dialog.show();
    }

    /**
     * Puts each point on its own line as rule name, text and number with no separator between
     * them, so two entries give two lines; a null or empty list gives an empty builder and a blank
     * message.
     */
    public static CharSequence getPointsStr(List<BeanPoints> points) {
        StringBuilder msg = new StringBuilder();
        if (points != null && !points.isEmpty()) {
            int size = points.size();
            for (int i = 0; i < size; i++) {
                // The newline goes before every entry except the first, so the text has no
                // trailing line break.
                if (i != 0) {
                    msg.append("\n");
                }
                BeanPoints point = points.get(i);
                msg.append(point.getRuleName());
                msg.append(point.getText());
                msg.append(point.getNum());
            }
        }
        return msg;
    }

    /**
     * token错误回调
     */
    public void onTokenError(Activity activity){
        // Nothing happens for an invalid activity; otherwise LoginActivity is started for a result
        // from it.
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        LoginActivity.startForResult(activity);
    }
}
