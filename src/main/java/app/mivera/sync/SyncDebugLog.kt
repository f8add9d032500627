package app.mivera.sync

import android.util.Log

/** The vault sync's log, written to the system log. */
object SyncDebugLog {
    fun append(line: String) {
        Log.d("MiveraSync", line)
    }
}
