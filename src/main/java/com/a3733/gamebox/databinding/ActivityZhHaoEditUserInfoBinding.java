package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_edit_user_info.xml.
 */
public final class ActivityZhHaoEditUserInfoBinding {

    @NonNull
    public final View root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final LinearLayout sexLayout;
    @NonNull
    public final LinearLayout birthdayLayout;
    @NonNull
    public final TextView uid;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvBirthday;

    private ActivityZhHaoEditUserInfoBinding(@NonNull View root, @NonNull ImageView back, @NonNull LinearLayout nameLayout, @NonNull LinearLayout sexLayout, @NonNull LinearLayout birthdayLayout, @NonNull TextView uid, @NonNull TextView tvName, @NonNull TextView tvSex, @NonNull TextView tvBirthday) {
        this.root = root;
        this.back = back;
        this.nameLayout = nameLayout;
        this.sexLayout = sexLayout;
        this.birthdayLayout = birthdayLayout;
        this.uid = uid;
        this.tvName = tvName;
        this.tvSex = tvSex;
        this.tvBirthday = tvBirthday;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityZhHaoEditUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_zh_hao_edit_user_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityZhHaoEditUserInfoBinding bind(@NonNull View root) {
        ImageView back = root.findViewById(R.id.back);
        if (back == null) throw missing(root, R.id.back);
        LinearLayout nameLayout = root.findViewById(R.id.nameLayout);
        if (nameLayout == null) throw missing(root, R.id.nameLayout);
        LinearLayout sexLayout = root.findViewById(R.id.sexLayout);
        if (sexLayout == null) throw missing(root, R.id.sexLayout);
        LinearLayout birthdayLayout = root.findViewById(R.id.birthdayLayout);
        if (birthdayLayout == null) throw missing(root, R.id.birthdayLayout);
        TextView uid = root.findViewById(R.id.uid);
        if (uid == null) throw missing(root, R.id.uid);
        TextView tvName = root.findViewById(R.id.tvName);
        if (tvName == null) throw missing(root, R.id.tvName);
        TextView tvSex = root.findViewById(R.id.tvSex);
        if (tvSex == null) throw missing(root, R.id.tvSex);
        TextView tvBirthday = root.findViewById(R.id.tvBirthday);
        if (tvBirthday == null) throw missing(root, R.id.tvBirthday);
        return new ActivityZhHaoEditUserInfoBinding(root, back, nameLayout, sexLayout, birthdayLayout, uid, tvName, tvSex, tvBirthday);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
