/*
 * Zh user info response whose Data extends ZhUserBean, adding a real flag, a realName and an
 * idCard. It can therefore stand wherever a ZhUserBean is expected.
 */
package com.a3733.gamebox.bean;

public class ZhUserInfoData extends JZhBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data extends ZhUserBean {
        private boolean real;
        private String realName;
        private String idCard;
        public boolean isReal() { return real; }
        public String getRealName() { return realName; }
        public String getIdCard() { return idCard; }
    }
}
