/*
 * Event carrying a login flag fixed at construction.
 */
package com.a3733.gamebox.bean.rxbus;

public class RxBusZhLoginEvent {
    private final boolean login;

    public RxBusZhLoginEvent(boolean login) { this.login = login; }

}
