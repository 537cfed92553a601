package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GradientTextView;

/**
 * View binding of layout activity_zh_hao_identity_verification.xml.
 */
public final class ActivityZhHaoIdentityVerificationBinding {

    @NonNull
    public final View root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView desc;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EditText name;
    @NonNull
    public final EditText idNumber;
    @NonNull
    public final GradientTextView ok;

    private ActivityZhHaoIdentityVerificationBinding(@NonNull View root, @NonNull ImageView back, @NonNull TextView desc, @NonNull LinearLayout contentLayout, @NonNull EditText name, @NonNull EditText idNumber, @NonNull GradientTextView ok) {
        this.root = root;
        this.back = back;
        this.desc = desc;
        this.contentLayout = contentLayout;
        this.name = name;
        this.idNumber = idNumber;
        this.ok = ok;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityZhHaoIdentityVerificationBinding bind(@NonNull View root) {
        ImageView back = ViewBindings.find(root, R.id.back);
        TextView desc = ViewBindings.find(root, R.id.desc);
        LinearLayout contentLayout = ViewBindings.find(root, R.id.contentLayout);
        EditText name = ViewBindings.find(root, R.id.name);
        EditText idNumber = ViewBindings.find(root, R.id.idNumber);
        GradientTextView ok = ViewBindings.find(root, R.id.ok);
        return new ActivityZhHaoIdentityVerificationBinding(root, back, desc, contentLayout, name, idNumber, ok);
    }
}
