/*
 * Response whose data holds a list of XiaoHaoAccountBean, each with an id, an xhId and a nickname.
 */
package com.a3733.gamebox.bean;

import java.util.List;

public class JBeanXiaoHaoChooseAccount extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        /**
         * Null, not empty, when unset, so callers must check before iterating.
         */
        private List<XiaoHaoAccountBean> list;
        public List<XiaoHaoAccountBean> getList() { return list; }
        public static class XiaoHaoAccountBean {
            private String id;
            private String xhId;
            private String nickname;
            public String getId() { return id; }
            public String getXhId() { return xhId; }
            public String getNickname() { return nickname; }
        }
    }
}
