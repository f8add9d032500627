package steam.viewmodel

import android.content.Context
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import steam.ApiException
import steam.BrabeLorApi
import steam.SteamHttp
import steam.guard.SteamCodeGenerator
import steam.login.SubmitResult

/**
 * Signs in to Steam with a user name and password (IAuthenticationService, as the mobile app does):
 * the password travels RSA-encrypted, a Steam Guard code is answered from the account's shared
 * secret when [secretOf] knows one (unless the caller wants the challenge), and the session's
 * tokens are polled once Steam accepts.
 */
class SteamLoginRepository(
    context: Context,
    private val secretOf: (String) -> String? = { null },
    private val api: BrabeLorApi = BrabeLorApi(),
    private val client: OkHttpClient = SteamHttp.instance,
) {
    private val prefs = context.applicationContext.getSharedPreferences("steam_login", Context.MODE_PRIVATE)

    /** The sign-ins waiting on a challenge: client id, request id and Steam id. */
    private val pending = ConcurrentHashMap<String, Triple<String, String, String>>()

    /** The sign-ins waiting on a captcha: each begins again with the answer. */
    private val captchas = ConcurrentHashMap<String, suspend (String) -> SubmitResult>()

    val rememberLogin: Boolean get() = prefs.getBoolean("remember_login", true)

    val notifyOnLogin: Boolean get() = prefs.getBoolean("notify_on_login", false)

    /** Keeps the sign-in form's two switches for the next sign-in. */
    fun toggle(enabled: Boolean, notify: Boolean) {
        prefs.edit().putBoolean("remember_login", enabled).putBoolean("notify_on_login", notify).apply()
    }

    suspend fun login(user: String, password: String): SubmitResult = begin(user, password, remember = false, answerCode = true)

    /** A remembered sign-in; with [skipChallenge] the Guard code is answered from the shared secret. */
    suspend fun loginWithGuard(user: String, password: String, skipChallenge: Boolean): SubmitResult =
        begin(user, password, remember = true, answerCode = skipChallenge)

    /** Answers the challenge of [pendingSessionId] with [code] (of Steam's [confirmationType]). */
    suspend fun submitCode(pendingSessionId: String, code: String, confirmationType: Int): SubmitResult = withContext(Dispatchers.IO) {
        captchas.remove(pendingSessionId)?.let { return@withContext it(code.trim()) }
        val (clientId, requestId, steamId) = pending[pendingSessionId] ?: return@withContext SubmitResult.Failure("The sign-in has expired")
        runCatching {
            if (confirmationType == 2 || confirmationType == 3) {
                form("UpdateAuthSessionWithSteamGuardCode", listOf("client_id" to clientId, "steamid" to steamId, "code" to code.trim(), "code_type" to confirmationType.toString()))
            }
            poll(pendingSessionId, clientId, requestId, steamId)
        }.getOrElse { SubmitResult.Failure(it.message ?: "Sign-in failed") }
    }

    /** Begins a sign-in; [captcha] is the gid and answer of the captcha that Steam asked for it. */
    private suspend fun begin(user: String, password: String, remember: Boolean, answerCode: Boolean, captcha: Pair<String, String>? = null): SubmitResult = withContext(Dispatchers.IO) {
        runCatching {
            val key = api.get("/IAuthenticationService/GetPasswordRSAPublicKey/v1/", mapOf("account_name" to user))["response"].obj()
                ?: throw ApiException("No RSA key for $user")
            val rsa = KeyFactory.getInstance("RSA").generatePublic(
                RSAPublicKeySpec(BigInteger(key.str("publickey_mod"), 16), BigInteger(key.str("publickey_exp"), 16)),
            )
            val encrypted = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, rsa) }.doFinal(password.toByteArray())
            val session = form(
                "BeginAuthSessionViaCredentials",
                listOf(
                    "account_name" to user,
                    "encrypted_password" to Base64.getEncoder().encodeToString(encrypted),
                    "encryption_timestamp" to key.str("timestamp").orEmpty(),
                    "remember_login" to remember.toString(),
                    "persistence" to if (remember) "1" else "0",
                    "website_id" to "Mobile",
                    "device_friendly_name" to "Monica",
                    "platform_type" to "3",
                ) + listOfNotNull(captcha?.let { "captcha_gid" to it.first }, captcha?.let { "captcha_text" to it.second }),
            )
            session.str("captcha_gid")?.let { gid ->
                val id = "captcha:$gid"
                captchas[id] = { answer -> begin(user, password, remember, answerCode, gid to answer) }
                return@runCatching SubmitResult.Challenge(id, 0, session.str("extended_error_message"), "https://steamcommunity.com/login/rendercaptcha/?gid=$gid")
            }
            val clientId = session.str("client_id") ?: throw ApiException(session.str("extended_error_message") ?: "Wrong user name or password")
            val requestId = session.str("request_id").orEmpty()
            val steamId = session.str("steamid").orEmpty()
            val id = "$clientId:$steamId"
            pending[id] = Triple(clientId, requestId, steamId)
            val types = (session["allowed_confirmations"] as? JsonArray).orEmpty().mapNotNull { it.obj()?.num("confirmation_type")?.toInt() }
            val secret = secretOf(user)?.takeIf { it.isNotBlank() }
            when {
                types.isEmpty() || 1 in types -> poll(id, clientId, requestId, steamId)
                3 in types && answerCode && secret != null -> {
                    val code = SteamCodeGenerator.generate(secret, System.currentTimeMillis() / 1000)
                    form("UpdateAuthSessionWithSteamGuardCode", listOf("client_id" to clientId, "steamid" to steamId, "code" to code, "code_type" to "3"))
                    poll(id, clientId, requestId, steamId)
                }
                else -> SubmitResult.Challenge(id, types.firstOrNull { it in 2..4 } ?: types.first())
            }
        }.getOrElse { SubmitResult.Failure(it.message ?: "Sign-in failed") }
    }

    private suspend fun poll(id: String, clientId: String, requestId: String, steamId: String): SubmitResult {
        repeat(20) {
            val status = form("PollAuthSessionStatus", listOf("client_id" to clientId, "request_id" to requestId))
            val refresh = status.str("refresh_token")
            if (!refresh.isNullOrBlank()) {
                pending.remove(id)
                return SubmitResult.Success(steamId, status.str("account_name").orEmpty(), status.str("access_token").orEmpty(), refresh)
            }
            delay(3_000)
        }
        return SubmitResult.Challenge(id, 4, "Waiting for approval")
    }

    /** POSTs the form fields to IAuthenticationService/[method] and returns the `response` object. */
    private fun form(method: String, fields: List<Pair<String, String>>): JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url("${BrabeLorApi.API_BASE}/IAuthenticationService/$method/v1/").post(body).build()
        return client.newCall(request).execute().use { response ->
            val eresult = response.header("x-eresult")?.toIntOrNull()
            if (!response.isSuccessful || (eresult != null && eresult != 1)) throw ApiException("$method failed: EResult ${eresult ?: "-"}", eresult, response.code)
            SteamCommunityWeb.JSON.parseToJsonElement(response.body?.string().orEmpty()).jsonObject["response"].obj() ?: JsonObject(emptyMap())
        }
    }
}
