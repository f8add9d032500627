package app.account

import java.security.MessageDigest

/**
 * A Steam account with its Steam Guard secrets and login tokens, decrypted. Stored accounts come
 * from `steam_accounts` (see [AccountRepository]); temporary ones live only in memory
 * ([isTemporary]); others are records of an MDBX database.
 */
data class Account(
    val id: Long,
    val steamId: String,
    val accountName: String,
    val displayName: String = "",
    val deviceId: String = "",
    val sharedSecret: String = "",
    val identitySecret: String? = null,
    val revocationCode: String? = null,
    val tokenGid: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val steamLoginSecure: String? = null,
    val rawSteamGuardJson: String = "",
    val selected: Boolean = false,
    val sortOrder: Int = 0,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val groupName: String? = null,
    val tags: List<String> = emptyList(),
    val accentArgb: Long? = null,
    val note: String = "",
    val pinned: Boolean = false,
    val lastHealthCheckAt: Long? = null,
    val isTemporary: Boolean = false,
    /** The account's store country, learnt from Steam ([steam.library.AccountCountry]) and stored with the account. */
    val countryCode: String? = null,
    /** Profile facts learnt from Steam, not stored with the account. */
    val isLimited: Boolean = false,
    val adultVerified: Boolean = false,
    val miniProfileBackground: String = "",
) {
    /** The row id; [accountId] is the Steam id. */
    val rowId: Long get() = id

    val accountId: String @JvmName("accountIdProperty") get() = steamId

    fun accountId(): String = steamId

    val steamId64: String get() = steamId

    @JvmName("isTemporaryFunction")
    fun isTemporary(): Boolean = isTemporary

    /** True for a 64-bit individual Steam id (`7656119…`), not a placeholder of a local record. */
    fun isRealSteamId(): Boolean {
        val value = steamId.toULongOrNull() ?: return false
        return value > STEAM_ID64_BASE
    }

    val username: String get() = accountName

    val userName: String get() = accountName

    val login: String get() = accountName

    /** The name shown for the account: its display name, else the login name. */
    val name: String get() = displayName.ifBlank { accountName }

    val alias: String get() = displayName

    val nickname: String get() = displayName

    val personaName: String get() = displayName

    val realName: String get() = displayName

    val title: String get() = displayName

    val subtitle: String get() = accountName

    val detail: String get() = steamId

    val secret: String get() = sharedSecret

    val hasSecret: Boolean get() = sharedSecret.isNotBlank() || !identitySecret.isNullOrBlank()

    val token: String? get() = accessToken

    @JvmName("accessTokenFunction")
    fun accessToken(): String? = accessToken

    @JvmName("accessTokenGetter")
    fun getAccessToken(): String? = accessToken

    val sessionToken: String? get() = accessToken

    /** Steam signs in by account name: an account keeps no e-mail. */
    val email: String? get() = null

    /** The stored login cookie value (`<SteamID64>%7C%7C<token>`), as Steam's web pages take it. */
    val sessionKey: String? get() = steamLoginSecure

    /** Signed in: holds a Steam access token. */
    val isLoggedIn: Boolean @JvmName("isLoggedInProperty") get() = !accessToken.isNullOrBlank()

    fun isLoggedIn(): Boolean = !accessToken.isNullOrBlank()

    val hasSession: Boolean get() = isLoggedIn

    val hasSessionToken: Boolean get() = isLoggedIn

    val isSignedIn: Boolean get() = isLoggedIn

    val isOnline: Boolean get() = isLoggedIn

    val isEnabled: Boolean get() = isLoggedIn

    /** Linked to a Steam login that can be renewed (a refresh token is held). */
    val isLinked: Boolean get() = !refreshToken.isNullOrBlank()

    val isDefault: Boolean get() = selected

    val isActive: Boolean get() = selected

    /** QR sign-in approval signs with the shared secret and needs a session. */
    val canUseQrLogin: Boolean get() = sharedSecret.isNotBlank() && isLoggedIn

    /** The Steam Community login cookie. */
    val communitySession: String? get() = steamLoginSecure

    val webCookie: String? get() = steamLoginSecure

    /** The community `sessionid`: any client-chosen token; this one is fixed per login cookie. */
    val sessionId: String? @JvmName("sessionIdProperty") get() = steamLoginSecure?.let { cookie ->
        MessageDigest.getInstance("SHA-256").digest(cookie.toByteArray(Charsets.UTF_8))
            .take(12).joinToString("") { "%02x".format(it) }
    }

    fun sessionId(): String? = sessionId

    /** The cookies Steam Community and Store requests send for this account. */
    val cookies: String?
        get() = steamLoginSecure?.let { "steamLoginSecure=$it; sessionid=$sessionId" }

    private companion object {
        val STEAM_ID64_BASE = 76561197960265728UL
    }
}
