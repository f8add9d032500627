/*
 * Builds a server client from the given connection values and returns its snapshot fetch result.
 */
package app.vault

import app.backup.ServerClient

internal suspend fun fetchCoroutine(
    serverUrl: String,
    sessionId: String,
    username: String,
    token: String
): Result<ServerClient.ServerSnapshot> {
    return ServerClient(serverUrl, sessionId, username, token).fetchSnapshot()
}
