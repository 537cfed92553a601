/*
 * Holds one package_name string, read and written through its getter and setter.
 */
package com.a3733.gamebox.bean;

public class BeanCloudApkInfo {
    private String package_name;
    public String getPackage_name() { return package_name; }
    public void setPackage_name(String package_name) { this.package_name = package_name; }
}
