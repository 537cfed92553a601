/*
 * Holds the same two key strings as FilterKeys and SearchKeys, so the three are interchangeable.
 */
package app.constants

object FilterSearchKeys {
    const val KEY_SHOW_FILTER = "is_show_filter"
    const val KEY_SHOW_SEARCH = "is_show_search"
}
