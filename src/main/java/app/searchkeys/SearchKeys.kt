/*
 * Its values match FilterKeys and FilterSearchKeys, so any of the three reads the same keys.
 */
package app.searchkeys

/**
 * 筛选/搜索键常量
 */
object SearchKeys {
    const val KEY_SHOW_FILTER = "is_show_filter"
    const val KEY_SHOW_SEARCH = "is_show_search"
}
