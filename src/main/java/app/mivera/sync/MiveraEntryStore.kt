package app.mivera.sync

import app.mivera.crypto.MiveraCrypto
import app.vault2.PasswordEntry
import app.vault2.SecureItem
import app.vault2.VaultItemKind
import app.vault2.VaultRepository
import java.io.File
import java.util.Date
import kotlinx.serialization.json.Json
import mivera.api.CipherApiResponse
import mivera.api.CipherCardApiData
import mivera.api.CipherCreateRequest
import mivera.api.CipherIdentityApiData
import mivera.api.CipherLoginApiData
import mivera.api.CipherSecureNoteApiData
import mivera.api.CipherSshKeyApiData
import mivera.api.CipherUpdateRequest
import mivera.api.CipherUriApiData
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager
import totp.TotpItemData
import totp.TotpValidator

/**
 * The password entries of a cloud vault in `password_entries` (the members of [VaultRepository]
 * that the vault sync calls): an entry of vault V with no cipher id is waiting for its first upload,
 * one with a cipher id and the local-modified flag for its update. Items travel encrypted with
 * the account's key ([MiveraCrypto]); locally the password is kept as the app's other entries are.
 */
object MiveraEntryStore {
    private suspend fun entries(repo: VaultRepository, vaultId: Long): List<PasswordEntry> =
        (repo.getAll() as List<*>).filterIsInstance<PasswordEntry>().filter { it.miveraVaultId == vaultId }

    private fun security() = SecurityManager(AppContextHolder.context)

    /** Each item of the vault as it came down last, sealed as the server sent it: an upload keeps the fields an entry doesn't hold. */
    private fun cameDown(vaultId: Long, cipherId: String) = File(AppContextHolder.context.filesDir, "mivera_items/$vaultId/$cipherId.json")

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

    /**
     * Writes the server's items into the vault: a secure note carrying an `itemType` field (a secure item as
     * [SecureItemUploader] sends it) and a login holding only a TOTP ([TotpValidator]) become secure items of
     * `secure_items`, every other item (login, note, card, identity, SSH key) an entry of its cipher type; an
     * entry or item changed here and not yet uploaded is left as it is.
     */
    suspend fun mergeRemoteCiphers(repo: VaultRepository, vaultId: Long, ciphers: List<CipherApiResponse>, key: MiveraCrypto.SymmetricCryptoKey): SyncResult {
        val security = security()
        val items = PasswordDatabase.getInstance(AppContextHolder.context).secureItemDao()
        val local = entries(repo, vaultId).filter { it.miveraCipherId != null }.associateBy { it.miveraCipherId }
        val localItems = items.getAllItems().filter { it.miveraVaultId == vaultId && it.miveraCipherId != null }.associateBy { it.miveraCipherId }
        var added = 0
        var updated = 0
        var skipped = 0
        for (cipher in ciphers) {
            val existing = local[cipher.id]
            val existingItem = localItems[cipher.id]
            if (cipher.deletedDate != null) {
                existing?.let { repo.trash(it) }
                existingItem?.let { items.updateItem(it.copy(isDeleted = true, deletedAt = Date())) }
                continue
            }
            cameDown(vaultId, cipher.id).run { parentFile?.mkdirs(); writeText(Json.encodeToString(CipherApiResponse.serializer(), cipher)) }
            val modified = existing?.miveraLocalModified == true || existingItem?.miveraLocalModified == true
            if (modified) skipped++
            val known = existing != null || existingItem != null
            if (modified || known && (existing?.miveraRevisionDate ?: existingItem?.miveraRevisionDate) == cipher.revisionDate) continue
            val itemKey = cipher.key?.let { MiveraCrypto.SymmetricCryptoKey(MiveraCrypto.decryptBytes(it, key)) } ?: key
            fun open(value: String?) = value?.let { MiveraCrypto.decrypt(it, itemKey) }.orEmpty()
            fun keep(value: String) = value.takeIf { it.isNotEmpty() }?.let(security::encryptData).orEmpty()
            val fields = cipher.fields.orEmpty().associate { open(it.name) to open(it.value) }
            val kind = VaultItemKind.entries.firstOrNull { cipher.type == 2 && it.name == fields["itemType"] }
                ?: VaultItemKind.TOTP.takeIf { TotpValidator.isValid(cipher) }
            if (known) updated++ else added++
            if (kind != null) {
                val data = fields["itemData"] ?: Json.encodeToString(TotpItemData.serializer(), TotpItemData(secret = open(cipher.login?.totp), issuer = open(cipher.name), account = open(cipher.login?.username)))
                val item = (existingItem ?: SecureItem(itemType = kind, title = "", itemData = "", miveraVaultId = vaultId, miveraCipherId = cipher.id)).copy(
                    itemType = kind, title = open(cipher.name), notes = open(cipher.notes), itemData = data, isFavorite = cipher.favorite,
                    miveraFolderId = cipher.folderId, miveraRevisionDate = cipher.revisionDate, miveraLocalModified = false, updatedAt = Date(),
                )
                if (existingItem == null) items.insertItem(item) else items.updateItem(item)
                continue
            }
            val card = cipher.card
            val identity = cipher.identity
            val entry = (existing ?: PasswordEntry(miveraVaultId = vaultId, miveraCipherId = cipher.id)).copy(
                title = open(cipher.name), username = open(cipher.login?.username ?: identity?.username),
                password = security.encryptData(open(cipher.login?.password)),
                website = open(cipher.login?.uris?.firstOrNull()?.uri), notes = open(cipher.notes),
                authenticatorKey = open(cipher.login?.totp), isFavorite = cipher.favorite, miveraFolderId = cipher.folderId,
                creditCardHolder = open(card?.cardholderName), creditCardNumber = keep(open(card?.number)), creditCardCVV = keep(open(card?.code)),
                creditCardExpiry = listOf(open(card?.expMonth), open(card?.expYear)).filter { it.isNotEmpty() }.joinToString("/"),
                email = open(identity?.email), phone = open(identity?.phone), addressLine = open(identity?.address1), city = open(identity?.city),
                state = open(identity?.state), zipCode = open(identity?.postalCode), country = open(identity?.country),
                sshKeyData = cipher.sshKey?.let { Json.encodeToString(CipherSshKeyApiData.serializer(), CipherSshKeyApiData(open(it.privateKey), open(it.publicKey), open(it.keyFingerprint))) }.orEmpty(),
                miveraRevisionDate = cipher.revisionDate, miveraCipherType = cipher.type, miveraLocalModified = false, updatedAt = Date(),
            )
            if (existing == null) repo.insert(entry) else repo.update(entry)
        }
        return SyncResult.Success(0, added, updated, 0, skipped)
    }

    /**
     * The item that an entry uploads as: the part of its cipher type (login, note, card, identity, SSH key), the entry's
     * fields over the item as it came down, which keeps the rest (a name's parts, custom fields, its own key).
     */
    fun createRequest(entry: PasswordEntry, key: MiveraCrypto.SymmetricCryptoKey): CipherCreateRequest {
        val security = security()
        val came = entry.miveraCipherId?.let { cameDown(entry.miveraVaultId ?: 0, it) }?.takeIf { it.isFile }?.let { Json.decodeFromString(CipherApiResponse.serializer(), it.readText()) }
        val itemKey = came?.key?.let { MiveraCrypto.SymmetricCryptoKey(MiveraCrypto.decryptBytes(it, key)) } ?: key
        fun seal(value: String) = value.takeIf { it.isNotEmpty() }?.let { MiveraCrypto.encrypt(it, itemKey) }
        fun open(value: String) = security.decryptDataIfMonicaCiphertext(value)
        val type = entry.miveraCipherType
        val expiry = entry.creditCardExpiry.split('/')
        val ssh = entry.sshKeyData.takeIf { type == 5 && it.isNotEmpty() }?.let { Json.decodeFromString(CipherSshKeyApiData.serializer(), it) }
        return CipherCreateRequest(
            type = type, folderId = entry.miveraFolderId, name = MiveraCrypto.encrypt(entry.title, itemKey), notes = seal(entry.notes),
            login = (came?.login ?: CipherLoginApiData()).copy(
                username = seal(entry.username), password = seal(open(entry.password)), totp = seal(entry.authenticatorKey),
                uris = (listOfNotNull(seal(entry.website)?.let { (came?.login?.uris?.firstOrNull() ?: CipherUriApiData()).copy(uri = it) }) + came?.login?.uris.orEmpty().drop(1)).ifEmpty { null },
            ).takeIf { type == 1 },
            card = (came?.card ?: CipherCardApiData()).copy(
                cardholderName = seal(entry.creditCardHolder), number = seal(open(entry.creditCardNumber)), code = seal(open(entry.creditCardCVV)),
                expMonth = seal(expiry[0]), expYear = seal(expiry.getOrElse(1) { "" }),
            ).takeIf { type == 3 },
            identity = (came?.identity ?: CipherIdentityApiData()).copy(
                username = seal(entry.username), email = seal(entry.email), phone = seal(entry.phone), address1 = seal(entry.addressLine),
                city = seal(entry.city), state = seal(entry.state), postalCode = seal(entry.zipCode), country = seal(entry.country),
            ).takeIf { type == 4 },
            secureNote = (came?.secureNote ?: CipherSecureNoteApiData()).takeIf { type == 2 },
            sshKey = ssh?.let { CipherSshKeyApiData(seal(it.privateKey.orEmpty()), seal(it.publicKey.orEmpty()), seal(it.keyFingerprint.orEmpty())) },
            favorite = entry.isFavorite, fields = came?.fields, reprompt = came?.reprompt ?: 0, archivedDate = came?.archivedDate, key = came?.key,
        )
    }

    fun updateRequest(entry: PasswordEntry, key: MiveraCrypto.SymmetricCryptoKey): CipherUpdateRequest = createRequest(entry, key).let {
        CipherUpdateRequest(
            type = it.type, folderId = it.folderId, name = it.name, notes = it.notes, login = it.login, card = it.card, identity = it.identity,
            secureNote = it.secureNote, sshKey = it.sshKey, favorite = it.favorite, fields = it.fields, reprompt = it.reprompt, archivedDate = it.archivedDate, key = it.key,
        )
    }
}
