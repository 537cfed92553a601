/*
 * Builds the list of installed packages once, in onCreate on the main thread. It filters
 * PackageManager's packages by tab, converts them through AppInfoUtils into AppInfo entries, and
 * shows each as a two-line text row in a plain ArrayAdapter. The list does not refresh when apps
 * are installed or removed while the screen is open.
 */
package com.a3733.gamebox.ui.manage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.coupon.AppInfoUtils;

import com.a3733.gamebox.R;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

/**
 * Lists the installed apps. Tab 0 (extra "tab") lists the apps the user installed; any other tab
 * lists every installed package.
 */
public class AppManagerActivity extends AppCompatActivity {

    public static final String EXTRA_TAB = "tab";

    public static void start(Activity activity, int tab) {
        Intent intent = new Intent(activity, AppManagerActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.app_manager);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());

        // A missing extra gives 0, the user-apps tab.
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // A package without applicationInfo counts as non-system, so it also appears in tab 0.
            boolean system = info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (tab != 0 || !system) {
                packages.add(info);
            }
        }
        List<AppInfo> apps = AppInfoUtils.INSTANCE.fromPackageInfos(pm, packages, true);
        List<String> rows = new ArrayList<>();
        for (AppInfo app : apps) {
            // A null version name becomes "", so a row reads for example "Name\ncom.example.app  "
            // instead of ending in "null".
            rows.add(app.getName() + "\n" + app.getPackageName() + "  " + (app.getVersionName() == null ? "" : app.getVersionName()));
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
