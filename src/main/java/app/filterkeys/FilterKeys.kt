/*
 * Holds the same two key strings as FilterSearchKeys and SearchKeys, so the values match across
 * all three.
 */
package app.filterkeys

object FilterKeys {
    const val KEY_SHOW_FILTER = "is_show_filter"
    const val KEY_SHOW_SEARCH = "is_show_search"
}
