/*
 * Hosts CloudGameViewFragment2 and exposes the same members as it, each one forwarded to the
 * fragment, so callers can use either object. onCreate() must have run before any of them is used,
 * because it is what assigns fragment.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.a3733.cwbgamebox.bean.BeanMyCloudEquipment
import com.a3733.gamebox.R
import com.a3733.gamebox.bean.BeanGame

/**
 * The cloud equipment screen: hosts [CloudGameViewFragment2] and answers for it, so
 * CloudMagic.launchGame finds the same state whether it is given this activity or the fragment.
 */
class CloudOnHookActivity : AppCompatActivity() {
    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragment: CloudGameViewFragment2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_on_hook)
        // After recreation the FragmentManager has already restored the fragment into the
        // container, so it is reused instead of being added twice.
        fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? CloudGameViewFragment2
            ?: CloudGameViewFragment2().also {
                // commitNow adds the fragment synchronously, so it is in the FragmentManager
                // before onCreate returns.
                supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, it).commitNow()
            }
    }

    val isHaveEquipment get() = fragment.isHaveEquipment

    val data get() = fragment.data

    fun getCurrentEquipment() = fragment.getCurrentEquipment()

    fun clickBuyOrRenew() = fragment.clickBuyOrRenew()

    fun getEquipmentDetails(
        equip: BeanMyCloudEquipment.Equipment?,
        loadingText: String,
        showLoading: Boolean,
        callback: (BeanMyCloudEquipment.Equipment?) -> Unit
    ) = fragment.getEquipmentDetails(equip, loadingText, showLoading, callback)

    fun showTipDialog(msg: String, btnText: String, click: (View) -> Unit) = fragment.showTipDialog(msg, btnText, click)

    companion object {
        /** [game], when given, is the game the play buttons start. */
        fun start(context: Context, game: BeanGame? = null) {
            // A null game still puts the key with a null value, and the fragment then falls back
            // to each equipment's own game.
            context.startActivity(Intent(context, CloudOnHookActivity::class.java).putExtra("game", game))
        }
    }
}
