/*
 * Fetches a name from AppNameSource on first use and keeps it. A null result becomes an empty
 * string, so the source is not asked again. If the source throws, the value stays null and the
 * next call tries again.
 */
package app.coupon

import common.AppNameSource

object ProcessNameCache {
    private var cachedName: String? = null

    fun getCachedName(): String? {
        try {
            if (cachedName == null) {
                cachedName = AppNameSource.getName()
            }
            if (cachedName == null) {
                cachedName = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cachedName
    }
}
