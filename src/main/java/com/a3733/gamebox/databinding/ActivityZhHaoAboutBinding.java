/*
 * Looks up the back, version and icp views of an inflated layout once and keeps them in final
 * fields for the screen to use.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_about.xml.
 */
public final class ActivityZhHaoAboutBinding {
    public final ImageView back;
    public final TextView version;
    public final TextView icp;

    private ActivityZhHaoAboutBinding(View root) {
        back = root.findViewById(R.id.back);
        version = root.findViewById(R.id.version);
        icp = root.findViewById(R.id.icp);
    }

    /**
     * Each call builds a new holder; an id not found under root leaves its field null.
     */
    public static ActivityZhHaoAboutBinding bind(View root) {
        return new ActivityZhHaoAboutBinding(root);
    }
}
