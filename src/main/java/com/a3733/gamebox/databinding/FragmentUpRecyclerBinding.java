package com.a3733.gamebox.databinding;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * View binding of layout fragment_up_recycler.xml.
 */
public final class FragmentUpRecyclerBinding {

    @NonNull
    public final View root;

    private FragmentUpRecyclerBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentUpRecyclerBinding bind(@NonNull View root) {
        return new FragmentUpRecyclerBinding(root);
    }
}
