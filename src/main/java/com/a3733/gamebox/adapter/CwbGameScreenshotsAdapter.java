/*
 * Turns the game's big picture URLs into ImageBean items and hands them to HMBaseAdapter as a
 * single first page, so each setData replaces the row. The footer holder is replaced by a "more"
 * item whose click calls onMoreClicked. Whether that footer shows is set by the constructor flag,
 * and as with any HMBaseAdapter footer, it appears only when there is at least one screenshot.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.luhaoming.libraries.base.HMBaseViewHolder;
import cn.luhaoming.libraries.photoviewer.ImageBean;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Screenshots of a game (its large pictures) in a row, optionally ended by a "more" item.
 */
public class CwbGameScreenshotsAdapter extends HMBaseAdapter<ImageBean> {

    /**
     * onItemClicked gets the clicked view and the screenshot's index in the list, without the
     * header offset.
     */
    public interface OnItemClickedListener {
        void onItemClicked(View v, int position);

        void onMoreClicked();
    }

    private OnItemClickedListener onItemClickedListener;

    /**
     * @param showFooter whether the "more" item ends the row
     */
    public CwbGameScreenshotsAdapter(Activity activity, boolean showFooter) {
        super(activity);
        // Goes through setEnableFooter, which refreshes the whole adapter only when the value
        // changes.
        setEnableFooter(showFooter);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        onItemClickedListener = listener;
    }

    /** Shows the game's large pictures, replacing what was shown. */
    public void setData(BeanGame game) {
        List<ImageBean> list = new ArrayList<>();
        // A missing game, morepic or big list gives an empty list. That clears the row and also
        // hides the footer.
        if (game != null && game.getMorepic() != null && game.getMorepic().getBig() != null) {
            for (String url : game.getMorepic().getBig()) {
                list.add(new ImageBean(url));
            }
        }
        // true marks a first page, so earlier screenshots are dropped before these are added.
        addItems(list, true);
    }

    @Override
    protected HMBaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_cwb_game_screenshot, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(final int position) {
                ImageView ivImage = view.findViewById(R.id.ivImage);
                // getItem takes the adapter position and removes the header offset itself.
                ImageLoader.displayImage(mActivity, getItem(position).getUrl(), ivImage);
                view.setOnClickListener(v -> {
                    if (onItemClickedListener != null) {
                        // Uses the position captured at bind. For example, with a header, adapter
                        // position 3 is reported as 2, its index in getItems.
                        onItemClickedListener.onItemClicked(v, position - getHeaderCount());
                    }
                });
            }
        };
    }

    @Override
    protected HMBaseViewHolder onCreateFooterHolder(ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.item_cwb_game_screenshot_more, parent, false);
        return new HMBaseViewHolder(view) {
            @Override
            public void onBind(int position) {
                // The footer's position is not used, and its click only reports that more was
                // asked for.
                view.setOnClickListener(v -> {
                    if (onItemClickedListener != null) onItemClickedListener.onMoreClicked();
                });
            }
        };
    }
}
