/*
 * A single-choice dialog for giving a coupon to one sub-account. Callers fill it with initData and
 * the setters, onCreate builds the list and buttons, and the get button dismisses the dialog and
 * then passes the chosen account to the OnSelectListener. Each setter calls bind, which returns
 * early until onCreate has found the views. onCreate then calls bind itself, so a style or text
 * set before the dialog is shown still applies. Row labels come from
 * XiaohaoGiftSelectDialog.names, which the gift dialog uses as well.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sub-accounts a coupon (or welfare) can go to. Tapping a row selects it; the get button
 * closes the dialog and reports the selected account to the select listener.
 */
public class XiaohaoCouponSelectDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(XiaoHaoAccountBean account);
    }

    private final List<XiaoHaoAccountBean> accounts = new ArrayList<>();
    /**
     * Holds the account the get button will report: it starts as the one initData chose and then
     * follows each row tap.
     */
    private XiaoHaoAccountBean selected;
    private JBeanAllCoupon.DataBean.BeanAllCoupon coupon;
    private boolean green;
    private String getText;
    private OnSelectListener onSelectListener;
    private TextView tvCoupon;
    private TextView btnGet;

    public XiaohaoCouponSelectDialog(Activity activity) {
        super(activity, R.style.DialogStyleCenter);
    }

    public void setCoupon(JBeanAllCoupon.DataBean.BeanAllCoupon coupon) {
        this.coupon = coupon;
        bind();
    }

    /** The accounts to list; {@code selected} (may be null, then the first) starts selected. */
    public void initData(List<XiaoHaoAccountBean> list, XiaoHaoAccountBean selected) {
        accounts.clear();
        if (list != null) accounts.addAll(list);
        // Example: a list [A, B] with a null selected picks A. An empty or null list leaves
        // nothing selected, and the get button then does nothing.
        this.selected = selected != null ? selected : (accounts.isEmpty() ? null : accounts.get(0));
    }

    /** true: green get button, false: orange. */
    public void setBtnStyle(boolean isGreen) {
        this.green = isGreen;
        bind();
    }

    /** Text of the get button. */
    public void setGetText(String text) {
        this.getText = text;
        bind();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xiaohao_select);
        tvCoupon = findViewById(R.id.tvCoupon);
        btnGet = findViewById(R.id.btnGet);
        // With no accounts, the get button is hidden and the empty text is shown instead. Both are
        // decided once here, so initData has to run before the dialog is shown.
        btnGet.setVisibility(accounts.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tvEmpty).setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);

        ListView lvAccounts = findViewById(R.id.lvAccounts);
        lvAccounts.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice,
                XiaohaoGiftSelectDialog.names(accounts)));
        // indexOf matches with the bean's equals, and -1 leaves no row checked.
        int index = accounts.indexOf(selected);
        if (index >= 0) lvAccounts.setItemChecked(index, true);
        lvAccounts.setOnItemClickListener((parent, view, position, id) -> selected = accounts.get(position));
        btnGet.setOnClickListener(v -> {
            if (selected == null) return;
            // The dialog is dismissed before the listener is told, so the listener runs while this
            // dialog is already closing.
            XiaoHaoAccountBean account = selected;
            dismiss();
            if (onSelectListener != null) onSelectListener.onSelect(account);
        });
        bind();
    }

    private void bind() {
        // The views are null until onCreate has run, and the bind call at the end of onCreate
        // applies the values set earlier.
        if (btnGet == null) {
            return;
        }
        btnGet.setBackgroundResource(green ? R.drawable.btn_green : R.drawable.btn_orange);
        if (!TextUtils.isEmpty(getText)) btnGet.setText(getText);
        if (coupon != null) {
            tvCoupon.setVisibility(View.VISIBLE);
            // Example: money "10" and title "Coupon" give "10  Coupon". An empty money drops the
            // amount and its two spaces, and a null title shows as nothing.
            String money = TextUtils.isEmpty(coupon.getMoney()) ? "" : coupon.getMoney() + "  ";
            tvCoupon.setText(money + (coupon.getTitle() == null ? "" : coupon.getTitle()));
        } else {
            tvCoupon.setVisibility(View.GONE);
        }
    }
}
