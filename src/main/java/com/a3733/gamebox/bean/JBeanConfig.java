/*
 * Config response: data holds the kefu contact bean, the theme and disclaimer flags, and int
 * settings for download hiding, app type and cloud type.
 */
package com.a3733.gamebox.bean;

public class JBeanConfig extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private BeanConfigKefu kefu;
        private boolean lightTheme;
        /**
         * When left unset, these ints are 0 and the booleans are false.
         */
        private int downloadHidden;
        private boolean showDisclaimer;
        private int appType;
        private int cloudType;
        public BeanConfigKefu getKefu() { return kefu; }
        public boolean isLightTheme() { return lightTheme; }
        public int getDownloadHidden() { return downloadHidden; }
        public boolean isShowDisclaimer() { return showDisclaimer; }
        public int getAppType() { return appType; }
        public int getCloudType() { return cloudType; }
    }
}
