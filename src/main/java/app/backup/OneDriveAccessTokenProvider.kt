/*
 * Implements ValueReader by fetching a OneDrive access token for one account on each read.
 */
package app.backup

import android.content.Context
import java.io.IOException

internal class OneDriveAccessTokenProvider(
    context: Context,
    private val accountIdentifier: String
) : ValueReader {
    private val client = OneDriveApiClient(context.applicationContext)

    override suspend fun read(): String {
        // A null token throws IOException.
        return client.fetchToken(accountIdentifier).accessToken
            ?: throw IOException("OneDrive 访问令牌为空")
    }
}
