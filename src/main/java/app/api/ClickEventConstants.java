/*
 * Holds one path string, with no leading slash, for click-event requests.
 */
package app.api;

public interface ClickEventConstants {

    String CLICK_EVENT_PATH = "click/click/clickEvent";
}
