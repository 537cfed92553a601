/*
 * Scopes RankBean, a read-only pair of an int tag and a title.
 */
package com.a3733.gamebox.bean;

public class RowBean {
    public static class RankBean {
        private int tag;
        private String title;
        public int getTag() { return tag; }
        public String getTitle() { return title; }
    }
}
