/*
 * Holds four type codes as digit strings, from "0" through "3".
 */
package app.constants

object TypeCodes {
    const val CODE_0 = "0"
    const val CODE_1 = "1"
    const val CODE_2 = "2"
    const val CODE_3 = "3"
}
