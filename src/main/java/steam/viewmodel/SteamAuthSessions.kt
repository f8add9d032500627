package steam.viewmodel

import app.account.Account
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import steam.BrabeLorApi
import steam.ProtoReader
import steam.ProtoWriter
import steam.SteamAuthorizedDevice
import steam.SteamPendingLogin

/**
 * The Steam sign-in sessions of an account (IAuthenticationService): the sign-ins that wait on
 * this authenticator's approval, answering them, and signing out a device. Approvals and
 * revocations are signed with the account's shared secret, as Steam's mobile app does.
 */
class SteamAuthSessions(private val api: BrabeLorApi = BrabeLorApi()) {
    /** Accounts whose session was refreshed, by account id (dropped by [clear]). */
    private val refreshed = ConcurrentHashMap<Long, Account>()

    fun remember(account: Account) {
        refreshed[account.id] = account
    }

    fun current(account: Account): Account = refreshed[account.id] ?: account

    fun clear(account: Account) {
        refreshed.remove(account.id)
    }

    /** The sign-ins waiting on approval; null when the account has no session to ask with. */
    fun pendingLogins(account: Account): List<SteamPendingLogin>? {
        val token = account.accessToken?.takeIf { it.isNotBlank() } ?: return null
        val ids = ProtoReader(api.post("IAuthenticationService", "GetAuthSessionsForAccount", ProtoWriter(), token))
            .readFields().filter { it.getNumber() == 1 }
            .flatMap { field -> field.getBytes()?.let { ProtoReader.readPackedVarints(it) } ?: listOf(field.getVarint()) }
        return ids.map { clientId -> sessionInfo(token, clientId) }
    }

    /** The sign-in [clientId] that waits on approval (a pending one, or one that a scanned QR code names), read with [token]. */
    fun sessionInfo(token: String, clientId: Long): SteamPendingLogin {
        val info = ProtoReader(
            api.post("IAuthenticationService", "GetAuthSessionInfo", ProtoWriter().apply { writeUInt64(1, clientId) }, token),
        ).readFieldMap()
        return SteamPendingLogin(
            clientId = clientId,
            version = info[8]?.getVarintInt() ?: 0,
            ip = info[1]?.getString().orEmpty(),
            city = info[3]?.getString().orEmpty(),
            country = info[5]?.getString().orEmpty(),
            deviceName = info[7]?.getString().orEmpty(),
        )
    }

    /** Approves ([approve]) or denies the sign-in [clientId] of protocol [version]. */
    fun answer(account: Account, clientId: Long, version: Int, approve: Boolean) {
        val token = requireNotNull(account.accessToken?.takeIf { it.isNotBlank() }) { "Steam access token required" }
        val steamId = account.steamId.toULong().toLong()
        val signed = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(version.toShort()).putLong(clientId).putLong(steamId).array()
        val body = ProtoWriter().apply {
            writeVarintField(1, version.toLong())
            writeUInt64(2, clientId)
            writeFixed64(3, steamId)
            writeBytes(4, sign(account, signed))
            writeBool(5, approve)
            writeVarintField(6, 1)
        }
        api.post("IAuthenticationService", "UpdateAuthSessionWithMobileConfirmation", body, token)
    }

    /** Signs [device] out; [permanent] also forgets it, so it has to sign in anew. */
    fun revoke(account: Account, device: SteamAuthorizedDevice, permanent: Boolean) {
        val token = requireNotNull(account.accessToken?.takeIf { it.isNotBlank() }) { "Steam access token required" }
        val tokenId = device.tokenId.toULong().toLong()
        val body = ProtoWriter().apply {
            writeFixed64(1, tokenId)
            writeFixed64(2, account.steamId.toULong().toLong())
            writeVarintField(3, if (permanent) 2 else 1)
            writeBytes(4, sign(account, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(tokenId).array()))
        }
        api.post("IAuthenticationService", "RevokeRefreshToken", body, token)
    }

    /**
     * Whether this device ([deviceId]) holds the account's authenticator (ITwoFactorService
     * QueryStatus: state 1 is active; field 8 the authenticator's device identifier).
     */
    fun holdsAuthenticator(steamId: String, language: String, accessToken: String?, deviceId: String): Boolean {
        val token = requireNotNull(accessToken?.takeIf { it.isNotBlank() }) { "Steam access token required" }
        val status = ProtoReader(
            api.post("ITwoFactorService", "QueryStatus", ProtoWriter().apply { writeFixed64(1, steamId.toULong().toLong()) }, token),
        ).readFieldMap()
        val device = status[8]?.getString().orEmpty()
        return status[1]?.getVarintInt() == 1 && (device.isEmpty() || device == deviceId)
    }

    private fun sign(account: Account, data: ByteArray): ByteArray {
        val key = Base64.getDecoder().decode(account.sharedSecret.trim())
        return Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data)
    }
}
