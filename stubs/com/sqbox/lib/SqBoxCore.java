// Stand-in for the sqbox sandbox library, which no registry serves: an in-memory registry of the
// packages installed in the sandbox, per sandbox user (no real virtualisation); a launch of an installed
// package is recorded.
package com.sqbox.lib;

import android.content.pm.PackageInfo;

import com.sqbox.lib.entity.pm.SqPackageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqBoxCore {
    private static final SqBoxCore INSTANCE = new SqBoxCore();

    /** key: userId + ":" + packageName */
    private final Map<String, SqPackageInfo> installed = new LinkedHashMap<>();
    public final List<String> launched = new ArrayList<>();

    public static SqBoxCore get() {
        return INSTANCE;
    }

    private static String key(String packageName, int userId) {
        return userId + ":" + packageName;
    }

    /** Installs (or replaces) a package for a sandbox user. */
    public synchronized SqPackageInfo installPackage(PackageInfo packageInfo, int userId) {
        SqPackageInfo info = new SqPackageInfo(packageInfo, userId);
        installed.put(key(packageInfo.packageName, userId), info);
        return info;
    }

    /** Starts the package if it is installed for the user, recording "userId:packageName". */
    public synchronized boolean launchApk(String packageName, int userId) {
        if (getPackageInfo(packageName, userId) == null) return false;
        launched.add(key(packageName, userId));
        return true;
    }

    /** The installed package, or null when it is not installed for this user. */
    public synchronized SqPackageInfo getPackageInfo(String packageName, int userId) {
        if (packageName == null) return null;
        return installed.get(key(packageName, userId));
    }

    public synchronized List<SqPackageInfo> getInstalledPackages(int userId) {
        List<SqPackageInfo> list = new ArrayList<>();
        for (SqPackageInfo info : installed.values()) {
            if (info.getUserId() == userId) list.add(info);
        }
        return list;
    }
}
