// Stand-in for the sqbox sandbox library, which no registry serves: a package installed inside the
// sandbox for one sandbox user.
package com.sqbox.lib.entity.pm;

import android.content.pm.PackageInfo;

public class SqPackageInfo {
    private final PackageInfo packageInfo;
    private final int userId;

    public SqPackageInfo(PackageInfo packageInfo, int userId) {
        this.packageInfo = packageInfo;
        this.userId = userId;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public int getUserId() {
        return userId;
    }
}
