/*
 * Lazily builds one file-backed preset store in a subfolder of the app's files directory;
 * double-checked locking ensures concurrent first calls create only one.
 */
package steam.workshop

import android.content.Context
import java.io.File

object WorkshopPresetStore {
    @Volatile
    private var cache: PresetStore? = null

    fun getStore(context: Context): PresetStore =
        cache ?: synchronized(this) {
            cache ?: FileWorkshopPresetRepository(
                directory = File(context.applicationContext.filesDir, "workshop-presets")
            ).also { cache = it }
        }
}
