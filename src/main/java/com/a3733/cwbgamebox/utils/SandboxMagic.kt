/*
 * Reads package info from SqBoxCore per sandbox user. A non-null PackageInfo counts as installed,
 * and its version code is compared with a wanted one.
 */
package com.a3733.cwbgamebox.utils

import androidx.core.content.pm.PackageInfoCompat
import com.sqbox.lib.SqBoxCore

/**
 * Answers questions about games installed in the sandbox (per sandbox user).
 */
object SandboxMagic {

    fun isInstalled(packageName: String?, userId: Int): Boolean {
        // Any non-null package info for that user counts as installed.
        return SqBoxCore.get().getPackageInfo(packageName, userId) != null
    }

    /**
     * True when the game is installed for the user with a version code lower than [versionCode];
     * a game that is not installed needs an install, not an update, so the answer is false.
     */
    fun needsUpdate(packageName: String?, userId: Int, versionCode: Number?): Boolean {
        val installed = SqBoxCore.get().getPackageInfo(packageName, userId) ?: return false
        // A missing wanted version gives false; a Double such as 6.9 is truncated to 6 before the
        // comparison.
        val wanted = versionCode?.toLong() ?: return false
        // For example, installed 5 and wanted 6 gives true, while 6 against 6 gives false.
        return PackageInfoCompat.getLongVersionCode(installed.packageInfo) < wanted
    }
}
