package logging

import android.util.Log

/** Start / success / failure lines of a vault or backup step, tied together by the tag logStart returns. */
object BackupLog {
    private const val TAG = "BackupLog"

    fun logStart(part: String, path: String, key: String, message: String): String {
        val tag = "$part-${System.nanoTime()}"
        Log.i(TAG, "[$tag] start $part path=$path key=$key $message")
        return tag
    }

    fun logSuccess(part: String, path: String, key: String, tag: String) {
        Log.i(TAG, "[$tag] done $part path=$path key=$key")
    }

    fun logFailure(part: String, path: String, key: String, tag: String, error: Throwable) {
        Log.w(TAG, "[$tag] failed $part path=$path key=$key", error)
    }
}

/** The MDBX chain's debug log: log.d(message). */
object log {
    fun d(message: String) {
        Log.d("MDBX", message)
    }
}

/** The MDBX chain's debug log under its other name: AppLog.debug(message). */
object AppLog {
    fun debug(message: String) {
        Log.d("MDBX", message)
    }
}
