/*
 * Shows one install dialog at a time for a sandbox app and tracks which app it is for in
 * currentAppName. showGameInstallDialog first checks whether the game is installed for user 0 and
 * up to date, and if so opens the splash screen instead of a dialog. showInstallDialog adds a
 * lifecycle callback that closes the dialog when an activity is destroyed, replaces any older
 * dialog, then shows the new one. The shared instance comes from getInstance, which is
 * synchronized.
 */
package app.coupon

import android.app.Activity
import android.content.DialogInterface
import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.cwbgamebox.widget.dialog.SandboxInstallDialog
import com.a3733.gamebox.bean.BeanGame
import util.ActivityUtils

class SandboxInstallManager {
    private var dialog: SandboxInstallDialog? = null
    private var currentAppName: String? = null

    /**
     * The name is cleared before dismissing, so it is reset even if dismiss() throws.
     */
    fun dismissDialog() {
        try {
            currentAppName = ""
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showInstallDialog(activity: Activity?, appName: String?) {
        // Does nothing when ActivityUtils rejects the activity.
        if (ActivityUtils.isInvalid(activity)) return

        // A repeated call for the app already on screen does nothing, while a different name falls
        // through and replaces the dialog.
        if (dialog != null && dialog!!.isShowing) {
            if (appName == currentAppName) return
        }

        try {
            // Each call that gets this far adds a new one-shot callback, which removes itself
            // after the first activity destruction it sees, whichever activity that is.
            com.blankj.utilcode.util.ActivityUtils.addActivityLifecycleCallbacks(object : com.blankj.utilcode.util.Utils.ActivityLifecycleCallbacks() {
                override fun onActivityDestroyed(activity: Activity) {
                    dismissDialog()
                    com.blankj.utilcode.util.ActivityUtils.removeActivityLifecycleCallbacks(this)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dismissDialog()

        currentAppName = appName
        dialog = SandboxInstallDialog(activity!!)
        // Resets the name on any dismissal of the current dialog so the same app can be shown
        // again; a replaced dialog's later dismissal leaves the new name.
        dialog!!.setOnDismissListener { dismissed: DialogInterface? ->
            if (dismissed === dialog) currentAppName = ""
        }
        dialog?.show()
        // The name is set on the dialog after show() has run.
        dialog?.setAppName(appName)
    }

    fun showGameInstallDialog(activity: Activity?, bean: BeanGame?) {
        if (bean == null || ActivityUtils.isInvalid(activity)) return

        if (SandboxMagic.isInstalled(bean.packageName, 0)
            && !SandboxMagic.needsUpdate(bean.packageName, 0, bean.versionCode)
        ) {
            SandBoxSplashActivity.start(
                activity!!,
                bean.packageName, 0, bean.title, bean.versionCode
            )
            return
        }
        showInstallDialog(activity, bean.title)
        // The game is passed only while a dialog is showing. That includes the case where the same
        // title was already up and showInstallDialog returned early.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.setDownloadGame(bean)
        }
    }

    companion object {
        private var instance: SandboxInstallManager? = null

        @Synchronized
        fun getInstance(): SandboxInstallManager {
            // The instance is created on the first call and reused after that.
            if (instance == null) setInstance(SandboxInstallManager())
            return instance!!
        }

        private fun setInstance(instance: SandboxInstallManager?) {
            Companion.instance = instance
        }
    }
}
