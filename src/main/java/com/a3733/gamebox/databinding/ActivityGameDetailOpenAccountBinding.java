/*
 * Looks up six views of the open-account layout once by id and keeps them in final fields. It has
 * no listeners or state of its own.
 */
package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.a3733.cwbgamebox.widget.filter.ServerFilterView;
import com.a3733.cwbgamebox.widget.filter.SortFilterView;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_game_detail_open_account.xml.
 */
public final class ActivityGameDetailOpenAccountBinding {
    public final LinearLayout llServers;
    public final LinearLayout llSort;
    public final ServerFilterView serverFilter;
    public final SortFilterView sortFilter;
    public final TextView tvSortName;
    public final TextView tvServerName;

    /**
     * findViewById returns null for an id the root lacks, so a field is null when the layout has
     * no such view.
     */
    private ActivityGameDetailOpenAccountBinding(View root) {
        llServers = root.findViewById(R.id.llServers);
        llSort = root.findViewById(R.id.llSort);
        serverFilter = root.findViewById(R.id.serverFilter);
        sortFilter = root.findViewById(R.id.sortFilter);
        tvSortName = root.findViewById(R.id.tvSortName);
        tvServerName = root.findViewById(R.id.tvServerName);
    }

    /**
     * The only way to get an instance; each call does fresh lookups on the given root.
     */
    public static ActivityGameDetailOpenAccountBinding bind(View root) {
        return new ActivityGameDetailOpenAccountBinding(root);
    }
}
