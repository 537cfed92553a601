package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.a3733.gamebox.R

/**
 * Asks before the cloud screen is closed: title, message, a positive and a cancel button. The
 * positive button closes the dialog before running its action; the cancel action runs as given.
 */
class CloudCloseTipDialog(activity: Activity) : Dialog(activity, R.style.DialogStyleCenter) {
    private val tvTitle: TextView
    private val tvMsg: TextView
    private val btnCancel: TextView
    private val btnPositive: TextView

    init {
        setContentView(R.layout.dialog_common)
        tvTitle = findViewById(R.id.tvTitle)
        tvMsg = findViewById(R.id.tvMsg)
        btnCancel = findViewById(R.id.btnCancel)
        btnPositive = findViewById(R.id.btnPositive)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setMsg(msg: String) {
        tvMsg.text = msg
    }

    fun setPositiveBtn(text: String, action: () -> Unit) {
        btnPositive.text = text
        btnPositive.setOnClickListener {
            dismiss()
            action()
        }
    }

    fun setCancelBtn(text: String, action: () -> Unit) {
        btnCancel.text = text
        btnCancel.setOnClickListener { action() }
    }
}
