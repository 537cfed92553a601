/*
 * A single-choice dialog for picking the sub-account that receives a gift. initData fills the list
 * before the dialog is shown, onCreate builds the rows once, and the first tap on a row dismisses
 * the dialog and hands that account to the OnSelectListener. There is no confirm button, so the
 * checked row only marks the current choice. The names helper builds the row texts for this dialog
 * and the coupon dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sub-accounts a gift can go to; tapping one closes the dialog and reports it to the
 * select listener.
 */
public class XiaohaoGiftSelectDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(XiaoHaoAccountBean account);
    }

    private final List<XiaoHaoAccountBean> accounts = new ArrayList<>();
    private XiaoHaoAccountBean selected;
    private OnSelectListener onSelectListener;

    public XiaohaoGiftSelectDialog(Activity activity) {
        super(activity, R.style.DialogStyleCenter);
    }

    /** The accounts to list; {@code selected} (may be null) is shown checked. */
    public void initData(List<XiaoHaoAccountBean> list, XiaoHaoAccountBean selected) {
        accounts.clear();
        if (list != null) accounts.addAll(list);
        // The selection is kept as given, with no fallback to the first account, so a null
        // selection leaves every row unchecked.
        this.selected = selected;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xiaohao_select);
        // The list is read only here, so a later initData call does not reach rows already built.
        findViewById(R.id.tvEmpty).setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
        ListView lvAccounts = findViewById(R.id.lvAccounts);
        lvAccounts.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names(accounts)));
        int index = accounts.indexOf(selected);
        if (index >= 0) lvAccounts.setItemChecked(index, true);
        lvAccounts.setOnItemClickListener((parent, view, position, id) -> {
            // The account is read before dismiss, so the listener gets the tapped account while
            // the dialog is closing.
            XiaoHaoAccountBean account = accounts.get(position);
            dismiss();
            if (onSelectListener != null) onSelectListener.onSelect(account);
        });
    }

    /** Row texts: the nickname, or the id when there is none. */
    static List<String> names(List<XiaoHaoAccountBean> list) {
        List<String> names = new ArrayList<>();
        for (XiaoHaoAccountBean bean : list) {
            // Rows line up with list positions, so a click position indexes accounts directly.
            // Example: an empty nickname and id 42 show "42".
            names.add(TextUtils.isEmpty(bean.getNickname()) ? String.valueOf(bean.getId()) : bean.getNickname());
        }
        return names;
    }
}
