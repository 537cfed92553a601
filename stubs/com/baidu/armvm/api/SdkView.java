// Stand-in for the ARM VM SDK's render view, which no registry serves: a plain View the cloud
// phone would draw into.
package com.baidu.armvm.api;

import android.content.Context;
import android.view.View;

public class SdkView extends View {
    public SdkView(Context context) {
        super(context);
    }
}
