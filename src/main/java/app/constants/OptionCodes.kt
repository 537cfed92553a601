/*
 * Holds two option codes typed as strings, so compare them with string equality.
 */
package app.constants

object OptionCodes {
    const val OPTION_1: String = "1"
    const val OPTION_2: String = "2"
}
