/*
 * Zh login response whose data.info carries the logged-in ZhUserBean.
 */
package com.a3733.gamebox.bean;

public class ZhLoginData extends JZhBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private ZhUserBean info;
        public ZhUserBean getInfo() { return info; }
    }
}
