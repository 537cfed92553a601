/*
 * Comment record whose support flag and support count are settable, so both can be updated in
 * place while commentId stays as loaded.
 */
package com.a3733.gamebox.bean.cy;

public class BeanComment {
    private String commentId;
    private boolean isSupport;
    private int supportCount;
    public String getCommentId() { return commentId; }
    public boolean isSupport() { return isSupport; }
    public void setSupport(boolean isSupport) { this.isSupport = isSupport; }
    public int getSupportCount() { return supportCount; }
    public void setSupportCount(int supportCount) { this.supportCount = supportCount; }
}
