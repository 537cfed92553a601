/*
 * Exposes the title, message, cancel and ok text views of the alert dialog layout, each found once
 * under the given root.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_alert.xml.
 */
public final class DialogZhHaoAlertBinding {
    public final TextView cancel;
    public final TextView ok;
    public final TextView title;
    public final TextView msg;

    private DialogZhHaoAlertBinding(View root) {
        cancel = root.findViewById(R.id.cancel);
        ok = root.findViewById(R.id.ok);
        title = root.findViewById(R.id.title);
        msg = root.findViewById(R.id.msg);
    }

    /**
     * A new holder is made on every call.
     */
    public static DialogZhHaoAlertBinding bind(View root) {
        return new DialogZhHaoAlertBinding(root);
    }
}
