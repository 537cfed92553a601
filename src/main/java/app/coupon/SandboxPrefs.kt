/*
 * Wraps the "SqSandbox" SharedPreferences file with getters and setters that check for null.
 * putString, putLong and putBoolean reuse one cached editor and call apply() after each put, while
 * remove() opens a fresh editor from prefs. Both prefs and the editor can be swapped through their
 * setters. Swapping prefs leaves the cached editor in place, so puts keep going to the old editor
 * unless setPrefsEditor is also called.
 */
package app.coupon

import android.content.Context
import android.content.SharedPreferences
import com.a3733.gamebox.app.App

object SandboxPrefs {
    /**
     * Opened in private mode when the object is first touched, which needs App.get() to be ready by
     * then.
     */
    private var prefs: SharedPreferences? =
        App.get().getSharedPreferences("SqSandbox", Context.MODE_PRIVATE)
    /**
     * This editor is built once from the initial prefs and is shared by every put method.
     */
    private var prefsEditor: SharedPreferences.Editor? = if (prefs != null) prefs!!.edit() else null

    fun getPrefsEditor(): SharedPreferences.Editor? {
        return prefsEditor
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return if (prefs != null) {
            prefs!!.getBoolean(key, defaultValue)
        } else {
            false
        }
    }

    fun setPrefsEditor(editor: SharedPreferences.Editor?) {
        this.prefsEditor = editor
    }

    fun setPrefs(prefs: SharedPreferences?) {
        SandboxPrefs.prefs = prefs
    }

    fun putString(key: String, value: String?) {
        if (prefsEditor != null) {
            // apply() runs after each single put, so every write is committed on its own,
            // asynchronously.
            prefsEditor!!.putString(key, value)?.apply()
        }
    }

    fun remove(key: String) {
        if (prefs != null) {
            // A fresh editor is taken from the current prefs here, not the cached one.
            prefs!!.edit()?.remove(key)?.apply()
        }
    }

    fun putLong(key: String, value: Long) {
        if (prefsEditor != null) {
            prefsEditor!!.putLong(key, value)?.apply()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        if (prefsEditor != null) {
            prefsEditor!!.putBoolean(key, value)?.apply()
        }
    }

    fun getString(key: String, defaultValue: String?): String? {
        return if (prefs != null) {
            prefs!!.getString(key, defaultValue)
        } else {
            null
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return if (prefs != null) {
            prefs!!.getLong(key, defaultValue)
        } else {
            // If prefs is null, the caller's default is returned.
            defaultValue
        }
    }

    fun getPrefs(): SharedPreferences? {
        return prefs
    }

    /**
     * There are three outcomes: true or false from contains(), or null when prefs itself is null.
     */
    fun hasKey(key: String): Boolean? {
        return if (prefs != null) {
            prefs!!.contains(key)
        } else {
            null
        }
    }
}
