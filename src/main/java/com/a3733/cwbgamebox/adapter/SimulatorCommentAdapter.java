/*
 * Binds each comment into an item_simulator_comment row, filling only the support count and its
 * selected state; other views in the layout stay as inflated.
 */
package com.a3733.cwbgamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.luhaoming.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.HMBaseAdapter;
import com.a3733.gamebox.bean.cy.BeanComment;

/**
 * Comments of a game; each row shows its like count, selected when the user liked it.
 */
public class SimulatorCommentAdapter extends HMBaseAdapter<BeanComment> {

    public SimulatorCommentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected HMBaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_simulator_comment, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(int position) {
                BeanComment comment = getItem(position);
                TextView tvSupport = view.findViewById(R.id.tvSupport);
                // String.valueOf is needed because setText(int) would treat the count as a string
                // resource id.
                tvSupport.setText(String.valueOf(comment.getSupportCount()));
                // The selected state lets any state-list colour or drawable on the view mark a
                // comment the user liked.
                tvSupport.setSelected(comment.isSupport());
            }
        };
    }
}
