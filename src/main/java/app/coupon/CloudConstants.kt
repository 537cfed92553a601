/*
 * Shared identifiers for the cloud modes, plus the mounted-mode numeric type.
 */
package app.coupon

object CloudConstants {
    const val CLOUD_TYPE_MOUNTED: Int = 0
    const val CLOUD_MOUNTED: String = "cloud_mounted"
    const val ECLOUD: String = "ecloud"
    const val ECLOUD_BY: String = "ecloud_by"
}
