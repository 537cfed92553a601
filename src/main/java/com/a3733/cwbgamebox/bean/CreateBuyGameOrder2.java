package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;

public class CreateBuyGameOrder2 extends JBeanBase {
    private Data data;
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }
    public static class Data {
        private String alipay_url;
        private String html;
        private String param_url;
        private String url;
        public String getAlipay_url() { return alipay_url; }
        public void setAlipay_url(String alipay_url) { this.alipay_url = alipay_url; }
        public String getHtml() { return html; }
        public void setHtml(String html) { this.html = html; }
        public String getParam_url() { return param_url; }
        public void setParam_url(String param_url) { this.param_url = param_url; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
