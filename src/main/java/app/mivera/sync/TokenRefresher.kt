/*
 * Exchanges a refresh token for new tokens through the identity service from ServiceCache, running
 * the call on the IO dispatcher and returning Result instead of throwing.
 */
package app.mivera.sync

import android.content.Context
import mivera.api.ServiceCache
import mivera.api.TlsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Handles OAuth2 token refresh.
 */
class TokenRefresher(
    private val context: Context,
    private val apiManager: ServiceCache = ServiceCache(),
) {
    /**
     * Runs at construction, before any refresh call, and passes the application context rather
     * than the one given.
     */
    init {
        AppContextHolder.initialize(context.applicationContext)
    }

    /**
     * Lenient decoding: unknown keys are skipped and invalid values fall back to defaults.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    /**
     * Refreshes an access token using the given refresh token.
     * Failures are returned as [Result.failure].
     */
    suspend fun refreshToken(
        refreshToken: String,
        baseUrl: String,
        clientId: String,
        tlsConfig: TlsConfig,
    ): Result<PriceMerger> {
        return withContext(Dispatchers.IO) {
            try {
                val service = apiManager.getIdentityService(baseUrl, clientId, tlsConfig = tlsConfig)
                val response = service.refreshToken(refreshToken = refreshToken)

                // An unsuccessful response, e.g. status 401, yields the failure message "Token
                // refresh failed: 401".
                if (!response.isSuccessful) {
                    return@withContext Result.failure(Exception("Token refresh failed: ${response.code()}"))
                }

                val body = response.body()
                    ?: return@withContext Result.failure(Exception("Empty refresh response"))
                Result.success(
                    PriceMerger(
                        accessToken = body.accessToken,
                        refreshToken = body.refreshToken,
                        expiresIn = body.expiresIn,
                    )
                )
            } catch (e: Exception) {
                // Exceptions from the service lookup or the call become failures instead of being
                // rethrown.
                Result.failure(e)
            }
        }
    }

    companion object
}
