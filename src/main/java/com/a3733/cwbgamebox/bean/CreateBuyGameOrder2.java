/*
 * Order response with four ways to go on to payment: an Alipay URL, an HTML body, a parameter URL
 * and a plain URL, each null when absent.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;

public class CreateBuyGameOrder2 extends JBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String alipay_url;
        private String html;
        private String param_url;
        private String url;
        public String getAlipay_url() { return alipay_url; }
        public String getHtml() { return html; }
        public String getParam_url() { return param_url; }
        public String getUrl() { return url; }
    }
}
