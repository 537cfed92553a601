/*
 * Holds a single version constant, stored as a string.
 */
package config

object VersionConfig {
    const val VERSION = "25"
}
