/*
 * Shows customer-service contact details and offers ways to reach support. onCreate fills the QQ
 * and QQ-group labels from the kefu config, and onClick joins the group, copies the phone label's
 * text or opens the contact helper. The static helpers open the service page in a header-carrying
 * web view or build the same page's address with the agent id as a query string.
 */
package com.a3733.gamebox.ui.etc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.api.ServerConfig;

import util.ClickGuard;
import util.ToastUtil2;

import manager.AgentManager;
import manager.ConfigManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.ui.BaseActivity;

import pay.ContactHelper;

import java.util.HashMap;
import java.util.Map;

public class ServiceCenterActivity extends BaseActivity {

    @BindView(R.id.tvKefuQQNum)
    TextView tvKefuQQNum;
    @BindView(R.id.tvQQGroupNum)
    TextView tvQQGroupNum;
    @BindView(R.id.tvKefuTelNum)
    TextView tvKefuTelNum;
    @BindView(R.id.tvJoinGroup)
    TextView tvJoinGroup;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvContactMe)
    TextView tvContactMe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    public void initToolbar(Toolbar toolBar) {
        toolBar.setTitle(R.string.customer_service_center);
        super.initToolbar(toolBar);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a kefu config, or with empty values, the labels keep the text they already have;
        // both are shown with a "QQ:" prefix.
        BeanConfigKefu kefu = ConfigManager.getInstance().getKefu();
        if (kefu != null) {
            String qq = kefu.getQq();
            if (!TextUtils.isEmpty(qq))
                tvKefuQQNum.setText("QQ:" + qq);
            String qqQun = kefu.getQqQun();
            if (!TextUtils.isEmpty(qqQun))
                tvQQGroupNum.setText("QQ:" + qqQun);
        }
    }

    @OnClick({R.id.tvJoinGroup, R.id.tvCall, R.id.tvContactMe})
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped.
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.tvJoinGroup:
                BeanConfigKefu kefu = ConfigManager.getInstance().getKefu();
                if (kefu != null) {
                    String qqKey = kefu.getQqQun();
                    if (!isEmpty(qqKey))
                        ToastUtil2.joinQqGroup(mActivity, qqKey);
                }
                break;
            case R.id.tvCall:
                // Copies whatever tvKefuTelNum currently shows; onCreate does not set that label.
                ToastUtil2.copyText(mActivity, getTextString(tvKefuTelNum));
                break;
            case R.id.tvContactMe:
                ContactHelper.openContact(mActivity);
                break;
        }
    }

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * A null or empty url falls back to the configured service url. The agent id travels as an
     * agent_id request header rather than in the address.
     */
    public static void start(Context context, String url) {
        if (TextUtils.isEmpty(url))
            url = ServerConfig.ServiceUrlProvider.getUrl();
        Map<String, String> headers = new HashMap<>();
        headers.put("agent_id", AgentManager.getInstance().getAgentId());
        WebViewActivity.startNoToolBar(context, url, headers);
    }

    /**
     * Builds base + "?" + key=value& for each header, then drops the last character. With the
     * single agent_id header and an agent id of 12, the result is <base>?agent_id=12.
     */
    public static String getServiceCenterUrl() {
        Map<String, String> headers = new HashMap<>();
        headers.put("agent_id", AgentManager.getInstance().getAgentId());

        StringBuilder buffer = new StringBuilder();
        buffer.append(ServerConfig.ServiceUrlProvider.getUrl());
        buffer.append("?");
        for (String key : headers.keySet()) {
            buffer.append(key)
                    .append("=")
                    .append(headers.get(key))
                    .append("&");
        }
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }
}
