package logging

import android.util.Log

/**
 * The app's log of diagnostic lines. Callers pass short `event key=value` texts that carry no
 * secrets (only exception class names), and each line goes to logcat under one tag.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** The logger itself, for callers that reach it as `AppLogger.instance`. */
    @JvmStatic
    val instance: AppLogger
        get() = this

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) = w(message)

    @JvmStatic
    fun warning(message: String) = w(message)

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
