/*
 * Failure to refresh OneDrive sign-in, with a default user-facing retry hint.
 */
package app.backup

internal class OneDriveRefreshException(
    message: String = "OneDrive 暂时无法刷新登录状态。请关闭系统电池优化，或点亮屏幕并重新打开 Monica 后再试。",
    cause: Throwable? = null
) : IllegalStateException(message, cause)
