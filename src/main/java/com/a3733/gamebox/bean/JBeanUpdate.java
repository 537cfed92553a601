package com.a3733.gamebox.bean;

public class JBeanUpdate extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private String versionName;
        private int versionCode;
        private String url;
        public String getVersionName() { return versionName; }
        public void setVersionName(String versionName) { this.versionName = versionName; }
        public int getVersionCode() { return versionCode; }
        public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
