/*
 * Looks up the toolbar, the QR reader view and the scan box view of QRCodeActivity in the given
 * root view and stores them in the activity's fields. unbind clears those fields again. The
 * constructor needs the layout already inflated. unbind may run only once, because the nulled
 * target reference is also what detects a second call.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.luhaoming.libraries.widget.qrcodereaderview.QRCodeReaderView;
import cn.luhaoming.libraries.widget.qrcodereaderview.ScanBoxView;
import com.a3733.gamebox.R;

/**
 * Butterknife binding of QRCodeActivity: its @BindView fields.
 */
public class QRCodeActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. Null here is what makes a second unbind throw.
     */
    private QRCodeActivity target;

    @UiThread
    public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.qrCodeReaderView = Utils.findRequiredViewAsType(source, R.id.qrCodeReaderView, "field 'qrCodeReaderView'", QRCodeReaderView.class);
        target.scanBoxView = Utils.findRequiredViewAsType(source, R.id.scanBoxView, "field 'scanBoxView'", ScanBoxView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.qrCodeReaderView = null;
        target.scanBoxView = null;
    }
}
