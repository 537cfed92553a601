/*
 * Collects the views of the edit-user-info layout: a back button, three clickable rows for name,
 * sex and birthday, and the text views that show uid, name, sex and birthday. The constructor runs
 * one findViewById per field, and bind wraps it.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_zh_hao_edit_user_info.xml.
 */
public final class ActivityZhHaoEditUserInfoBinding {
    public final ImageView back;
    public final LinearLayout nameLayout;
    public final LinearLayout sexLayout;
    public final LinearLayout birthdayLayout;
    public final TextView uid;
    public final TextView tvName;
    public final TextView tvSex;
    public final TextView tvBirthday;

    /**
     * root must be the inflated layout or one of its ancestors, because findViewById searches only
     * its subtree; any id not found leaves that field null.
     */
    private ActivityZhHaoEditUserInfoBinding(View root) {
        back = root.findViewById(R.id.back);
        nameLayout = root.findViewById(R.id.nameLayout);
        sexLayout = root.findViewById(R.id.sexLayout);
        birthdayLayout = root.findViewById(R.id.birthdayLayout);
        uid = root.findViewById(R.id.uid);
        tvName = root.findViewById(R.id.tvName);
        tvSex = root.findViewById(R.id.tvSex);
        tvBirthday = root.findViewById(R.id.tvBirthday);
    }

    public static ActivityZhHaoEditUserInfoBinding bind(View root) {
        return new ActivityZhHaoEditUserInfoBinding(root);
    }
}
