/*
 * Response for the open-account filters: top categories, sub-categories, server entries and a rule
 * document, any of which may be null. GameDetailOpenAccountAdapter shows no header for a null
 * document or empty rule text.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import java.util.List;

public class OpenAccountClassicInfo extends JBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private List<OpenAccountClassicBean> cate;
        private List<OpenAccountClassicBean> sub_cate;
        private List<OpenAccountClassicServerBean> area_text;
        private RuleDocument rule_document;
        public List<OpenAccountClassicBean> getCate() { return cate; }
        public List<OpenAccountClassicBean> getSub_cate() { return sub_cate; }
        public List<OpenAccountClassicServerBean> getArea_text() { return area_text; }
        public RuleDocument getRule_document() { return rule_document; }
    }
    public static class RuleDocument {
        /**
         * Shown as the open-account list header only when non-empty.
         */
        private String rule_description;
        public String getRule_description() { return rule_description; }
    }
}
