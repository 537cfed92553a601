/*
 * Holds two integer view-mode codes as compile-time constants.
 */
package app.codes

object ViewModes {
    const val MODE_1 = 1
    const val MODE_2 = 2
}
