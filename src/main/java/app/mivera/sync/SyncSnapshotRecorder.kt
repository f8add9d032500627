package app.mivera.sync

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json
import mivera.api.CipherApiResponse

/** Keeps each cipher of a full sync as the server sent it (one file per cipher), while the setting is on. */
object SyncSnapshotRecorder {
    private const val PREFS = "mivera_sync"
    private const val KEY_ENABLED = "sync_snapshots_enabled"

    fun isEnabled(context: Context): Boolean = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false)

    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun saveSnapshot(context: Context, vaultId: Long, ciphers: List<CipherApiResponse>) {
        val dir = File(context.filesDir, "mivera_snapshots/$vaultId").apply { mkdirs() }
        ciphers.forEach { File(dir, "${it.id}.json").writeText(Json.encodeToString(CipherApiResponse.serializer(), it)) }
    }
}
