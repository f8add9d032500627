// The Steam replacement's state (not Steam; see SteamReplacement.kt): the data file's accounts and players, and each
// area's own sections of it, decoded once and changed by later requests for the server's lifetime.
package steamreplacement

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

/** A Steam account of the data file, with its session tokens and Steam Guard secrets. */
@Serializable
data class Account(
    val steamId: String,
    val accountName: String,
    val personaName: String,
    val country: String = "US",
    var accessToken: String,
    val refreshToken: String = "",
    val steamLoginSecure: String = "",
    val sharedSecret: String,
    val identitySecret: String = "",
    val deviceId: String = "",
    val revocationCode: String = "",
    /** Steam refuses this account's tokens (a session signed out elsewhere). */
    val refused: Boolean = false,
    val friends: List<String> = emptyList(),
    val games: List<OwnedGame> = emptyList(),
) {
    /** The 32-bit account id of the SteamID64. */
    val accountId: Long get() = steamId.toLong() - STEAM_ID64_BASE

    /** The account's maFile, as a Steam Guard authenticator writes it. */
    fun maFile(): String = Json.encodeToString(JsonElement.serializer(), kotlinx.serialization.json.buildJsonObject {
        put("shared_secret", sharedSecret)
        put("identity_secret", identitySecret)
        put("revocation_code", revocationCode)
        put("account_name", accountName)
        put("device_id", deviceId)
        put("steamid", steamId)
        put("Session", kotlinx.serialization.json.buildJsonObject {
            put("SteamID", steamId)
            put("AccessToken", jwt(accessToken, 86_400))
            put("RefreshToken", jwt(refreshToken, 200 * 86_400L))
            put("SteamLoginSecure", steamLoginSecure)
        })
    })

    private fun kotlinx.serialization.json.JsonObjectBuilder.put(key: String, value: String) =
        put(key, kotlinx.serialization.json.JsonPrimitive(value))
}

/** A game an account owns, with its play time (minutes) and the achievements it has unlocked. */
@Serializable
data class OwnedGame(
    val appId: Int,
    val playtimeForever: Int = 0,
    val playtime2Weeks: Int = 0,
    val lastPlayed: Long = 0,
    val achieved: Map<String, Long> = emptyMap(),
)

/** A Steam user other than the data file's accounts (friends, chat partners, reviewers). */
@Serializable
data class Player(
    val steamId: String,
    val personaName: String,
    val personaState: Int = 0,
    val lastLogoff: Long = 0,
    val country: String = "",
)

const val STEAM_ID64_BASE = 76561197960265728L

/** The key that signs the tokens that the replacement hands out. */
private val tokenKey = javax.crypto.spec.SecretKeySpec(ByteArray(32).also { java.security.SecureRandom().nextBytes(it) }, "HmacSHA256")

private fun tokenSignature(data: String): String = java.util.Base64.getUrlEncoder().withoutPadding()
    .encodeToString(javax.crypto.Mac.getInstance("HmacSHA256").apply { init(tokenKey) }.doFinal(data.toByteArray()))

/** [token] as Steam hands a token out: a signed JWT naming the account (`sub`) and its end (`exp`), whose id (`jti`) is [token]. */
fun Account.jwt(token: String, lifetimeSeconds: Long): String {
    val base64 = java.util.Base64.getUrlEncoder().withoutPadding()
    val now = System.currentTimeMillis() / 1000
    val data = base64.encodeToString("""{"typ":"JWT","alg":"HS256"}""".toByteArray()) + "." +
        base64.encodeToString("""{"iss":"steam","sub":"$steamId","aud":["mobile"],"iat":$now,"exp":${now + lifetimeSeconds},"jti":"$token"}""".toByteArray())
    return data + "." + tokenSignature(data)
}

/** The token that a JWT signed by the replacement names; any other token as it is. */
fun rawToken(token: String): String {
    val parts = token.split('.')
    if (parts.size != 3 || tokenSignature(parts[0] + "." + parts[1]) != parts[2]) return token
    return Json.parseToJsonElement(String(java.util.Base64.getUrlDecoder().decode(parts[1]))).jsonObject["jti"]?.let { (it as? kotlinx.serialization.json.JsonPrimitive)?.content } ?: token
}

class SteamState(private val root: JsonElement) {
    private val json = Json { ignoreUnknownKeys = true }
    private val sections = mutableMapOf<String, Any>()

    /** The data file's section [name] decoded by [serializer], once; its changes stay for later requests. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> section(name: String, serializer: KSerializer<T>): T =
        sections.getOrPut(name) {
            // A section the data file lacks starts empty.
            val empty = when (serializer.descriptor.kind) {
                StructureKind.LIST -> JsonArray(emptyList())
                StructureKind.MAP -> JsonObject(emptyMap())
                else -> JsonNull
            }
            json.decodeFromJsonElement(serializer, root.jsonObject[name] ?: empty)
        } as T

    val accounts: List<Account> get() = section("accounts", kotlinx.serialization.builtins.ListSerializer(Account.serializer()))

    val players: List<Player> get() = section("players", kotlinx.serialization.builtins.ListSerializer(Player.serializer()))

    /** The account or player with [steamId], as a player. */
    fun player(steamId: String): Player? = players.firstOrNull { it.steamId == steamId }
        ?: accounts.firstOrNull { it.steamId == steamId }?.let { Player(it.steamId, it.personaName, 1, country = it.country) }

    fun account(name: String): Account = accounts.first { it.accountName == name }

    /** The account that [accessToken] or the [loginCookie] (steamLoginSecure) belongs to, unless Steam refuses its session. */
    fun accountFor(accessToken: String?, loginCookie: String?): Account? = accounts.firstOrNull { account ->
        !account.refused && ((accessToken != null && rawToken(accessToken) == account.accessToken) ||
            (loginCookie != null && java.net.URLDecoder.decode(loginCookie, Charsets.UTF_8).split("||").let { it[0] + "||" + rawToken(it.last()) } == java.net.URLDecoder.decode(account.steamLoginSecure, Charsets.UTF_8)))
    }
}
