package com.a3733.gamebox.bean;

import java.util.List;

public class MyZhListData extends JZhBeanBase {
    private Data data;
    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }
    public static class Data {
        private List<ZhItemBean> list;
        private int total;
        public List<ZhItemBean> getList() { return list; }
        public void setList(List<ZhItemBean> list) { this.list = list; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
    }
}
