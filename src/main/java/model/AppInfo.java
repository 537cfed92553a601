/*
 * A plain holder that the app manager fills through setters, one per listed app. Only the label,
 * package name and version name can be read back through this class. The other fields are set but
 * have no getters here.
 */
package model;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * An app as listed by the app manager: label, icon and package data, with the sandbox user it is
 * installed for (-1 for apps installed on the device itself).
 */
public class AppInfo {
    private Drawable icon;
    private String name;
    private String packageName;
    private String versionName;
    private int versionCode;
    private String sourceDir;
    private String dataDir;
    private PackageInfo packageInfo;
    private int userId;

    public void setIcon(Drawable icon) { this.icon = icon; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public void setSourceDir(String sourceDir) { this.sourceDir = sourceDir; }
    public void setDataDir(String dataDir) { this.dataDir = dataDir; }
    public void setPackageInfo(PackageInfo packageInfo) { this.packageInfo = packageInfo; }
    public void setUserId(int userId) { this.userId = userId; }
}
