/*
 * Holds tab codes as digit strings, so compare them as strings, not as numbers.
 */
package app.codes

object TabCodes {
    const val TAB_1 = "1"
    const val TAB_2 = "2"
    const val TAB_3 = "3"
    const val TAB_4 = "4"
    const val TAB_5 = "5"

    const val TAB_10 = "10"
}
