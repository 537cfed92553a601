/*
 * Holds integer mode flags, compared by value; single and dual never share a value.
 */
package app.constants

object ModeFlags {
    const val MODE_SINGLE = 1
    const val MODE_DUAL = 2
}
