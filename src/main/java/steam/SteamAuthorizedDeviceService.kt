/*
 * Fetches the account's authorized sign-in tokens through the IAuthenticationService
 * EnumerateTokens call and decodes the protobuf reply into SteamAuthorizedDevice records.
 * getAuthorizedDevices builds the request and calls the API. parseDeviceList then walks the
 * top-level fields, parseDevice decodes each token entry, and parseUsage decodes its first and
 * last sightings. Pending sign-in confirmations are delegated to a SteamAuthSessions built on the
 * same API client.
 */
package steam

import app.account.Account

class SteamAuthorizedDeviceService @JvmOverloads constructor(private val api: SteamApiClient = SteamApiClient()) {
    private val sessions = steam.viewmodel.SteamAuthSessions(api)

    fun getAuthorizedDevices(account: Account): List<SteamAuthorizedDevice> {
        // Without a login or an access token the result is empty and no request is sent.
        if (!account.isLoggedIn()) return emptyList()
        val accessToken = account.getAccessToken() ?: return emptyList()
        val writer = ProtoWriter()
        writer.writeBool(1, false)
        val response = api.callServiceMethod(
            "IAuthenticationService",
            "EnumerateTokens",
            writer,
            accessToken
        )
        // When BatchOutcome.parseList yields a list for this response, that list is returned as is
        // and the response is not decoded here.
        BatchOutcome.parseList(response)?.let { return it }
        return parseDeviceList(response)
    }

    /** The sign-ins on other devices that wait on this account's approval (the alert check's device confirmations). */
    fun pendingConfirmations(account: Account): List<SteamPendingLogin> = sessions.pendingLogins(account).orEmpty()

    private fun parseDeviceList(data: ByteArray): List<SteamAuthorizedDevice> {
        val root = ProtoReader(data).readFields()
        // Field 1 repeats per token; field 2 is the id compared against each token to mark the current one.
        val refreshTokenId = root
            .firstOrNull { it.getNumber() == 2 }
            ?.getFixed64String()
            .orEmpty()
        return root
            .asSequence()
            .filter { it.getNumber() == 1 }
            .mapNotNull { it.getBytes() }
            .mapNotNull { parseDevice(it) }
            .map {
                // A missing or blank field 2 leaves refreshTokenId empty, so no device is marked
                // current.
                it.copy(
                    isCurrent = !refreshTokenId.isBlank() && it.tokenId == refreshTokenId
                )
            }
            .toList()
    }

    private fun parseDevice(bytes: ByteArray): SteamAuthorizedDevice? {
        val fields = ProtoReader(bytes).readFieldMap()
        val tokenId = fields[1]?.getFixed64String().orEmpty()
        val description = fields[2]?.getString().orEmpty()
        // Entries with neither a token id nor a description are dropped; either one alone keeps
        // the entry.
        if (tokenId.isBlank() && description.isBlank()) return null
        return SteamAuthorizedDevice(
            tokenId = tokenId,
            description = description,
            platformType = fields[4]?.getVarintInt() ?: 0,
            loggedIn = fields[5]?.hasVarint() == true,
            firstSeen = fields[9]?.getBytes()?.let { parseUsage(it) },
            lastSeen = fields[10]?.getBytes()?.let { parseUsage(it) }
        )
    }

    /**
     * Absent fields default to 0 or to empty strings.
     */
    private fun parseUsage(bytes: ByteArray): SteamAuthorizedDeviceUsage {
        val fields = ProtoReader(bytes).readFieldMap()
        return SteamAuthorizedDeviceUsage(
            timeSeconds = fields[1]?.getVarint() ?: 0L,
            country = fields[4]?.getString().orEmpty(),
            state = fields[5]?.getString().orEmpty(),
            city = fields[6]?.getString().orEmpty()
        )
    }
}
