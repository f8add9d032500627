package app.account

import archive.VaultArchive
import org.json.JSONObject
import uniffi.mdbx_ffi.MdbxVault

/**
 * The Steam accounts kept in MDBX databases: one entry of type [ENTRY_TYPE] per account, in the
 * database's "Steam" collection, its payload the account as JSON. An account read from a database
 * gets a negative id made from its entry id, so it never meets an id of the account table.
 */
class TotpGenerator(private val archive: VaultArchive) {
    suspend fun loadSteamRecords(databaseId: Long): List<SteamAccountRecord> = archive.use(databaseId) { vault ->
        val collection = collectionOf(vault, create = false) ?: return@use emptyList()
        vault.listEntries(collection, null).filter { !it.deleted && it.entryType == ENTRY_TYPE }
            .map { SteamAccountRecord(fromJson(JSONObject(it.payloadJson), it.entryId), it.entryId) }
    }

    /** [loadSteamRecords] under the name the QR scanner calls it by. */
    suspend fun getAccounts(databaseId: Long): List<SteamAccountRecord> = loadSteamRecords(databaseId)

    /** Writes [account] into entry [entryId], or into a new entry when [entryId] is blank. */
    suspend fun save(databaseId: Long, entryId: String, account: Account): SteamAccountRecord = archive.use(databaseId) { vault ->
        val collection = collectionOf(vault, create = true)!!
        val title = account.displayName.ifBlank { account.accountName }
        val payload = toJson(account).toString()
        val saved = if (entryId.isBlank()) vault.createEntry(collection, ENTRY_TYPE, title, payload)
        else vault.updateEntry(collection, entryId, ENTRY_TYPE, title, payload)
        SteamAccountRecord(fromJson(JSONObject(saved.payloadJson), saved.entryId), saved.entryId)
    }

    suspend fun updateSteamRecord(databaseId: Long, entryId: String, account: Account): SteamAccountRecord =
        save(databaseId, entryId, account)

    suspend fun remove(databaseId: Long, entryId: String) = archive.use(databaseId) { vault ->
        collectionOf(vault, create = false)?.let { vault.deleteEntry(it, entryId) }
        Unit
    }

    /** Waits until the work running on database [databaseId] has finished. */
    suspend fun awaitDelay(databaseId: Long) = archive.awaitIdle(databaseId)

    private fun collectionOf(vault: MdbxVault, create: Boolean): String? {
        var cursor: String? = null
        do {
            val page = vault.listCollectionSummaries(100u, cursor)
            page.items.firstOrNull { it.title == COLLECTION }?.let { return it.collectionId }
            cursor = page.nextCursor
        } while (cursor != null)
        return if (create) vault.createProject(COLLECTION).projectId else null
    }

    private fun toJson(account: Account) = JSONObject()
        .put("steamId", account.steamId).put("accountName", account.accountName).put("displayName", account.displayName)
        .put("deviceId", account.deviceId).put("sharedSecret", account.sharedSecret).put("identitySecret", account.identitySecret)
        .put("revocationCode", account.revocationCode).put("tokenGid", account.tokenGid).put("accessToken", account.accessToken)
        .put("refreshToken", account.refreshToken).put("steamLoginSecure", account.steamLoginSecure)
        .put("rawSteamGuardJson", account.rawSteamGuardJson).put("note", account.note)
        .put("createdAt", account.createdAt).put("updatedAt", account.updatedAt)

    private fun fromJson(json: JSONObject, entryId: String): Account {
        fun text(name: String): String? = json.optString(name).takeIf { json.has(name) && !json.isNull(name) }
        return Account(
            id = -((entryId.hashCode().toLong() and 0xffffffffL) + 1),
            steamId = text("steamId").orEmpty(), accountName = text("accountName").orEmpty(),
            displayName = text("displayName").orEmpty(), deviceId = text("deviceId").orEmpty(),
            sharedSecret = text("sharedSecret").orEmpty(), identitySecret = text("identitySecret"),
            revocationCode = text("revocationCode"), tokenGid = text("tokenGid"), accessToken = text("accessToken"),
            refreshToken = text("refreshToken"), steamLoginSecure = text("steamLoginSecure"),
            rawSteamGuardJson = text("rawSteamGuardJson").orEmpty(), note = text("note").orEmpty(),
            createdAt = json.optLong("createdAt"), updatedAt = json.optLong("updatedAt"),
        )
    }

    private companion object {
        const val ENTRY_TYPE = "steam_account"
        const val COLLECTION = "Steam"
    }
}
