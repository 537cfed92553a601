package com.a3733.gamebox.bean;

public class BeanUser {
    private String userId;
    private String username;
    private String token;
    private boolean isSvip;
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public boolean isSvip() { return isSvip; }
    public void setSvip(boolean isSvip) { this.isSvip = isSvip; }
}
