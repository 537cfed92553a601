/*
 * Response whose data wraps a single BeanGame; data is null when unset.
 */
package com.a3733.gamebox.bean;

public class JBeanGameInfo extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private BeanGame game;
        public BeanGame getGame() { return game; }
    }
}
