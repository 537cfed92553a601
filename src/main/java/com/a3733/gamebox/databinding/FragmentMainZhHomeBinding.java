package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;

/**
 * View binding of layout fragment_main_zh_home.xml.
 */
public final class FragmentMainZhHomeBinding {

    @NonNull
    public final View root;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView enterEdit;
    @NonNull
    public final ImageView collectEnter;

    private FragmentMainZhHomeBinding(@NonNull View root, @NonNull LinearLayout titleLayout, @NonNull TextView enterEdit, @NonNull ImageView collectEnter) {
        this.root = root;
        this.titleLayout = titleLayout;
        this.enterEdit = enterEdit;
        this.collectEnter = collectEnter;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMainZhHomeBinding bind(@NonNull View root) {
        LinearLayout titleLayout = ViewBindings.find(root, R.id.titleLayout);
        TextView enterEdit = ViewBindings.find(root, R.id.enterEdit);
        ImageView collectEnter = ViewBindings.find(root, R.id.collectEnter);
        return new FragmentMainZhHomeBinding(root, titleLayout, enterEdit, collectEnter);
    }
}
