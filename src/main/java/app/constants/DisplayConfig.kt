/*
 * Holds string codes and four float text sizes; nothing here maps one set onto the other.
 */
package app.constants

object DisplayConfig {
    const val CODE_0 = "0"
    const val CODE_1 = "1"
    const val CODE_2 = "2"

    const val TEXT_SIZE_SMALL = 16f
    const val TEXT_SIZE_MEDIUM = 18f
    const val TEXT_SIZE_LARGE = 24f
    const val TEXT_SIZE_XLARGE = 30f
}
