/*
 * Holds two choice codes typed as strings, for comparing against text values.
 */
package app.constants

object ChoiceCodes {
    const val CHOICE_1: String = "1"
    const val CHOICE_2: String = "2"
}
