package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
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
    public static ActivityZhHaoEditUserInfoBinding bind(@NonNull View root) {
        ImageView back = ViewBindings.find(root, R.id.back);
        LinearLayout nameLayout = ViewBindings.find(root, R.id.nameLayout);
        LinearLayout sexLayout = ViewBindings.find(root, R.id.sexLayout);
        LinearLayout birthdayLayout = ViewBindings.find(root, R.id.birthdayLayout);
        TextView uid = ViewBindings.find(root, R.id.uid);
        TextView tvName = ViewBindings.find(root, R.id.tvName);
        TextView tvSex = ViewBindings.find(root, R.id.tvSex);
        TextView tvBirthday = ViewBindings.find(root, R.id.tvBirthday);
        return new ActivityZhHaoEditUserInfoBinding(root, back, nameLayout, sexLayout, birthdayLayout, uid, tvName, tvSex, tvBirthday);
    }
}
