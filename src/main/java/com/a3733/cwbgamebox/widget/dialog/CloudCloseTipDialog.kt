package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import com.a3733.gamebox.widget.dialog.CommonDialog

/**
 * Asks before the cloud screen is closed: the common tip dialog (title, message, a positive and a
 * cancel button).
 */
class CloudCloseTipDialog(activity: Activity) : CommonDialog(activity)
