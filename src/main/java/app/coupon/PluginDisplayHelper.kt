/*
 * Stores and resolves per-user custom display names and icons for plugin apps in SandboxPrefs,
 * keyed by package name and user id. The save and delete methods write or remove entries under
 * keys from buildNameKey and buildIconKey. The get and show methods read those same keys back and
 * fall back to a default name or icon when nothing usable is stored. getIconFile gives an image
 * path under the public Pictures directory, in one folder per package.
 */
package app.coupon

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import image.ImageLoader
import java.io.File

object PluginDisplayHelper {

    val NAME_TAG = "PLUGIN_NAME_TAG"
    val ICON_TAG = "PLUGIN_ICON_TAG"

    /***************************************用户自定义 app 名称&图标 **********************************/

    fun getIconFile(pkgName: String?, userId: Int): File {
        // The folder is named after the package (via toString), and the image inside it is named
        // after the user id, e.g. package "com.x" with user 2 gives Pictures/com.x/2.jpg.
        var file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .absolutePath, pkgName.toString()
        )
        try {
            if (!file.exists()) {
                file.mkdirs()
            }
            file = File(file, "$userId.jpg")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return file
    }


    /**
     * A userId of -1 returns the plain app name, or "" for null; any other id appends a 1-based
     * number, e.g. "Game" with userId 0 gives "Game 1".
     */
    fun buildDisplayName(appName: String?, userId: Int): String {
        if (userId == -1) {
            return appName ?: ""
        }
        return appName + " " + (userId + 1)
    }

    /**
     * For example, package "com.x" and userId 2 give "com.x_PLUGIN_NAME_TAG_2"; the icon key
     * differs only in the tag, so a name and an icon never share a key.
     */
    private fun buildNameKey(packageName: String?, userId: Int): String {
        return "${packageName}_${NAME_TAG}_$userId"
    }

    private fun buildIconKey(packageName: String?, userId: Int): String {
        return "${packageName}_${ICON_TAG}_$userId"
    }

    fun getPluginName(packageName: String?, userId: Int): String {
        return SandboxPrefs.getString(buildNameKey(packageName, userId), "") ?: ""
    }

    /**
     * A stored path counts only if its file exists and is non-empty; otherwise "" is returned,
     * which showIcon treats as no custom icon.
     */
    fun getPluginIcon(packageName: String?, userId: Int): String {
        val iconPath = SandboxPrefs.getString(buildIconKey(packageName, userId), "") ?: ""
        val file = File(iconPath)
        return if (file.exists() && file.length() > 0) {
            iconPath
        } else {
            ""
        }
    }

    /**
     * 显示名称（无自定义,默认返回拼接后的 app 名称）
     */
    fun getDisplayName(appName: String?, userId: Int, packageName: String?): String {
        // A stored custom name wins; only when it is empty is the generated name from
        // buildDisplayName used.
        val pluginName = getPluginName(packageName, userId)
        return if (pluginName.isEmpty()) {
            buildDisplayName(appName, userId)
        } else {
            pluginName
        }
    }

    fun saveName(packageName: String?, userId: Int, pluginName: String?) {
        SandboxPrefs.putString(buildNameKey(packageName, userId), pluginName)
    }

    fun saveIcon(packageName: String?, userId: Int, pluginIcon: String?) {
        SandboxPrefs.putString(buildIconKey(packageName, userId), pluginIcon)
    }

    fun showIcon(
        activity: Activity, packageName: String?, userId: Int,
        imageView: ImageView?, defaultIcon: Drawable?
    ) {
        val pluginIcon = getPluginIcon(packageName, userId)
        if (pluginIcon.isEmpty()) {
            imageView?.setImageDrawable(defaultIcon)
        } else {
            ImageLoader.displayImage(activity, pluginIcon, imageView)
        }
    }

    fun deleteIcon(packageName: String?, userId: Int) {
        SandboxPrefs.remove(buildIconKey(packageName, userId))
    }

    fun deleteName(packageName: String?, userId: Int) {
        SandboxPrefs.remove(buildNameKey(packageName, userId))
    }

    /**
     * 默认为插件名字,有自定义名称显示自定义名称
     */
    fun showName(
        packageName: String?, userId: Int, textView: TextView?, defaultName: String?
    ) {
        // The defaultName passed in is only used when no custom name is saved for this package and
        // user.
        textView?.text = getDisplayName(defaultName, userId, packageName)
    }
}
