/*
 * Response whose data holds two separate BeanGame lists, list and gameList, either of which is
 * null when unset.
 */
package com.a3733.gamebox.bean;

import java.util.List;

public class UpGameMoreData extends JBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private List<BeanGame> list;
        private List<BeanGame> gameList;
        public List<BeanGame> getList() { return list; }
        public List<BeanGame> getGameList() { return gameList; }
    }
}
