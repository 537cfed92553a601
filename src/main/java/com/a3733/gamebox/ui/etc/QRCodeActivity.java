/*
 * Scans QR codes with the camera and acts on the decoded text. start asks for the camera
 * permission and opens this screen only once it is granted. onCreate makes this activity the
 * reader's listener, and the reader then reports start, stop, error and read events back to it. A
 * read stops the preview and records the text. It then either opens the text in a web view, when
 * it starts with http, or shows it in a confirm dialog. copyDisabled links that dialog's checkbox
 * to its copy button.
 */
package com.a3733.gamebox.ui.etc;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import util.ActivityUtils;
import util.DialogUtil;
import util.LogUtil;
import util.PermissionCallback;
import util.PermissionHelper;
import util.ToastUtil2;

import manager.QRCodeRecordManager;

import butterknife.BindView;

import cn.luhaoming.libraries.util.ConfirmDialog;
import cn.luhaoming.libraries.widget.qrcodereaderview.QRCodeReaderView;
import cn.luhaoming.libraries.widget.qrcodereaderview.ScanBoxView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;

public class QRCodeActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.qrCodeReaderView)
    QRCodeReaderView qrCodeReaderView;
    @BindView(R.id.scanBoxView)
    ScanBoxView scanBoxView;
    /**
     * Set by the confirm dialog's checkbox; while true, the copy button puts nothing on the
     * clipboard. It lives on the activity, so the choice carries over to later dialogs on the same
     * screen.
     */
    public boolean copyDisabled;

    public static void start(Activity activity) {
        // The activity is launched only from the granted callback, so the scanner never opens
        // without camera access; a refusal shows an error dialog on the calling activity instead.
        PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                activity.getString(R.string.camera_permission_is_required_to_scan_qr_code),
                new PermissionCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        ActivityUtils.startActivity(activity, QRCodeActivity.class);
                    }

                    @Override
                    public void onDenied() {
                        DialogUtil.showErrorDialog(activity,
                                activity.getString(R.string.authorization_denied),
                                activity.getString(R.string.can_not_trace_qr_code_without_permission));
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etc_qrcode;
    }

    @Override
    public void initToolbar(Toolbar toolBar) {
        toolBar.setTitle(R.string.qr_code);
        super.initToolbar(toolBar);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        qrCodeReaderView.setOnQRCodeReadListener(this);
        // Refocuses every 2000 ms and uses the rear camera.
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setBackCamera();
    }

    @Override
    public void onQRCodeError() {
        // Hides the reader so no broken preview stays on screen behind the error dialog.
        qrCodeReaderView.setVisibility(View.GONE);
        DialogUtil.showErrorDialog(mActivity, getString(R.string.camera_failure), getString(R.string.qr_code_error));
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        LogUtil.debug(mTag, "onQRCodeRead -> " + text);

        // Stops decoding before the result is handled, so one code does not trigger repeated reads
        // while a dialog or web view opens.
        qrCodeReaderView.stopPreview();
        ToastUtil2.delay(mActivity, 100L);

        // Empty result: let the user scan again or leave
        if (isEmpty(text)) {
            // The first listener restarts the preview so the user can scan again; the second
            // closes the scanner.
            DialogUtil.showTwoButtonDialog(mActivity, getString(R.string.read_error), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            qrCodeReaderView.startPreview();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        } else {
            // Every non-empty result is recorded before the branch, so both links and plain text
            // end up in the scan history.
            QRCodeRecordManager.getInstance()
                    .addRecord(text);

            if (text.toLowerCase().startsWith("http")) {
                WebViewActivity.start(mActivity, text, true);
                finish();
            } else {
                showConfirmDialog(text);
            }
        }
    }

    @Override
    public void onQRCodeStart() {
        // Both callbacks are guarded against a null scanBoxView and only toggle the animated scan
        // line.
        if (scanBoxView != null) {
            scanBoxView.setEnableScanLine(true);
        }
    }

    @Override
    public void onQRCodeStop() {
        if (scanBoxView != null) {
            scanBoxView.setEnableScanLine(false);
        }
    }

    /**
     * The dialog is not cancelable, so the confirm button is the only way out, and it closes the
     * activity unless it is already finishing.
     */
    public final void showConfirmDialog(final String content) {
        final ConfirmDialog dialog = new ConfirmDialog(mActivity, content, getString(
                R.string.confirm), getString(R.string.copy_all));
        dialog.show();
        dialog.setCancelable(false);
        dialog.setClicklistener(new ConfirmDialog.ClickListener() {
            @Override
            public void onCancel() {
                // The copied clip is labelled with the qr_code_information string and holds the
                // full scanned text.
                if (!copyDisabled) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(getString(R.string.qr_code_information), content);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mActivity, R.string.qr_code_information_copied, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (!ActivityUtils.isFinishing(mActivity))
                    mActivity.finish();
            }

            @Override
            public void onCheckChanged(boolean isCheck) {
                copyDisabled = isCheck;
            }
        });
    }
}
