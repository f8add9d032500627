package stubs.mivera

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import stubs.http.reply

/**
 * REPLACEMENT of the cloud vault server that the app's vault sync talks to (vaultdata/BitwardenRepository.kt,
 * app/mivera/sync/, mivera/api/): a small HTTP server on this machine. The app signs in to the server
 * address it is given, so its [url] is that address. It answers what the app calls: the identity service's prelogin and token grants (password and
 * refresh token) under /identity, and under /api the whole vault (`sync`) and the writes of items
 * (`POST ciphers`, `PUT ciphers/ID`), each with a bearer token it issued. It keeps the items as the app sends
 * them: the app encrypts them, the server never sees their content. Accounts are made with [register], as a
 * client registers one: the password's hash, the account key sealed under the master key, and the key derivation
 * that prelogin reports (kdf 0 PBKDF2, kdf 1 Argon2id with its memory and parallelism). It listens on [port]
 * of this machine (0: one that is free).
 */
class MiveraStandIn(port: Int = 0) {
    private class Account(val email: String, val passwordHash: String, val key: String, val kdfIterations: Int, val kdf: Int, val kdfMemory: Int?, val kdfParallelism: Int?) {
        val id: String = UUID.randomUUID().toString()
        val ciphers = LinkedHashMap<String, JSONObject>()
    }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val accounts = HashMap<String, Account>()
    private val accessTokens = HashMap<String, Account>()
    private val refreshTokens = HashMap<String, Account>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): MiveraStandIn = apply {
        server.createContext("/") { ex -> runCatching { synchronized(this) { handle(ex) } }.onFailure { reply(ex, 500, JSONObject().put("message", it.message)) } }
        server.start()
    }

    fun stop() = server.stop(0)

    @Synchronized
    fun register(email: String, passwordHash: String, protectedKey: String, kdfIterations: Int, kdf: Int = 0, kdfMemory: Int? = null, kdfParallelism: Int? = null) {
        accounts[email.trim().lowercase()] = Account(email, passwordHash, protectedKey, kdfIterations, kdf, kdfMemory, kdfParallelism)
    }

    /** The items the account holds, as stored. */
    @Synchronized
    fun ciphers(email: String): List<JSONObject> = accounts.getValue(email.trim().lowercase()).ciphers.values.toList()

    /** Stores an item for the account as a client's `POST ciphers` would. */
    @Synchronized
    fun storeCipher(email: String, cipher: JSONObject): String = store(accounts.getValue(email.trim().lowercase()), cipher, null)

    /** Drops all the account's items (a reset server). */
    @Synchronized
    fun clear(email: String) = accounts.getValue(email.trim().lowercase()).ciphers.clear()

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val body = ex.requestBody.readBytes().decodeToString()
        when {
            ex.requestMethod == "POST" && path == "/identity/accounts/prelogin" -> {
                val account = accounts[JSONObject(body).optString("email").trim().lowercase()]
                reply(ex, 200, JSONObject().put("kdf", account?.kdf ?: 0).put("kdfIterations", account?.kdfIterations ?: 600_000)
                    .put("kdfMemory", account?.kdfMemory).put("kdfParallelism", account?.kdfParallelism))
            }
            ex.requestMethod == "POST" && path == "/identity/connect/token" -> token(ex, form(body))
            path.startsWith("/api/") -> {
                val account = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }
                    ?: return reply(ex, 401, JSONObject().put("message", "Unauthorized"))
                val id = path.removePrefix("/api/ciphers/").takeIf { it != path }
                when {
                    ex.requestMethod == "GET" && path == "/api/sync" -> reply(ex, 200, JSONObject()
                        .put("profile", JSONObject().put("id", account.id).put("email", account.email).put("name", account.email.substringBefore('@'))
                            .put("key", account.key).put("securityStamp", account.id).put("premium", false))
                        .put("folders", JSONArray()).put("ciphers", JSONArray(account.ciphers.values)).put("collections", JSONArray())
                        .put("policies", JSONArray()).put("sends", JSONArray()))
                    ex.requestMethod == "POST" && path == "/api/ciphers" -> reply(ex, 200, account.ciphers.getValue(store(account, JSONObject(body), null)))
                    ex.requestMethod == "PUT" && id != null && id in account.ciphers -> reply(ex, 200, account.ciphers.getValue(store(account, JSONObject(body), id)))
                    ex.requestMethod == "PUT" && id != null -> reply(ex, 404, JSONObject().put("message", "Cipher doesn't exist."))
                    else -> reply(ex, 404, JSONObject().put("message", "no route"))
                }
            }
            else -> reply(ex, 404, JSONObject().put("message", "no route"))
        }
    }

    private fun token(ex: HttpExchange, form: Map<String, String>) {
        val account = when (form["grant_type"]) {
            "password" -> accounts[form["username"].orEmpty().trim().lowercase()]?.takeIf { it.passwordHash == form["password"] }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
            else -> null
        } ?: return reply(ex, 400, JSONObject().put("error", "invalid_grant").put("error_description", "invalid_username_or_password"))
        accessTokens.values.removeAll { it === account }
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = account
        refreshTokens[refresh] = account
        reply(ex, 200, JSONObject().put("access_token", access).put("refresh_token", refresh).put("expires_in", 3600).put("token_type", "Bearer")
            .put("Key", account.key).put("Kdf", account.kdf).put("KdfIterations", account.kdfIterations))
    }

    private fun store(account: Account, cipher: JSONObject, id: String?): String {
        val key = id ?: UUID.randomUUID().toString()
        val now = Instant.now().toString()
        cipher.put("id", key).put("revisionDate", now).put("creationDate", account.ciphers[key]?.optString("creationDate") ?: now)
        account.ciphers[key] = cipher
        return key
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
}
