/*
 * Server name with a mutable selection flag for marking the chosen server; the flag starts false.
 */
package com.a3733.cwbgamebox.bean;

public class OpenAccountClassicServerBean {
    private String area_text;
    private boolean isSelected;
    public String getArea_text() { return area_text; }
    public void setArea_text(String area_text) { this.area_text = area_text; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
