/*
 * Converts installed-package records into AppInfo entries, taking the icon and label from the
 * given PackageManager and the other fields from each record's PackageInfo and applicationInfo.
 * Both converters map the fields the same way. The sandbox converter copies each wrapper's userId,
 * while the plain converter sets -1. Each call returns a new mutable list, which is empty when
 * isAdd is false or the input is null, so callers can append to it.
 */
package app.coupon

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import model.AppInfo
import com.sqbox.lib.entity.pm.SqPackageInfo

object AppInfoUtils {
    fun fromSqPackageInfos(
        mPackageManager: PackageManager,
        packageInfos: List<SqPackageInfo>?,
        isAdd: Boolean = true
    ): MutableList<AppInfo> {
        // A new list is made on every call, so callers never share the result.
        val list = ArrayList<AppInfo>()
        if (isAdd && packageInfos != null) {
            for (packageInfo in packageInfos) {
                val appInfo = AppInfo()
                // The wrapped PackageInfo is fetched again for each field, and every field comes
                // from that one record.
                appInfo.setIcon(mPackageManager.getApplicationIcon(packageInfo.getPackageInfo().applicationInfo))
                appInfo.setName(mPackageManager.getApplicationLabel(packageInfo.getPackageInfo().applicationInfo).toString())
                appInfo.setPackageName(packageInfo.getPackageInfo().packageName)
                appInfo.setVersionName(packageInfo.getPackageInfo().versionName)
                appInfo.setVersionCode(packageInfo.getPackageInfo().versionCode)
                appInfo.setSourceDir(packageInfo.getPackageInfo().applicationInfo.sourceDir)
                appInfo.setDataDir(packageInfo.getPackageInfo().applicationInfo.dataDir)
                appInfo.setPackageInfo(packageInfo.getPackageInfo())
                // userId is read from the SqPackageInfo wrapper itself, not from the inner
                // PackageInfo.
                appInfo.setUserId(packageInfo.userId)
                list.add(appInfo)
            }
        }
        return list
    }

    fun fromPackageInfos(
        mPackageManager: PackageManager,
        packageInfos: List<PackageInfo>?,
        isAdd: Boolean = true
    ): MutableList<AppInfo> {
        val list = ArrayList<AppInfo>()
        if (isAdd && packageInfos != null) {
            for (packageInfo in packageInfos) {
                val appInfo = AppInfo()
                appInfo.setIcon(mPackageManager.getApplicationIcon(packageInfo.applicationInfo))
                appInfo.setName(mPackageManager.getApplicationLabel(packageInfo.applicationInfo).toString())
                appInfo.setPackageName(packageInfo.packageName)
                appInfo.setVersionName(packageInfo.versionName)
                appInfo.setVersionCode(packageInfo.versionCode)
                appInfo.setSourceDir(packageInfo.applicationInfo.sourceDir)
                appInfo.setDataDir(packageInfo.applicationInfo.dataDir)
                appInfo.setPackageInfo(packageInfo)
                // Entries built from a plain PackageInfo have no wrapper userId, so -1 is stored
                // instead.
                appInfo.setUserId(-1)
                list.add(appInfo)
            }
        }
        return list
    }
}
