/*
 * Holds a single string key for HTML data, used wherever that value is stored or read by key.
 */
package app.events

object HtmlKeys {
    const val HTML_DATA: String = "html_data"
}
