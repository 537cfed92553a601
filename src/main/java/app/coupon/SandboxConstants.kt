/*
 * Shared constants for the sandbox command action, the result codes and the messages.
 */
package app.coupon

object SandboxConstants {
    const val ACTION_EXT_CMD: String = "ACTION_SQSS_EXT_CMD"
    const val OK_MESSAGE: String = "OK."
    const val INVALID_CODE: Int = -1
    const val CODE_SUCCESS: Int = 1100
    const val INSTALL_ERROR_MSG: String = "安装出错了"
}
