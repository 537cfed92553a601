/*
 * Immutable message pairing an int code with any object; both are fixed at construction and read
 * through getters.
 */
package com.a3733.gamebox.bean.rxbus;

public class RxBusBaseMessage {
    private final int code;
    private final Object object;

    public RxBusBaseMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() { return code; }
    public Object getObject() { return object; }
}
