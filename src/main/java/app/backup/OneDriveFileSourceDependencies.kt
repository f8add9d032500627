/*
 * Holds the token provider, OkHttp client, Graph base URL and cache directory as one immutable
 * value.
 */
package app.backup

import okhttp3.OkHttpClient as z_2
import java.io.File

private data class OneDriveFileSourceDependencies(
    val accessTokenProvider: OneDriveAccessTokenProvider,
    val httpClient: z_2,
    val graphBaseUrl: String,
    val cacheDirectory: File
)
