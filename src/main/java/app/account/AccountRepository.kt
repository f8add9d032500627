/*
 * Merges accounts stored through the DAO, whose text fields the SecurityManager keeps encrypted,
 * with temporary accounts held in a NotificationStore, and gives callers one list of Account
 * models. Reads go through toModel, which decrypts each field. Writes build a SteamAccountEntity
 * with each field encrypted again. Several operations look up the temporary store first and touch
 * the DAO only when the id is not found there. When any temporary account is selected, stored
 * accounts are shown unselected, so only one selection appears in both getAllAccounts and
 * observeAccounts.
 */
package app.account

import app.crypto2.SteamMaFilePayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import notify.store.NotificationStore
import state.SecurityManager

class AccountRepository(
    private val dao: AccountDao,
    private val securityManager: SecurityManager,
    private val temporaryAccounts: NotificationStore = NotificationStore.getInstance(),
) {
    /**
     * The payload goes only to the temporary store, which builds the Account and returns it;
     * nothing is written to the DAO here.
     */
    fun createAccount(payload: SteamMaFilePayload): Account {
        return temporaryAccounts.addNotification(payload)
    }

    /**
     * Stored accounts come first, each decrypted, and temporary ones are appended after them in
     * the store's order.
     */
    suspend fun getAllAccounts(): List<Account> {
        val persisted = dao.getAll().map { it.toModel() }
        // The temporary items are read as a one-time snapshot, so later changes are seen only
        // through observeAccounts.
        val temporary = temporaryAccounts.getItemsFlow().value
        // A selected temporary account takes over the selection from the stored ones
        return persisted.map { account ->
            if (temporary.any { it.selected }) account.copy(selected = false) else account
        } + temporary
    }

    /**
     * The temporary store is checked first, so an id present in both resolves to the temporary
     * account.
     */
    suspend fun getAccountById(id: Long): Account? =
        temporaryAccounts.findById(id) ?: dao.getById(id)?.toModel()

    suspend fun deleteAccount(id: Long) {
        if (temporaryAccounts.findById(id) != null) {
            temporaryAccounts.remove(id)
            return
        }
        // The selected flag must be read before the delete, since the row is gone afterwards.
        val wasSelected = dao.getById(id)?.selected == true
        dao.delete(id)
        if (!wasSelected) return
        // Hand the selection over to the first remaining account
        val next = dao.getAll().firstOrNull()
        // When no stored account remains, nothing is selected.
        if (next != null) {
            dao.select(next.id)
        }
    }

    /**
     * Does nothing when neither store knows the id. Otherwise markRead is called on the temporary
     * store for the id in every case, and a stored account is then made the selected one through
     * dao.select.
     */
    suspend fun releaseTemporary(id: Long) {
        val isTemporary = temporaryAccounts.findById(id) != null
        if (!isTemporary && dao.getById(id) == null) return
        temporaryAccounts.markRead(id)
        if (isTemporary) return
        dao.select(id)
    }

    /**
     * Recomputes on each emission of either source, using the same selection rule as
     * getAllAccounts; flowOn runs the decryption in toModel and the merging on
     * Dispatchers.Default.
     */
    fun observeAccounts(): Flow<List<Account>> =
        combine(dao.observeAll().map { list -> list.map { it.toModel() } }, temporaryAccounts.getItemsFlow()) { persisted, temporary ->
            val disableSelected = temporary.any { it.selected }
            persisted.map { account ->
                if (disableSelected) account.copy(selected = false) else account
            } + temporary
        }.flowOn(Dispatchers.Default)

    /**
     * Scans every stored row and decrypts its steamId to compare with the argument, so the cost
     * grows with the number of accounts; the match is returned still encrypted.
     */
    suspend fun findByName(accountName: String): SteamAccountEntity? {
        return dao.getAll().firstOrNull {
            decryptOrNull(it.steamId) == accountName
        }
    }

    /**
     * A temporary account is replaced whole in the store. A stored account is only updated, never
     * inserted, and an unknown id returns 0L.
     */
    suspend fun addAccount(account: Account): Long {
        if (account.isTemporary) {
            temporaryAccounts.update(account.id) { account }
            return account.id
        }

        val current = dao.getById(account.id) ?: return 0L
        val existing = findByName(account.steamId)
        // Another row with the same decrypted steamId makes the update fail with
        // IllegalArgumentException, while the same row matching itself is allowed.
        if (existing != null && existing.id != account.id) {
            throw IllegalArgumentException("Steam account already exists")
        }

        // Selection, sort order and creation time come from the stored row rather than the model,
        // so this path can't change them. A null countryCode keeps the stored one, while null
        // optional secrets are written as null.
        val entity = SteamAccountEntity(
            id = current.id,
            steamId = securityManager.encrypt(account.steamId),
            accountName = securityManager.encrypt(account.accountName),
            displayName = securityManager.encrypt(account.displayName),
            deviceId = securityManager.encrypt(account.deviceId),
            sharedSecret = securityManager.encrypt(account.sharedSecret),
            identitySecret = account.identitySecret?.let { securityManager.encrypt(it) },
            revocationCode = account.revocationCode?.let { securityManager.encrypt(it) },
            tokenGid = account.tokenGid?.let { securityManager.encrypt(it) },
            accessToken = account.accessToken?.let { securityManager.encrypt(it) },
            refreshToken = account.refreshToken?.let { securityManager.encrypt(it) },
            steamLoginSecure = account.steamLoginSecure?.let { securityManager.encrypt(it) },
            rawSteamGuardJson = securityManager.encrypt(account.rawSteamGuardJson),
            selected = current.selected,
            sortOrder = current.sortOrder,
            createdAt = current.createdAt,
            updatedAt = System.currentTimeMillis(),
            groupName = account.groupName?.let { securityManager.encrypt(it) },
            tagsJson = securityManager.encrypt(TagsJsonCodec.serializeTags(account.tags)),
            accentArgb = account.accentArgb,
            note = securityManager.encrypt(account.note),
            pinned = account.pinned,
            lastHealthCheckAt = account.lastHealthCheckAt,
            countryCode = account.countryCode ?: current.countryCode,
        )

        dao.update(entity)
        return current.id
    }

    /**
     * Only stored rows change, and updatedAt is left as it was.
     */
    suspend fun updateTimestamp(id: Long, ts: Long) {
        val entity = dao.getById(id) ?: return
        dao.update(entity.copy(lastHealthCheckAt = ts))
    }

    suspend fun renameAccount(id: Long, newName: String) {
        if (temporaryAccounts.findById(id) != null) {
            temporaryAccounts.update(id) {
                // Whitespace is trimmed first, so a name such as "  " becomes blank and falls back
                // to accountName.
                val trimmed = newName.trim()
                it.copy(displayName = if (trimmed.isBlank()) it.accountName else trimmed)
            }
            return
        }
        val entity = dao.getById(id) ?: return
        // The row is decrypted here to get the plain account name for the fallback.
        val account = entity.toModel()
        val trimmed = newName.trim()
        // A blank name falls back to the account name
        dao.update(
            entity.copy(
                displayName = securityManager.encrypt(if (trimmed.isBlank()) account.accountName else trimmed),
                updatedAt = System.currentTimeMillis(),
            )
        )
    }

    /**
     * The access token is always replaced, while a null refreshToken or steamLoginSecure keeps the
     * current value.
     */
    suspend fun updateAccountInfo(id: Long, accessToken: String, refreshToken: String?, steamLoginSecure: String?) {
        if (temporaryAccounts.findById(id) != null) {
            temporaryAccounts.update(id) {
                it.copy(
                    accessToken = accessToken,
                    refreshToken = refreshToken ?: it.refreshToken,
                    steamLoginSecure = steamLoginSecure ?: it.steamLoginSecure,
                )
            }
            return
        }
        val entity = dao.getById(id) ?: return
        dao.update(
            entity.copy(
                accessToken = securityManager.encrypt(accessToken),
                refreshToken = refreshToken?.let { securityManager.encrypt(it) } ?: entity.refreshToken,
                steamLoginSecure = steamLoginSecure?.let { securityManager.encrypt(it) } ?: entity.steamLoginSecure,
                updatedAt = System.currentTimeMillis(),
            )
        )
    }

    /** Keeps [countryCode], the store country that Steam told for account [id]. */
    suspend fun updateCountry(id: Long, countryCode: String) {
        // For a temporary account the store update is returned and the DAO is not touched.
        if (temporaryAccounts.findById(id) != null) return temporaryAccounts.update(id) { it.copy(countryCode = countryCode) }
        val entity = dao.getById(id) ?: return
        // The country code is stored as given, without encryption.
        dao.update(entity.copy(countryCode = countryCode))
    }

    /**
     * Entities reach the DAO unchanged, with no encryption here, while toModel decrypts their
     * fields when they are read.
     */
    suspend fun saveAll(list: List<SteamAccountEntity>) {
        dao.insertAll(list)
    }

    suspend fun importAccount(payload: SteamMaFilePayload): Long {
        val now = System.currentTimeMillis()
        // Matching by decrypted steamId makes a re-import of the same account update its row
        // instead of adding a second one.
        val existing = findByName(payload.steamId)
        // The very first stored account becomes the selected one
        val shouldSelect = if (existing != null) existing.selected else dao.count() == 0

        // For an existing row, group, tags, accent, note, pin, sort order and health-check time
        // are kept, and only the payload's identity and secret fields are replaced.
        val entity = SteamAccountEntity(
            id = existing?.id ?: 0L,
            steamId = securityManager.encrypt(payload.steamId),
            accountName = securityManager.encrypt(payload.accountName),
            displayName = securityManager.encrypt(payload.displayName),
            deviceId = securityManager.encrypt(payload.deviceId),
            sharedSecret = securityManager.encrypt(payload.sharedSecret),
            identitySecret = payload.identitySecret?.let { securityManager.encrypt(it) },
            revocationCode = payload.revocationCode?.let { securityManager.encrypt(it) },
            tokenGid = payload.tokenGid?.let { securityManager.encrypt(it) },
            accessToken = payload.accessToken?.let { securityManager.encrypt(it) },
            refreshToken = payload.refreshToken?.let { securityManager.encrypt(it) },
            steamLoginSecure = payload.steamLoginSecure?.let { securityManager.encrypt(it) },
            rawSteamGuardJson = securityManager.encrypt(payload.rawSteamGuardJson),
            selected = shouldSelect,
            sortOrder = existing?.sortOrder ?: dao.nextSortOrder(),
            createdAt = existing?.createdAt ?: now,
            updatedAt = now,
            groupName = existing?.groupName,
            tagsJson = existing?.tagsJson ?: "[]",
            accentArgb = existing?.accentArgb,
            note = existing?.note ?: "",
            pinned = existing?.pinned ?: false,
            lastHealthCheckAt = existing?.lastHealthCheckAt,
            countryCode = existing?.countryCode,
        )

        // insert returns the id of the new row, which the selection step below needs.
        val id = if (existing != null) {
            dao.update(entity)
            existing.id
        } else {
            dao.insert(entity)
        }
        // Example: with an empty table the count is 0, so shouldSelect is true and the new id is
        // selected; a re-import of an unselected account leaves the selection alone.
        if (shouldSelect) {
            dao.select(id)
        }
        return id
    }

    /**
     * A null field stays null and decrypt is not called for it.
     */
    private fun decryptOrNull(value: String?): String? = value?.let { securityManager.decrypt(it) }

    /**
     * Required text fields become empty strings when null, a blank group becomes null, and tags
     * are parsed from the decrypted JSON.
     */
    private fun SteamAccountEntity.toModel(): Account = Account(
        id = id,
        steamId = decryptOrNull(steamId).orEmpty(),
        accountName = decryptOrNull(accountName).orEmpty(),
        displayName = decryptOrNull(displayName).orEmpty(),
        deviceId = decryptOrNull(deviceId).orEmpty(),
        sharedSecret = decryptOrNull(sharedSecret).orEmpty(),
        identitySecret = decryptOrNull(identitySecret),
        revocationCode = decryptOrNull(revocationCode),
        tokenGid = decryptOrNull(tokenGid),
        accessToken = decryptOrNull(accessToken),
        refreshToken = decryptOrNull(refreshToken),
        steamLoginSecure = decryptOrNull(steamLoginSecure),
        rawSteamGuardJson = decryptOrNull(rawSteamGuardJson).orEmpty(),
        selected = selected,
        sortOrder = sortOrder,
        createdAt = createdAt,
        updatedAt = updatedAt,
        groupName = decryptOrNull(groupName)?.takeIf { it.isNotBlank() },
        tags = TagsJsonCodec.parseTags(decryptOrNull(tagsJson)),
        accentArgb = accentArgb,
        note = decryptOrNull(note).orEmpty(),
        pinned = pinned,
        lastHealthCheckAt = lastHealthCheckAt,
        countryCode = countryCode,
    )
}
