/*
 * Read-only popup id and title; nothing in the class sets them.
 */
package com.a3733.cwbgamebox.bean;

public class BeanAdConfig {
    private String pop_id;
    private String title;
    public String getPop_id() { return pop_id; }
    public String getTitle() { return title; }
}
