/*
 * Immutable pay result event holding an id and a success flag, both set once at construction.
 */
package com.a3733.gamebox.bean.rxbus;

public class RxBusZhPayResultEvent {
    private final String id;
    private final boolean success;

    public RxBusZhPayResultEvent(String id, boolean success) {
        this.id = id;
        this.success = success;
    }

    public String getId() { return id; }
}
