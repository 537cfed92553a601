/*
 * Looks up the back button, the account-cancellation entry and the version text of the setting
 * layout once and exposes them as final fields.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_setting.xml.
 */
public final class ActivityZhHaoSettingBinding {
    public final ImageView back;
    public final TextView accountCancellation;
    public final TextView version;

    private ActivityZhHaoSettingBinding(View root) {
        back = root.findViewById(R.id.back);
        accountCancellation = root.findViewById(R.id.accountCancellation);
        version = root.findViewById(R.id.version);
    }

    /**
     * Returns a fresh holder on every call, reading the views under root.
     */
    public static ActivityZhHaoSettingBinding bind(View root) {
        return new ActivityZhHaoSettingBinding(root);
    }
}
