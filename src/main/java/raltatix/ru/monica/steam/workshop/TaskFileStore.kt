/*
 * Persists each WorkshopBulkTask as a JSON file named after its target key. save validates the
 * task, writes it to a .tmp sibling, syncs it and renames it over the target. load reads the file,
 * checks its size, validity and that the stored key matches the name. Every path goes through
 * fileFor, which rejects invalid keys.
 */
package raltatix.ru.monica.steam.workshop

import kotlinx.serialization.json.Json
import steam.workshop.WorkshopBulkTask
import java.io.File
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

class TaskFileStore(
    private val directory: File,
) {
    private val json = Json {
        encodeDefaults = true
        // Files with extra fields still decode, and default-valued fields are written out.
        ignoreUnknownKeys = true
    }

    fun save(task: WorkshopBulkTask) {
        task.validate()
        check(directory.isDirectory || directory.mkdirs())
        val target = fileFor(task.target.key)
        val temporary = File(directory, "${task.target.key}.tmp")
        val payload = json.encodeToString(task).encodeToByteArray()
        // The same 16 MiB (16,777,216-byte) cap as in load, so anything saved can be read back.
        require(payload.size <= MAX_BYTES)
        temporary.outputStream().use { output ->
            // Flush to disk before the rename replaces the existing file.
            output.write(payload)
            output.fd.sync()
        }
        try {
            Files.move(
                temporary.toPath(),
                target.toPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING,
            )
        } catch (_: AtomicMoveNotSupportedException) {
            // Without atomic rename the replace still happens, but a crash could leave a partial
            // target.
            Files.move(
                temporary.toPath(),
                target.toPath(),
                StandardCopyOption.REPLACE_EXISTING,
            )
        }
    }

    fun load(key: String): WorkshopBulkTask? {
        val file = fileFor(key)
        if (!file.exists()) return null
        require(file.length() <= MAX_BYTES)
        val task = json.decodeFromString<WorkshopBulkTask>(file.readText())
        task.validate()
        // Rejects a file whose content belongs to another key.
        require(task.target.key == key)
        return task
    }

    fun delete(key: String) {
        // A missing file is not an error.
        Files.deleteIfExists(fileFor(key).toPath())
    }

    private fun fileFor(key: String): File {
        // The key pattern has no separators or dots, so the file always lands directly in
        // directory.
        require(isValid(key))
        return File(directory, "$key.json")
    }

    companion object {
        private const val MAX_BYTES = 16 * 1024 * 1024

        /**
         * Exactly 64 lowercase hex characters; uppercase fails.
         */
        fun isValid(key: String): Boolean = Regex("[a-f0-9]{64}").matches(key)
    }
}
