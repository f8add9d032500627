/*
 * Runs a server match query with the given connection values and turns any thrown exception into a
 * failed Result.
 */
package app.vault

import app.backup.ServerClient

internal suspend fun loadQueryCoroutine(
    serverUrl: String,
    sessionId: String,
    username: String,
    token: String,
    matchKey: String
): Result<List<ServerClient.ServerMatch>> {
    return runCatching {
        ServerClient(serverUrl, sessionId, username, token).query(matchKey)
    }
}
