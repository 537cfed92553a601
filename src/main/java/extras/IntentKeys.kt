/*
 * Shared string keys for putting and reading intent extras, so the sender and receiver use the
 * same spelling. Several are short codes whose meaning is set by the code that reads them.
 */
package extras

object IntentKeys {

    const val AC: String = "ac"
    const val CI: String = "ci"

    const val DA: String = "da"

    const val EI: String = "ei"

    const val GAME_ID: String = "game_id"
    const val GAME_NAME: String = "gameName"

    const val HI: String = "hi"

    const val PN: String = "pn"

    const val T: String = "t"
    const val TI: String = "ti"

    const val WEB_URL: String = "web_url"

    const val WU: String = "wu"

    const val ACTION: String = "action"

    const val ACTION_CODE: String = "action_code"

    const val FROM_SANDBOX: String = "fromSandbox"
    const val INLINE: String = "inl"

    const val CLASS_ID: String = "class_id"
    const val TK: String = "tk"

}
