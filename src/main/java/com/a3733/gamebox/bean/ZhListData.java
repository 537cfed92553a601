/*
 * Zh response whose data holds one ZhItemBean list; MyZhListData and ZhSearchData share this
 * shape.
 */
package com.a3733.gamebox.bean;

import java.util.List;

public class ZhListData extends JZhBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private List<ZhItemBean> list;
        public List<ZhItemBean> getList() { return list; }
    }
}
