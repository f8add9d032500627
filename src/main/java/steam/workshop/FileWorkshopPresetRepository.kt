/*
 * Keeps each app's presets as a JSON catalog file named after its app id in one directory. Every
 * public operation moves to the IO dispatcher and holds one mutex while it loads, changes and
 * saves, so calls on this instance never interleave. Loading checks the decoded catalog strictly
 * and returns items newest first. Saving turns items back into records and writes them through a
 * temporary file that is then moved over the target.
 */
package steam.workshop

import java.io.File
import java.io.FileOutputStream
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FileWorkshopPresetRepository(
    private val directory: File,
    private val io: CoroutineDispatcher = Dispatchers.IO
) : PresetStore {
    @Serializable
    private data class PresetCatalog(
        val schema: Int = 1,
        val appId: Int,
        val presets: List<PresetRecord>
    )

    @Serializable
    private data class PresetRecord(
        val id: String,
        val name: String,
        val code: String,
        val updatedAt: Long
    )

    /**
     * One lock covers all app ids, so operations on different apps also wait for each other.
     */
    private val mutex = Mutex()
    /**
     * Unknown keys in a file are skipped when decoding, and the schema field is written even
     * though it has a default.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    override suspend fun upsertPreset(
        appId: Int,
        id: String?,
        meta: WorkshopShare,
        name: String
    ): List<PresetItem> = withContext(io) {
        mutex.withLock {
            // The whole list is read, passed to ItemListBuilder.addItem, written back and returned
            // while the lock is held.
            val presets = loadPresets(appId)
            val updated = ItemListBuilder.addItem(presets, appId, name, meta, id)
            savePresets(appId, updated)
            updated
        }
    }

    override suspend fun removePreset(appId: Int, id: String): List<PresetItem> = withContext(io) {
        mutex.withLock {
            // An id that is not present leaves the list unchanged, but the file is still
            // rewritten.
            val updated = loadPresets(appId).filterNot { it.id == id }
            savePresets(appId, updated)
            updated
        }
    }

    override suspend fun listPresets(appId: Int): List<PresetItem> = withContext(io) {
        mutex.withLock {
            loadPresets(appId)
        }
    }

    private fun fileFor(appId: Int): File {
        // A non-positive app id throws IllegalArgumentException; app id 42 maps to "42.json".
        require(appId > 0)
        return File(directory, "$appId.json")
    }

    private fun loadPresets(appId: Int): List<PresetItem> {
        val file = fileFor(appId)
        // A missing file means an empty list; no file is created until a save.
        if (!file.exists()) return emptyList()
        // The size is checked before the text is read, so an oversized file is never loaded.
        require(file.length() <= MAX_PRESETS_FILE_BYTES)
        val payload = file.readText(Charsets.UTF_8)
        val catalog = json.decodeFromString<PresetCatalog>(payload)
        require(catalog.schema == 1)
        require(catalog.appId == appId)
        require(catalog.presets.size <= MAX_PRESETS_COUNT)
        val ids = HashSet<String>()
        val names = HashSet<String>()
        val items = ArrayList<PresetItem>(catalog.presets.size)
        // Any failed check throws, so one bad record makes the whole catalog fail to load.
        for (preset in catalog.presets) {
            val uuid = UUID.fromString(preset.id)
            // Only the canonical form is accepted, so an id written in uppercase fails because
            // toString gives lowercase.
            require(uuid.toString() == preset.id)
            require(ids.add(preset.id))
            val name = preset.name
            require(name.isNotBlank())
            require(name == name.trim())
            require(name.length <= MAX_PRESET_NAME_LENGTH)
            require(name.none { it.isISOControl() })
            val key = name.lowercase(Locale.ROOT)
            // Names must be unique without regard to case, so "Alpha" and "alpha" together fail.
            require(names.add(key))
            require(preset.updatedAt >= 0)
            val meta = IdValidator.fromCode(preset.code)
            // The stored code must decode to the same app id as the file.
            require(meta.appId == appId)
            items.add(PresetItem(preset.id, preset.name, meta, preset.updatedAt))
        }
        // The newest items come first, and because the sort is stable, items with equal timestamps
        // keep their file order.
        return items.sortedWith(compareByDescending<PresetItem> { it.updatedAt })
    }

    private fun savePresets(appId: Int, presets: List<PresetItem>) {
        val file = fileFor(appId)
        // The directory is created on the first save.
        check(directory.isDirectory || directory.mkdirs())
        val catalog = PresetCatalog(
            appId = appId,
            presets = presets.map { preset ->
                PresetRecord(
                    id = preset.id,
                    name = preset.name,
                    code = IdValidator.toCode(preset.meta),
                    updatedAt = preset.updatedAt
                )
            }
        )
        val payload = json.encodeToString(catalog)
        val bytes = payload.toByteArray(Charsets.UTF_8)
        // This matches the limit in loadPresets, so a file that was saved can be read back.
        require(bytes.size <= MAX_PRESETS_FILE_BYTES)
        // Write to a temporary file first, then move it over the target.
        val tmp = File(directory, "$appId.tmp")
        FileOutputStream(tmp).use { out ->
            out.write(bytes)
            // The bytes are flushed to the device before the move makes them visible under the
            // real name.
            out.fd.sync()
        }
        try {
            Files.move(
                tmp.toPath(),
                file.toPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (_: AtomicMoveNotSupportedException) {
            Files.move(
                tmp.toPath(),
                file.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
        }
    }

    companion object {
        private const val MAX_PRESETS_FILE_BYTES = 8 * 1024 * 1024
        private const val MAX_PRESETS_COUNT = 100
        private const val MAX_PRESET_NAME_LENGTH = 60
    }
}
