package app.mivera.sync

import app.mivera.crypto.MiveraCrypto
import app.vault2.PasswordEntry
import app.vault2.VaultRepository
import java.util.Date
import mivera.api.CipherApiResponse
import mivera.api.CipherCreateRequest
import mivera.api.CipherLoginApiData
import mivera.api.CipherUpdateRequest
import mivera.api.CipherUriApiData
import state.SecurityManager

/**
 * The password entries of a cloud vault in `password_entries` (the members of [VaultRepository]
 * that the vault sync calls): an entry of vault V with no cipher id is waiting for its first upload,
 * one with a cipher id and the local-modified flag for its update. Logins travel encrypted with
 * the account's key ([MiveraCrypto]); locally the password is kept as the app's other entries are.
 */
object MiveraEntryStore {
    private suspend fun entries(repo: VaultRepository, vaultId: Long): List<PasswordEntry> =
        (repo.getAll() as List<*>).filterIsInstance<PasswordEntry>().filter { it.miveraVaultId == vaultId }

    private fun security() = SecurityManager(AppContextHolder.context)

    /** Entries of the vault that were synced before. */
    suspend fun getSnapshot(repo: VaultRepository, vaultId: Long): Int = entries(repo, vaultId).count { it.miveraCipherId != null }

    /** An entry left with a blank cipher id by an interrupted upload waits for its upload again. */
    suspend fun repairHistorical(repo: VaultRepository, vaultId: Long): Int =
        entries(repo, vaultId).filter { it.miveraCipherId?.isBlank() == true }.onEach { repo.update(it.copy(miveraCipherId = null)) }.size

    suspend fun findPending(repo: VaultRepository, vaultId: Long): List<PasswordEntry> = entries(repo, vaultId).filter { it.miveraCipherId == null }

    suspend fun findModified(repo: VaultRepository, vaultId: Long): List<PasswordEntry> =
        entries(repo, vaultId).filter { it.miveraCipherId != null && it.miveraLocalModified }

    /** A pending entry equal to one the vault already holds (same title, user, site and password) is that item: it is dropped, not uploaded again. */
    suspend fun reconcilePendingWithRemote(repo: VaultRepository, vaultId: Long, pending: List<PasswordEntry>): Int {
        val security = security()
        fun identity(entry: PasswordEntry) = listOf(entry.title, entry.username, entry.website, security.decryptDataIfMonicaCiphertext(entry.password))
        val synced = entries(repo, vaultId).filter { it.miveraCipherId != null }.map(::identity).toSet()
        return pending.filter { identity(it) in synced }.onEach { repo.delete(it) }.size
    }

    /** Writes the server's logins into the vault's entries; an entry changed here and not yet uploaded is left as it is. */
    suspend fun mergeRemoteCiphers(repo: VaultRepository, vaultId: Long, ciphers: List<CipherApiResponse>, key: MiveraCrypto.SymmetricCryptoKey): SyncResult {
        val security = security()
        val local = entries(repo, vaultId).filter { it.miveraCipherId != null }.associateBy { it.miveraCipherId }
        var added = 0
        var updated = 0
        var skipped = 0
        for (cipher in ciphers.filter { it.type == 1 }) {
            val existing = local[cipher.id]
            if (cipher.deletedDate != null) {
                existing?.let { repo.trash(it) }
                continue
            }
            if (existing?.miveraLocalModified == true) skipped++
            if (existing?.miveraLocalModified == true || existing?.miveraRevisionDate == cipher.revisionDate) continue
            val itemKey = cipher.key?.let { MiveraCrypto.SymmetricCryptoKey(MiveraCrypto.decryptBytes(it, key)) } ?: key
            fun open(value: String?) = value?.let { MiveraCrypto.decrypt(it, itemKey) }.orEmpty()
            val entry = (existing ?: PasswordEntry(miveraVaultId = vaultId, miveraCipherId = cipher.id)).copy(
                title = open(cipher.name), username = open(cipher.login?.username),
                password = security.encryptData(open(cipher.login?.password)),
                website = open(cipher.login?.uris?.firstOrNull()?.uri), notes = open(cipher.notes),
                authenticatorKey = open(cipher.login?.totp), isFavorite = cipher.favorite, miveraFolderId = cipher.folderId,
                miveraRevisionDate = cipher.revisionDate, miveraCipherType = cipher.type, miveraLocalModified = false, updatedAt = Date(),
            )
            if (existing == null) added++ else updated++
            if (existing == null) repo.insert(entry) else repo.update(entry)
        }
        return SyncResult.Success(0, added, updated, 0, skipped)
    }

    /** The login item that an entry uploads as. */
    fun createRequest(entry: PasswordEntry, key: MiveraCrypto.SymmetricCryptoKey): CipherCreateRequest {
        fun seal(value: String) = value.takeIf { it.isNotEmpty() }?.let { MiveraCrypto.encrypt(it, key) }
        return CipherCreateRequest(
            type = 1, folderId = entry.miveraFolderId, name = MiveraCrypto.encrypt(entry.title, key), notes = seal(entry.notes),
            login = CipherLoginApiData(
                username = seal(entry.username), password = seal(security().decryptDataIfMonicaCiphertext(entry.password)),
                totp = seal(entry.authenticatorKey), uris = seal(entry.website)?.let { listOf(CipherUriApiData(uri = it)) },
            ),
            favorite = entry.isFavorite,
        )
    }

    fun updateRequest(entry: PasswordEntry, key: MiveraCrypto.SymmetricCryptoKey): CipherUpdateRequest = createRequest(entry, key).let {
        CipherUpdateRequest(type = it.type, folderId = it.folderId, name = it.name, notes = it.notes, login = it.login, favorite = it.favorite)
    }
}
