/*
 * Zh home response: data holds a gameList, a single zhOrder and a tjGame list. All three are built
 * from ZhItemBean, the type the Zh adapters bind.
 */
package com.a3733.gamebox.bean;

import java.util.List;

public class ZhHomeData extends JZhBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private List<ZhItemBean> gameList;
        private ZhItemBean zhOrder;
        private List<ZhItemBean> tjGame;
        public List<ZhItemBean> getGameList() { return gameList; }
        public ZhItemBean getZhOrder() { return zhOrder; }
        public List<ZhItemBean> getTjGame() { return tjGame; }
    }
}
