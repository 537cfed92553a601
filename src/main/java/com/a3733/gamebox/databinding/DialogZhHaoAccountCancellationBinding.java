package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;

/**
 * View binding of layout dialog_zh_hao_account_cancellation.xml.
 */
public final class DialogZhHaoAccountCancellationBinding {

    @NonNull
    public final View root;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView sendCode;
    @NonNull
    public final TextView ok;
    @NonNull
    public final CheckBox know;
    @NonNull
    public final EditText code;

    private DialogZhHaoAccountCancellationBinding(@NonNull View root, @NonNull TextView cancel, @NonNull TextView sendCode, @NonNull TextView ok, @NonNull CheckBox know, @NonNull EditText code) {
        this.root = root;
        this.cancel = cancel;
        this.sendCode = sendCode;
        this.ok = ok;
        this.know = know;
        this.code = code;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogZhHaoAccountCancellationBinding bind(@NonNull View root) {
        TextView cancel = ViewBindings.find(root, R.id.cancel);
        TextView sendCode = ViewBindings.find(root, R.id.sendCode);
        TextView ok = ViewBindings.find(root, R.id.ok);
        CheckBox know = ViewBindings.find(root, R.id.know);
        EditText code = ViewBindings.find(root, R.id.code);
        return new DialogZhHaoAccountCancellationBinding(root, cancel, sendCode, ok, know, code);
    }
}
