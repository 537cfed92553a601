/*
 * Empty event class whose type alone is the message.
 */
package com.a3733.gamebox.bean.rxbus;

public class LogoutEvent {
}
