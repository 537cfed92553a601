/*
 * Binds a layout with no exposed views: bind ignores root and returns an empty holder.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

/**
 * View binding of layout fragment_up_recycler.xml.
 */
public final class FragmentUpRecyclerBinding {
    public static FragmentUpRecyclerBinding bind(View root) {
        return new FragmentUpRecyclerBinding();
    }
}
