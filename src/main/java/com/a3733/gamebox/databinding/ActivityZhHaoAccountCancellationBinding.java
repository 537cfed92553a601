/*
 * Finds the back image and the cancellation text of an inflated layout once and exposes them as
 * final fields.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_account_cancellation.xml.
 */
public final class ActivityZhHaoAccountCancellationBinding {
    public final ImageView back;
    public final TextView cancellation;

    private ActivityZhHaoAccountCancellationBinding(View root) {
        back = root.findViewById(R.id.back);
        cancellation = root.findViewById(R.id.cancellation);
    }

    /**
     * Nothing is cached: every call looks the views up again, and an id absent from root leaves
     * its field null.
     */
    public static ActivityZhHaoAccountCancellationBinding bind(View root) {
        return new ActivityZhHaoAccountCancellationBinding(root);
    }
}
