package steam

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The HTTP client the Steam features share, so they share one connection pool; callers that need
 * other timeouts derive their own client with [OkHttpClient.newBuilder]. Host names go through
 * [SteamNetwork], the dynamic DNS that the resolver settings switch on.
 */
object SteamHttp {
    val instance: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .dns(SteamNetwork)
            .build()
    }
}
