package com.a3733.gamebox.bean;

public class ZhUserInfoData extends JZhBeanBase {
    private Data data;
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }
    public static class Data extends ZhUserBean {
        private boolean real;
        private String realName;
        private String idCard;
        public boolean isReal() { return real; }
        public void setReal(boolean real) { this.real = real; }
        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        public String getIdCard() { return idCard; }
        public void setIdCard(String idCard) { this.idCard = idCard; }
    }
}
