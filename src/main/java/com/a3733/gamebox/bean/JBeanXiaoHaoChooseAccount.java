package com.a3733.gamebox.bean;

import java.util.List;

public class JBeanXiaoHaoChooseAccount extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private List<XiaoHaoAccountBean> list;
        public List<XiaoHaoAccountBean> getList() { return list; }
        public void setList(List<XiaoHaoAccountBean> list) { this.list = list; }
        public static class XiaoHaoAccountBean {
            private String id;
            private String xhId;
            private String nickname;
            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getXhId() { return xhId; }
            public void setXhId(String xhId) { this.xhId = xhId; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
        }
    }
}
