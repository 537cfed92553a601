/*
 * Looks up the title layout, the enter-edit text and the collect-enter image of the home fragment
 * layout once and keeps them in final fields.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout fragment_main_zh_home.xml.
 */
public final class FragmentMainZhHomeBinding {
    public final LinearLayout titleLayout;
    public final TextView enterEdit;
    public final ImageView collectEnter;

    private FragmentMainZhHomeBinding(View root) {
        titleLayout = root.findViewById(R.id.titleLayout);
        enterEdit = root.findViewById(R.id.enterEdit);
        collectEnter = root.findViewById(R.id.collectEnter);
    }

    /**
     * root should be the fragment's inflated view; a fresh holder is built on each call.
     */
    public static FragmentMainZhHomeBinding bind(View root) {
        return new FragmentMainZhHomeBinding(root);
    }
}
