package com.a3733.gamebox.bean;

import java.util.List;

public class ZhHomeData extends JZhBeanBase {
    private Data data;
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }
    public static class Data {
        private List<ZhItemBean> gameList;
        private ZhItemBean zhOrder;
        private List<ZhItemBean> tjGame;
        public List<ZhItemBean> getGameList() { return gameList; }
        public void setGameList(List<ZhItemBean> gameList) { this.gameList = gameList; }
        public ZhItemBean getZhOrder() { return zhOrder; }
        public void setZhOrder(ZhItemBean zhOrder) { this.zhOrder = zhOrder; }
        public List<ZhItemBean> getTjGame() { return tjGame; }
        public void setTjGame(List<ZhItemBean> tjGame) { this.tjGame = tjGame; }
    }
}
