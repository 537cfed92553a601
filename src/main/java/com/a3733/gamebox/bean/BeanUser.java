/*
 * Read-only user record of an id, a token and an svip flag that is false when unset.
 */
package com.a3733.gamebox.bean;

public class BeanUser {
    private String userId;
    private String token;
    private boolean isSvip;
    public String getUserId() { return userId; }
    public String getToken() { return token; }
    public boolean isSvip() { return isSvip; }
}
