package com.a3733.gamebox.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.a3733.cwbgamebox.widget.filter.ServerFilterView;
import com.a3733.cwbgamebox.widget.filter.SortFilterView;
import com.a3733.cwbgamebox.ui.base.ViewBindings;
import com.a3733.gamebox.R;

/**
 * View binding of layout activity_game_detail_open_account.xml.
 */
public final class ActivityGameDetailOpenAccountBinding {

    @NonNull
    public final View root;
    @NonNull
    public final LinearLayout llServers;
    @NonNull
    public final LinearLayout llSort;
    @NonNull
    public final ServerFilterView serverFilter;
    @NonNull
    public final SortFilterView sortFilter;
    @NonNull
    public final TextView tvSortName;
    @NonNull
    public final TextView tvServerName;

    private ActivityGameDetailOpenAccountBinding(@NonNull View root, @NonNull LinearLayout llServers, @NonNull LinearLayout llSort, @NonNull ServerFilterView serverFilter, @NonNull SortFilterView sortFilter, @NonNull TextView tvSortName, @NonNull TextView tvServerName) {
        this.root = root;
        this.llServers = llServers;
        this.llSort = llSort;
        this.serverFilter = serverFilter;
        this.sortFilter = sortFilter;
        this.tvSortName = tvSortName;
        this.tvServerName = tvServerName;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityGameDetailOpenAccountBinding bind(@NonNull View root) {
        LinearLayout llServers = ViewBindings.find(root, R.id.llServers);
        LinearLayout llSort = ViewBindings.find(root, R.id.llSort);
        ServerFilterView serverFilter = ViewBindings.find(root, R.id.serverFilter);
        SortFilterView sortFilter = ViewBindings.find(root, R.id.sortFilter);
        TextView tvSortName = ViewBindings.find(root, R.id.tvSortName);
        TextView tvServerName = ViewBindings.find(root, R.id.tvServerName);
        return new ActivityGameDetailOpenAccountBinding(root, llServers, llSort, serverFilter, sortFilter, tvSortName, tvServerName);
    }
}
