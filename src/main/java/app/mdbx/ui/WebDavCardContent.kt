/*
 * Lays out the WebDAV connection card: a title, then a field group whose values are read from and
 * written to separate state holders. Any edit to the URL, the username or the password field
 * resets the status to Idle, clears the sync task and empties the candidate list, so an earlier
 * test result never outlives a changed input. Connect sets Connecting and launches a coroutine
 * that calls importVault with the current values, then records Success or Error. After a success
 * it hands the values on to the helper.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.WebDavHelper
import app.vault.VaultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.SyncStateHolder

/**
 * Every SyncStateHolder parameter holds one piece of card state; the password text lives in the
 * remotePath holder and is read with readSelectedPath.
 */
internal class WebDavCardContent(
    private val scope: CoroutineScope,
    private val domain: VaultViewModel,
    private val helper: WebDavHelper,
    private val serverUrl: SyncStateHolder,
    private val status: SyncStateHolder,
    private val syncTask: SyncStateHolder,
    private val candidates: SyncStateHolder,
    private val username: SyncStateHolder,
    private val remotePath: SyncStateHolder,
    private val passwordVisible: SyncStateHolder,
) {
    @Composable
    fun renderCard() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = "WebDAV 连接",
                style = MaterialTheme.typography.titleMedium,
            )

            // All three change handlers store the new value and then run the same reset; a field
            // added here needs that reset too, or a stale Success would stay visible after the
            // edit.
            WebDavFields(
                url = getServerUrl(serverUrl),
                onUrlChange = { url ->
                    setMessage(serverUrl, url)
                    setSyncStatus(status, ConnectionState.Idle)
                    setSyncTask(syncTask, null)
                    setCandidateFiles(candidates, emptyList())
                },
                username = getUsername(username),
                onUsernameChange = { value ->
                    setUsername(username, value)
                    setSyncStatus(status, ConnectionState.Idle)
                    setSyncTask(syncTask, null)
                    setCandidateFiles(candidates, emptyList())
                },
                password = readSelectedPath(remotePath),
                onPasswordChange = { value ->
                    setRemotePath(remotePath, value)
                    setSyncStatus(status, ConnectionState.Idle)
                    setSyncTask(syncTask, null)
                    setCandidateFiles(candidates, emptyList())
                },
                passwordVisible = isPasswordVisible(passwordVisible),
                onTogglePasswordVisible = { togglePasswordVisible(passwordVisible) },
                connectionState = getSyncStatus(status),
                onConnect = {
                    startConnectionTest(scope, status, domain, helper, serverUrl, username, remotePath)
                },
            )
        }
    }

    /**
     * These parameters receive the same objects as the class fields at its only call site.
     */
    private fun startConnectionTest(
        scope: CoroutineScope,
        status: SyncStateHolder,
        domain: VaultViewModel,
        helper: WebDavHelper,
        serverUrl: SyncStateHolder,
        username: SyncStateHolder,
        remotePath: SyncStateHolder,
    ) {
        // Connecting is set before the coroutine is launched, so the status changes as soon as
        // connect is pressed, even while importVault is still pending.
        setSyncStatus(status, ConnectionState.Connecting)
        scope.launch {
            // The inputs are captured before the suspending call, so the check after it can tell
            // whether the user edited any of them meanwhile.
            val url = getServerUrl(serverUrl)
            val user = getUsername(username)
            val password = readSelectedPath(remotePath)
            val result = domain.importVault(url = url, username = user, password = password)
            // A result whose fields were edited meanwhile is dropped, leaving the status the edit set.
            if (getServerUrl(serverUrl) != url || getUsername(username) != user || readSelectedPath(remotePath) != password) return@launch
            // fold turns the Result into a status; a failure with a null message is shown as
            // "Unknown error".
            result
                .fold(
                    onSuccess = {
                        setSyncStatus(status, ConnectionState.Success)
                    },
                    onFailure = { error ->
                        setSyncStatus(status, ConnectionState.Error(error.message ?: "Unknown error"))
                    },
                )
            // The current field values are handed on only after a successful test.
            if (getSyncStatus(status) is ConnectionState.Success) {
                // The status is read back from the holder rather than from result, so the helper
                // is called only when Success is what the holder now stores.
                helper.onConnected(getServerUrl(serverUrl), getUsername(username), readSelectedPath(remotePath))
            }
        }
    }

    /**
     * Reads the stored visibility flag and writes back its negation, so each press flips it once.
     */
    private fun togglePasswordVisible(passwordVisible: SyncStateHolder) {
        setPasswordVisible(passwordVisible, !isPasswordVisible(passwordVisible))
    }
}
