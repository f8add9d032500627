package app.account

import archive.VaultArchive
import org.json.JSONObject
import app.vault3.EntryPayload

/**
 * The Steam accounts kept in MDBX databases: one entry of type [ENTRY_TYPE] per account, in the
 * database's "Steam" collection, its payload the account as JSON. An account read from a database
 * gets a negative id made from its entry id, so it never meets an id of the account table.
 */
class TotpGenerator(private val archive: VaultArchive) {
    /** The database's writes go to its storage engine's store (RoutingRepository). */
    private val vaults get() = archive.routing

    suspend fun loadSteamRecords(databaseId: Long): List<SteamAccountRecord> =
        vaults.fetchPage(databaseId, null, null).filter { it.entryType == ENTRY_TYPE }
            .map { SteamAccountRecord(fromJson(JSONObject(it.payloadJson), it.entryId), it.entryId) }

    /** [loadSteamRecords] under the name the QR scanner calls it by. */
    suspend fun getAccounts(databaseId: Long): List<SteamAccountRecord> = loadSteamRecords(databaseId)

    /** Writes [account] into entry [entryId], or into a new entry of the "Steam" collection when [entryId] is blank. */
    suspend fun save(databaseId: Long, entryId: String, account: Account): SteamAccountRecord {
        val collection = entryId.takeIf { it.isNotBlank() }?.let { vaults.lookupRecord(databaseId, it)?.collectionId }
            ?: vaults.findByName(databaseId, COLLECTION)
        val title = account.displayName.ifBlank { account.accountName }
        val saved = vaults.updateEntry(databaseId, entryId, EntryPayload(entryId, collection, ENTRY_TYPE, title, toJson(account).toString()))
        return SteamAccountRecord(fromJson(JSONObject(saved.payloadJson), saved.entryId), saved.entryId)
    }

    suspend fun updateSteamRecord(databaseId: Long, entryId: String, account: Account): SteamAccountRecord =
        save(databaseId, entryId, account)

    suspend fun remove(databaseId: Long, entryId: String) = vaults.deleteRecord(databaseId, entryId)

    /** Waits until the work running on database [databaseId] has finished. */
    suspend fun awaitDelay(databaseId: Long) = archive.awaitIdle(databaseId)

    private fun toJson(account: Account) = JSONObject()
        .put("steamId", account.steamId).put("accountName", account.accountName).put("displayName", account.displayName)
        .put("deviceId", account.deviceId).put("sharedSecret", account.sharedSecret).put("identitySecret", account.identitySecret)
        .put("revocationCode", account.revocationCode).put("tokenGid", account.tokenGid).put("accessToken", account.accessToken)
        .put("refreshToken", account.refreshToken).put("steamLoginSecure", account.steamLoginSecure)
        .put("rawSteamGuardJson", account.rawSteamGuardJson).put("note", account.note)
        .put("createdAt", account.createdAt).put("updatedAt", account.updatedAt).put("countryCode", account.countryCode)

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
            createdAt = json.optLong("createdAt"), updatedAt = json.optLong("updatedAt"), countryCode = text("countryCode"),
        )
    }

    private companion object {
        const val ENTRY_TYPE = "steam_account"
        const val COLLECTION = "Steam"
    }
}
