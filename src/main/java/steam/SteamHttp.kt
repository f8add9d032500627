package steam

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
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
            .addInterceptor(SteamHosts)
            .build()
    }
}

/**
 * Where the system property `steam.hosts.url` names an address (a Steam replacement on this machine), every
 * request to a Steam host goes there instead, with the Steam host it was meant for in `X-Forwarded-Host`.
 */
private object SteamHosts : Interceptor {
    private val domains = listOf("steampowered.com", "steamcommunity.com", "steamstatic.com", "steamusercontent.com", "steamcontent.com", "steamserver.net")

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val target = System.getProperty("steam.hosts.url")?.toHttpUrlOrNull()
        val host = request.url.host
        if (target == null || domains.none { host == it || host.endsWith(".$it") }) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).header("X-Forwarded-Host", host).build())
    }
}
