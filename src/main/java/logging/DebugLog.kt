package logging

import android.util.Log

/** Debug trace lines of the MDBX screens, to logcat. */
object DebugLog {
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
