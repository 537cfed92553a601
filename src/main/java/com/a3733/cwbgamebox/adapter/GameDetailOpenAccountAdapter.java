/*
 * Binds open-account entries into rows of title, server text and content, using the inflater and
 * item access of HMBaseAdapter. setRuleDocument rebuilds a single header view from the rule text
 * on every call, or removes the header when there is no text. The stored document can be read back
 * with getRuleDocument.
 */
package com.a3733.cwbgamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.luhaoming.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.bean.OpenAccountClassicInfo;
import com.a3733.cwbgamebox.bean.OpenAccountInfo;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.HMBaseAdapter;

/**
 * Open accounts of a game (title, server, content); the rule document, once set, heads the list.
 */
public class GameDetailOpenAccountAdapter extends HMBaseAdapter<OpenAccountInfo.DataBean> {
    /**
     * Last value passed to setRuleDocument, kept even when it produced no header.
     */
    private OpenAccountClassicInfo.RuleDocument ruleDocument;

    public GameDetailOpenAccountAdapter(Activity activity) {
        super(activity);
    }

    public OpenAccountClassicInfo.RuleDocument getRuleDocument() {
        return ruleDocument;
    }

    public void setRuleDocument(OpenAccountClassicInfo.RuleDocument ruleDocument) {
        this.ruleDocument = ruleDocument;
        // A null document or empty description clears any earlier header rather than showing a
        // blank one.
        if (ruleDocument == null || TextUtils.isEmpty(ruleDocument.getRule_description())) {
            setHeaderViewHolder(null);
            return;
        }
        // Inflated without a parent, so explicit RecyclerView layout params are set to make it
        // full width.
        final TextView tvRule = (TextView) mInflater.inflate(R.layout.item_open_account_rule, null, false);
        tvRule.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvRule.setText(ruleDocument.getRule_description());
        // The text is set once here, so onBind has nothing left to refresh.
        setHeaderViewHolder(new HMBaseViewHolder(tvRule) {
            @Override
            public void onBind(int position) {
            }
        });
    }

    @Override
    protected HMBaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The row's text views are looked up by id on each bind, not cached in the holder.
        final View view = mInflater.inflate(R.layout.item_open_account, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(int position) {
                OpenAccountInfo.DataBean item = getItem(position);
                ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle());
                ((TextView) view.findViewById(R.id.tvArea)).setText(item.getArea_text());
                ((TextView) view.findViewById(R.id.tvContent)).setText(item.getContent());
            }
        };
    }
}
