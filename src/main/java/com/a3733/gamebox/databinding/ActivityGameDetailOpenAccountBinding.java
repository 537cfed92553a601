package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.a3733.cwbgamebox.widget.filter.ServerFilterView;
import com.a3733.cwbgamebox.widget.filter.SortFilterView;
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
    public static ActivityGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game_detail_open_account, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each bound view by id; throws NullPointerException naming the id when one is missing.
     */
    @NonNull
    public static ActivityGameDetailOpenAccountBinding bind(@NonNull View root) {
        LinearLayout llServers = root.findViewById(R.id.llServers);
        if (llServers == null) throw missing(root, R.id.llServers);
        LinearLayout llSort = root.findViewById(R.id.llSort);
        if (llSort == null) throw missing(root, R.id.llSort);
        ServerFilterView serverFilter = root.findViewById(R.id.serverFilter);
        if (serverFilter == null) throw missing(root, R.id.serverFilter);
        SortFilterView sortFilter = root.findViewById(R.id.sortFilter);
        if (sortFilter == null) throw missing(root, R.id.sortFilter);
        TextView tvSortName = root.findViewById(R.id.tvSortName);
        if (tvSortName == null) throw missing(root, R.id.tvSortName);
        TextView tvServerName = root.findViewById(R.id.tvServerName);
        if (tvServerName == null) throw missing(root, R.id.tvServerName);
        return new ActivityGameDetailOpenAccountBinding(root, llServers, llSort, serverFilter, sortFilter, tvSortName, tvServerName);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
