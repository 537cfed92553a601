/*
 * Holds two integer load-mode codes, declared with explicit Int types.
 */
package app.modes

object LoadModes {
    const val LOAD_MODE_1: Int = 1
    const val LOAD_MODE_2: Int = 2
}
