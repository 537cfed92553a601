/*
 * Subclasses fill their views in onBind from a position alone, so each holder must reach the
 * adapter's data by itself.
 */
package cn.luhaoming.libraries.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder whose adapter hands it the position to show through onBind.
 */
public abstract class HMBaseViewHolder extends RecyclerView.ViewHolder {

    public HMBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBind(int position);
}
