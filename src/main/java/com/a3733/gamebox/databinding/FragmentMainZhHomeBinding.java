package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    public static FragmentMainZhHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_zh_home, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static FragmentMainZhHomeBinding bind(@NonNull View root) {
        LinearLayout titleLayout = root.findViewById(R.id.titleLayout);
        if (titleLayout == null) throw missing(root, R.id.titleLayout);
        TextView enterEdit = root.findViewById(R.id.enterEdit);
        if (enterEdit == null) throw missing(root, R.id.enterEdit);
        ImageView collectEnter = root.findViewById(R.id.collectEnter);
        if (collectEnter == null) throw missing(root, R.id.collectEnter);
        return new FragmentMainZhHomeBinding(root, titleLayout, enterEdit, collectEnter);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
