/*
 * Update response whose data holds a version name and a url string, both read-only.
 */
package com.a3733.gamebox.bean;

public class JBeanUpdate extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private String versionName;
        private String url;
        public String getVersionName() { return versionName; }
        public String getUrl() { return url; }
    }
}
