/*
 * Holds the views of the account-cancellation dialog: a code input with its send-code button, a
 * know check box, and the cancel and ok buttons.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_account_cancellation.xml.
 */
public final class DialogZhHaoAccountCancellationBinding {
    public final TextView cancel;
    public final TextView sendCode;
    public final TextView ok;
    public final CheckBox know;
    public final EditText code;

    /**
     * Lookups run only against the dialog root passed to bind; an id missing there leaves that
     * field null.
     */
    private DialogZhHaoAccountCancellationBinding(View root) {
        cancel = root.findViewById(R.id.cancel);
        sendCode = root.findViewById(R.id.sendCode);
        ok = root.findViewById(R.id.ok);
        know = root.findViewById(R.id.know);
        code = root.findViewById(R.id.code);
    }

    public static DialogZhHaoAccountCancellationBinding bind(View root) {
        return new DialogZhHaoAccountCancellationBinding(root);
    }
}
