/*
 * Registers a broadcast receiver, adding the exported flag only when the app targets and runs on
 * API 34 or later, where that flag is required; a null context does nothing.
 */
package app.coupon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object ReceiverRegistrar {
    fun register(context: Context?, receiver: BroadcastReceiver?, filter: IntentFilter?) {
        if (context == null) return
        val targetSdk = context.applicationInfo.targetSdkVersion
        if (targetSdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
