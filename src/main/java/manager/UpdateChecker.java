/*
 * Runs an update check for one activity. check shows a loading dialog and asks the backend. The
 * answer leads either to a toast that the app is current or to a dialog whose update button opens
 * the download URL. compareVersions compares the version names part by part as numbers, with parse
 * turning each part into an int. The activity is checked again in the callback because it may
 * close while the request runs.
 */
package manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.api.GameRequestApi;
import app.api.ZhCallback;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUpdate;

import util.ActivityUtils;
import util.AppInfoUtil;
import util.LoadingDialog;
import util.ToastUtil;

/** Asks the backend for the latest version and offers it when it is newer than the installed one. */
public class UpdateChecker {

    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void check() {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        LoadingDialog.show(activity);
        GameRequestApi.getInstance().checkUpdate(activity, new ZhCallback<JBeanUpdate>() {
            @Override
            public void onOk(JBeanUpdate bean) {
                // The loading dialog is dismissed before the validity check, so it goes away even
                // when the activity has closed.
                LoadingDialog.dismiss();
                if (ActivityUtils.isInvalid(activity)) {
                    return;
                }
                JBeanUpdate.DataBean data = bean == null ? null : bean.getData();
                String current = AppInfoUtil.getVersionName(activity);
                // A missing data block, or a version equal to or older than the installed one,
                // ends in the already-latest toast. A failed request ends in onNg with no message.
                if (data == null || compareVersions(data.getVersionName(), current) <= 0) {
                    ToastUtil.show(activity, activity.getString(R.string.util_already_latest));
                    return;
                }
                showUpdateDialog(data.getVersionName(), data.getUrl());
            }

            @Override
            public void onNg(int errCode, String errMsg) {
                LoadingDialog.dismiss();
            }
        });
    }

    private void showUpdateDialog(String versionName, String url) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.util_new_version)
                .setMessage(activity.getString(R.string.util_new_version_msg, versionName))
                .setNegativeButton(R.string.util_cancel, null)
                .setPositiveButton(R.string.util_update, (dialog, which) -> {
                    if (!TextUtils.isEmpty(url)) {
                        // ACTION_VIEW with the URL leaves it to the system to pick an app that
                        // opens the link.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .show();
    }

    /**
     * Compares dotted version names part by part as numbers ("6.10" &gt; "6.9"); a missing part
     * counts as 0 and a non-numeric part as 0. Null counts as "0".
     */
    static int compareVersions(String a, String b) {
        String[] pa = (a == null ? "0" : a).split("\\.");
        String[] pb = (b == null ? "0" : b).split("\\.");
        // Example: "6.10" against "6.9.1" finds 6 equal, then 10 greater than 9, and returns a
        // positive value before the third part is read. "1.0" against "1" pads the shorter name
        // with 0 and returns 0.
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int va = i < pa.length ? parse(pa[i]) : 0;
            int vb = i < pb.length ? parse(pb[i]) : 0;
            if (va != vb) {
                return Integer.compare(va, vb);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        // Non-digits are stripped first, so "2-beta" counts as 2 and "1a2" as 12.
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
