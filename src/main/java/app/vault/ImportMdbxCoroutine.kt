/*
 * Imports a user-picked MDBX file and registers it as a vault entry. A file whose format reads as
 * MDBX-2 goes to importFromFile from a temporary copy. Any other file, including one whose format
 * read fails, is copied whole into filesDir/mdbx under a random-prefixed name, verified, bound to
 * an unlock session and inserted through the DAO. After the copy is written, each failure deletes
 * it before the exception propagates. Registration and snapshot refresh run only after the insert
 * succeeds.
 */
package app.vault

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.vault2.DatabaseEntry
import app.vault2.KdfPreset
import app.vault2.UnlockMethod
import java.io.File
import java.util.UUID

internal suspend fun importMdbxCoroutine(
    repository: DatabaseRepository,
    uri: Uri,
    name: String?,
    password: String?,
    keyType: UnlockMethod,
    workshop: WorkshopNotifier?,
    defaultPreset: KdfPreset,
    description: String?
) {
    // When the URI yields no path, a random name such as imported-<uuid>.mdbx is used.
    val sourceName = DatabaseRepository.uriToPath(repository, uri) ?: "imported-${UUID.randomUUID()}.mdbx"
    // A blank or whitespace-only name counts as absent, so the sanitized source name is used.
    val dbName = name?.trim().takeIf { !it.isNullOrEmpty() } ?: DatabaseRepository.sanitizeName(repository, sourceName)
    // The suffix check ignores case: source notes.MDBX is kept as is, while notes.db with dbName
    // notes becomes notes.mdbx.
    val persistedName = if (sourceName.endsWith(".mdbx", ignoreCase = true)) sourceName else "$dbName.mdbx"
    // Failure to take the persistable permission is only logged, and the import goes on.
    runCatching {
        DatabaseRepository.getContext(repository).contentResolver.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }.onFailure { e ->
        Log.w("MdbxViewModel", "Persistable permission not granted", e)
    }
    val sourceFile = DatabaseRepository.getVaultIndex(repository).copyToTempFile(uri)
    val formatResult = runCatching { DatabaseRepository.getVaultIndex(repository).readFormatVersion(sourceFile) }
    // A format read that throws gives null here, so the file falls through to the full-copy path.
    if (formatResult.getOrNull()?.equals("MDBX-2", ignoreCase = true) == true) {
        DatabaseRepository.importFromFile(repository, uri, dbName, sourceFile, password, keyType, workshop, defaultPreset, description)
        return
    }
    // On this path the temp copy is dropped, and the bytes are read again from the URI.
    DatabaseRepository.getVaultIndex(repository).deleteTempFile(sourceFile)
    val bytes = DatabaseRepository.getContext(repository).contentResolver.openInputStream(uri)?.use { it.readBytes() }
        ?: throw IllegalArgumentException("Unable to read selected MDBX file")
    val mdbxDir = File(DatabaseRepository.getContext(repository).filesDir, "mdbx").apply {
        // mkdirs returns false when the directory already exists, so exists() tells that case
        // apart from a real failure.
        if (!mkdirs() && !exists()) throw IllegalStateException("Unable to create MDBX directory")
    }
    val target = File(mdbxDir, "${UUID.randomUUID()}-$persistedName")
    target.writeBytes(bytes)
    // A size mismatch shows a short write, so the partial file is removed before throwing.
    if (target.length() != bytes.size.toLong()) {
        target.delete()
        throw IllegalArgumentException("File copy verification failed: source=${bytes.size} bytes, copy=${target.length()} bytes")
    }
    try {
        DatabaseRepository.getFileStore(repository).verify(target)
    } catch (e: Exception) {
        target.delete()
        throw e
    }
    // id is the insert result; any failure from reading the preset through the insert deletes the
    // copied file, so no unregistered copy is left in mdbxDir.
    val id = try {
    val preset = DatabaseRepository.getFileStore(repository).readKdfPreset(target)
    val method = DatabaseRepository.getFileStore(repository).readUnlockMethod(target)
    val session = DatabaseRepository.resolveCredentials(repository, method, password, workshop)
    DatabaseRepository.getFileStore(repository).attachSession(target, session)
    DatabaseRepository.getFileStore(repository).writeKdfPreset(target, session, preset)
    // The password is stored (encrypted) only when the session keeps one. Otherwise passwordHash is null.
    val normalizedPassword = if (session.storesPassword()) password else null
    val importedPasswordHash = normalizedPassword?.let {
        DatabaseRepository.getImportProgress(repository).hash(DatabaseRepository.normalizeName(repository, it))
    }
    DatabaseRepository.getVaultDao(repository).insert(
        DatabaseEntry(
            name = dbName,
            uri = uri.toString(),
            storageProvider = "EXTERNAL",
            accountId = "LOCAL_EXTERNAL",
            remoteFileId = null,
            defaultKdfPresetId = preset.name,
            passwordHash = importedPasswordHash,
            keyTypeId = method.code,
            unlockMethodId = "pbkdf2-sha256",
            keyBoxIv = workshop?.iv,
            keyBoxWrappedSessionKey = workshop?.wrappedSessionKey,
            keyBoxAuthTag = workshop?.authTag,
            description = description,
            createdAt = System.currentTimeMillis(),
            localManagedPath = target.absolutePath,
            syncedCachePath = target.absolutePath,
            isImported = true,
            syncState = "IN_SYNC"
        )
    )
    } catch (e: Exception) {
        target.delete()
        throw e
    }
    // Reached only when the insert succeeded and the copy was kept.
    DatabaseRepository.getImporter(repository).register(id)
    DatabaseRepository.refreshSnapshot(repository, id)
}
