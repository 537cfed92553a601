/*
 * Holds the views of the identity-verification layout: back button, description, a content area
 * with name and ID-number inputs, and an ok button that is a GradientTextView. bind looks them up
 * once under the given root.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GradientTextView;

/**
 * View binding of layout activity_zh_hao_identity_verification.xml.
 */
public final class ActivityZhHaoIdentityVerificationBinding {
    public final ImageView back;
    public final TextView desc;
    public final LinearLayout contentLayout;
    public final EditText name;
    public final EditText idNumber;
    public final GradientTextView ok;

    /**
     * Each lookup is independent, so one missing id nulls only its own field and nothing is thrown
     * here.
     */
    private ActivityZhHaoIdentityVerificationBinding(View root) {
        back = root.findViewById(R.id.back);
        desc = root.findViewById(R.id.desc);
        contentLayout = root.findViewById(R.id.contentLayout);
        name = root.findViewById(R.id.name);
        idNumber = root.findViewById(R.id.idNumber);
        ok = root.findViewById(R.id.ok);
    }

    public static ActivityZhHaoIdentityVerificationBinding bind(View root) {
        return new ActivityZhHaoIdentityVerificationBinding(root);
    }
}
