/*
 * Holds ExtraInfo, whose specialTag list reuses RowBean.RankBean entries of tag and title.
 */
package com.a3733.gamebox.bean;

import java.util.List;

public class JBeanGameDetail extends JBeanBase {
    public static class ExtraInfo {
        private List<RowBean.RankBean> specialTag;
        public List<RowBean.RankBean> getSpecialTag() { return specialTag; }
    }
}
