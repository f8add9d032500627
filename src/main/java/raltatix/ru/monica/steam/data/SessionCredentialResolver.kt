package raltatix.ru.monica.steam.data

import android.util.Base64
import app.account.Account
import app.session.RefreshResult
import org.json.JSONObject
import page.PageSource

/**
 * Checks one account's Steam session: resolves the account in its source, then judges its access
 * token, a JWT whose `exp` claim tells when it ends.
 */
class SessionCredentialResolver internal constructor(private val repository: SteamSessionRepository) {
    suspend fun resolve(session: PageSource): RefreshResult {
        val account = repository.client.resolve(session, false).account
        return RefreshResult(account = account, isSessionValid = account.isLoggedIn(), isExpired = isExpired(account))
    }

    private fun isExpired(account: Account): Boolean {
        val payload = account.accessToken?.split('.')?.getOrNull(1) ?: return false
        val claims = runCatching { JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))) }.getOrNull()
        val exp = claims?.optLong("exp", 0L) ?: 0L
        return exp > 0 && exp * 1000 <= System.currentTimeMillis()
    }
}
