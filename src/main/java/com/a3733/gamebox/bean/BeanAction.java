/*
 * Mutable pair of an int action code and the title for the next page, read and written through
 * plain getters and setters.
 */
package com.a3733.gamebox.bean;

public class BeanAction {
    private int actionCode;
    private String nextPageTitle;
    public int getActionCode() { return actionCode; }
    public void setActionCode(int actionCode) { this.actionCode = actionCode; }
    public String getNextPageTitle() { return nextPageTitle; }
    public void setNextPageTitle(String nextPageTitle) { this.nextPageTitle = nextPageTitle; }
}
