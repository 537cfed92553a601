package com.a3733.gamebox.bean;

public class JBeanConfig extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private BeanConfigKefu kefu;
        private boolean lightTheme;
        private int downloadHidden;
        private boolean showDisclaimer;
        private int appType;
        private int cloudType;
        public BeanConfigKefu getKefu() { return kefu; }
        public void setKefu(BeanConfigKefu kefu) { this.kefu = kefu; }
        public boolean isLightTheme() { return lightTheme; }
        public void setLightTheme(boolean lightTheme) { this.lightTheme = lightTheme; }
        public int getDownloadHidden() { return downloadHidden; }
        public void setDownloadHidden(int downloadHidden) { this.downloadHidden = downloadHidden; }
        public boolean isShowDisclaimer() { return showDisclaimer; }
        public void setShowDisclaimer(boolean showDisclaimer) { this.showDisclaimer = showDisclaimer; }
        public int getAppType() { return appType; }
        public void setAppType(int appType) { this.appType = appType; }
        public int getCloudType() { return cloudType; }
        public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    }
}
