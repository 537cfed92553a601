/*
 * Runs an item purchase in two server steps: startPay creates an order through ZhApi, then
 * requestPayment asks GameRequestApi for WeChat or Alipay payment data, and openPayPage sends the
 * user to a browser or an in-app page. Both responses are kept in the singleton's fields, buyOrder
 * and buyOrder2. When a caller later invokes checkAndShowConfirm and both are set, a dialog asks
 * whether payment succeeded. Its callback asks the server via checkPayOrder, which posts a success
 * event and clears the stored order state.
 */
package pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import util.LoadingDialog
import util.ToastUtil

import bus.EventBus

import app.api.GameRequestApi
import app.api.ZhApi
import app.api.ZhCallback

import com.a3733.cwbgamebox.bean.CreateBuyGameOrder
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder2
import com.a3733.cwbgamebox.ui.mine.PayLoadingActivity
import com.a3733.cwbgamebox.widget.dialog.ConfirmNewDialog
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.ZhBuyGameOrderData
import com.a3733.gamebox.bean.ZhItemBean
import com.a3733.gamebox.bean.rxbus.RxBusZhPayResultEvent
import com.a3733.gamebox.ui.etc.WebViewActivity

/**
 * 商品支付管理：下单、拉起支付并确认支付结果
 */
class ZhPayManager {

    companion object {

        /**
         * Created lazily by getInstance, so every caller shares the same in-flight order state.
         */
        private var instance: ZhPayManager? = null

        @Synchronized
        fun getInstance(): ZhPayManager {
            if (instance == null) {
                instance = ZhPayManager()
            }
            return instance!!
        }

    }

    /**
     * Kept so the success event can carry the purchased item's id.
     */
    private var item: ZhItemBean? = null
    /**
     * Decides both the payType sent to payOrder and which branch openPayPage takes.
     */
    private var wxPay = true

    /**
     * Both order fields must be non-null before the confirm dialog appears, and checkPayResult
     * clears both once the server answers.
     */
    private var buyOrder: CreateBuyGameOrder? = null
    private var buyOrder2: CreateBuyGameOrder2? = null
    private var confirmDialog: ConfirmNewDialog? = null

    fun startPay(activity: Activity?, mItemBean: ZhItemBean?, isWxPay: Boolean, amount: String) {
        // Resetting first keeps a confirm dialog or order left over from an earlier attempt from
        // showing for this one.
        confirmDialog = null
        buyOrder = null
        buyOrder2 = null
        LoadingDialog.show(activity, "唤起支付中,请稍等...")
        item = mItemBean
        wxPay = isWxPay
        ZhApi.getInstance().buyGameOrder(activity, item?.id, amount, isWxPay, object : ZhCallback<ZhBuyGameOrderData?>() {
            override fun onOk(bean: ZhBuyGameOrderData?) {
                // Stored even when the checks below fail, but the dialog still stays hidden
                // because buyOrder2 is only set after payOrder succeeds.
                buyOrder = bean?.data
                // Moves on only when the outer retcode is 200 and the inner code is 1; any other
                // reply just closes the loading dialog.
                if (bean != null && bean.retcode == 200 && bean.data?.code == 1) {
                    requestPayment(activity, bean.data?.data)
                } else {
                    LoadingDialog.dismiss()
                }
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                LoadingDialog.dismiss()
            }
        })
    }

    @Synchronized
    fun checkAndShowConfirm(mActivity: Activity?) {
        synchronized(Unit) {
            // For example, if the user returns before payOrder has answered, buyOrder2 is still
            // null and no dialog is shown.
            if (buyOrder != null && buyOrder2 != null) {
                showConfirmDialog(mActivity)
            }
        }
    }

    private fun requestPayment(activity: Activity?, data: CreateBuyGameOrder.Data?) {
        // "wx" selects WeChat and "zfb_dmf" selects Alipay for the server request.
        val payType = if (wxPay) "wx" else "zfb_dmf"
        GameRequestApi.getInstance().payOrder(
            activity,
            data?.orderId,
            data?.orderType.toString(),
            payType,
            object : ZhCallback<CreateBuyGameOrder2?>() {
                override fun onOk(bean: CreateBuyGameOrder2?) {
                    // A positive code marks usable payment data; anything else only closes the
                    // loading dialog.
                    if (bean?.code!! > 0) {
                        buyOrder2 = bean
                        // 1 sends openPayPage to the WeChat branch and 0 to the Alipay branch.
                        val payPageType = if (wxPay) 1 else 0
                        LoadingDialog.dismiss()
                        openPayPage(activity, payPageType, bean)
                    } else {
                        LoadingDialog.dismiss()
                    }
                }

                override fun onNg(errCode: Int, errMsg: String?) {
                    LoadingDialog.dismiss()
                }
            })
    }

    private fun openPayPage(mActivity: Activity?, type: Int, bean: CreateBuyGameOrder2?) {
        // Each branch prefers an external browser link and otherwise falls back to an in-app page;
        // if both fields are empty, a toast is shown.
        if (type == 0 /*zfb*/) {
            if (!TextUtils.isEmpty(bean?.data?.alipay_url)) {
                openInBrowser(mActivity, bean?.data?.alipay_url ?: return)
                return
            }
            if (!TextUtils.isEmpty(bean?.data?.html)) {
                PayLoadingActivity.start(mActivity, bean?.data?.html)
                return
            }
        } else { /*wx*/
            if (!TextUtils.isEmpty(bean?.data?.param_url)) {
                openInBrowser(mActivity, bean?.data?.param_url ?: return)
                return
            }
            if (!TextUtils.isEmpty(bean?.data?.url)) {
                WebViewActivity.start(mActivity, bean?.data?.url)
                return
            }
        }
        ToastUtil.show(mActivity, "支付链接或者数据不存在")
    }

    private fun checkPayResult(activity: Activity?) {
        // Queries with the id and type from the first order response, not from buyOrder2.
        GameRequestApi.getInstance().checkPayOrder(activity, buyOrder?.data?.orderId, buyOrder?.data?.orderType.toString(), object : ZhCallback<CreateBuyGameOrder2?>() {
            override fun onOk(bean: CreateBuyGameOrder2?) {
                if (bean?.code!! > 0) {
                    ToastUtil.show(activity, "支付成功")
                    EventBus.getInstance().post(
                        RxBusZhPayResultEvent(
                            item?.id,
                            true
                        )
                    )
                }
                // Cleared whatever the outcome, so checkAndShowConfirm stays silent until a new
                // payment starts.
                buyOrder = null
                buyOrder2 = null
            }

            override fun onNg(errCode: Int, errMsg: String?) {
                buyOrder = null
                buyOrder2 = null
            }
        })
    }

    private fun openInBrowser(
        mActivity: Activity?,
        url: String
    ) {
        // An exception from startActivity, such as no app being able to open the URL, is caught
        // and only printed.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            mActivity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showConfirmDialog(activity: Activity?) {
        // Built once per payment, because startPay resets confirmDialog, while the listener is set
        // again on every call.
        if (confirmDialog == null) {
            confirmDialog = activity?.let { ConfirmNewDialog(it, "是否支付成功", "否", "是") }
            confirmDialog?.setRightBtn(R.drawable.shape_ff4052_r18)
        }

        // The callback runs checkPayResult, so success is taken from the server's checkPayOrder
        // result.
        confirmDialog?.setOnDismissClickLister {
            checkPayResult(activity)
        }

        confirmDialog?.show()
    }
}
