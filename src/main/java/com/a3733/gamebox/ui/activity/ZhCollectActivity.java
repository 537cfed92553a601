/*
 * Fills a simple list with one row per item of the user's Zh list, fetching pages from ZhApi.
 * Scrolling to the last row calls loadPage. The loading and hasMore flags allow one request at a
 * time and stop paging after an empty page or an error. page holds the next page to ask for and
 * advances only after a page that had rows.
 */
package com.a3733.gamebox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ZhApi;
import app.api.ZhCallback;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.MyZhListData;
import com.a3733.gamebox.bean.ZhItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own Zh list, loaded page by page as the list is scrolled to its end.
 */
public class ZhCollectActivity extends AppCompatActivity {

    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZhCollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.my_collect);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        ListView listView = findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires often, so repeated calls at the end are dropped by loadPage's
                // guard while a request is still running.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        // Page 1 is requested at once; later pages come from the scroll listener.
        loadPage();
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        ZhApi.getInstance().getMyList(this, page, new ZhCallback<MyZhListData>() {
            @Override
            public void onOk(MyZhListData data) {
                loading = false;
                List<ZhItemBean> list = data == null || data.getData() == null ? null : data.getData().getList();
                // An empty or missing list is taken as the end, so no further requests are made.
                if (list == null || list.isEmpty()) {
                    hasMore = false;
                    return;
                }
                for (ZhItemBean item : list) {
                    // For example, game name A and title B give the row "A  B" with two spaces
                    // between them; without a name the row is just the title, and a null title
                    // adds nothing.
                    String name = TextUtils.isEmpty(item.getGameName()) ? "" : item.getGameName() + "  ";
                    rows.add(name + (item.getTitle() == null ? "" : item.getTitle()));
                }
                adapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onNg(int errCode, String errMsg) {
                // Any failure also ends paging, so a later scroll to the end will not try again.
                loading = false;
                hasMore = false;
            }
        });
    }
}
