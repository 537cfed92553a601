package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    public static ActivityZhHaoIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zh_hao_identity_verification, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityZhHaoIdentityVerificationBinding bind(@NonNull View root) {
        ImageView back = root.findViewById(R.id.back);
        if (back == null) throw missing(root, R.id.back);
        TextView desc = root.findViewById(R.id.desc);
        if (desc == null) throw missing(root, R.id.desc);
        LinearLayout contentLayout = root.findViewById(R.id.contentLayout);
        if (contentLayout == null) throw missing(root, R.id.contentLayout);
        EditText name = root.findViewById(R.id.name);
        if (name == null) throw missing(root, R.id.name);
        EditText idNumber = root.findViewById(R.id.idNumber);
        if (idNumber == null) throw missing(root, R.id.idNumber);
        GradientTextView ok = root.findViewById(R.id.ok);
        if (ok == null) throw missing(root, R.id.ok);
        return new ActivityZhHaoIdentityVerificationBinding(root, back, desc, contentLayout, name, idNumber, ok);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
