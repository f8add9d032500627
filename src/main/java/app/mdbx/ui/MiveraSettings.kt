package app.mdbx.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.R
import kotlinx.coroutines.launch
import app.mivera.sync.SyncSnapshotRecorder
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.mivera.sync.BatchOutcome
import raltatix.ru.monica.mivera.sync.performSync
import syncengine.SyncTrigger
import vaultdata.BitwardenRepository

/**
 * The data-management rows of cloud vaults: "sign in" asks the server's address, the e-mail and the
 * master password; each signed-in vault has a row that syncs it ([performSync], a manual sync); two switches
 * keep syncs to Wi-Fi ([BitwardenRepository.prefersWifiOnly]) and record each full sync's items ([SyncSnapshotRecorder]).
 */
@Composable
internal fun MiveraRows(context: Context) {
    val vaults by remember { PasswordDatabase.getInstance(context).miveraVaultDao().getAllVaults() }.collectAsState(emptyList())
    val repository = remember { BitwardenRepository(context) }
    var signingIn by remember { mutableStateOf(false) }
    var server by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    SettingsItem(Icons.Default.CloudSync, context.getString(R.string.mivera_sign_in), context.getString(R.string.mivera_sign_in_summary), { signingIn = true })
    vaults.forEach { vault ->
        SettingsItem(Icons.Default.Sync, context.getString(R.string.mivera_sync, vault.email), vault.serverUrl, {
            scope.launch {
                val text = when (val outcome = repository.performSync(vault.id, "mivera-${vault.id}", SyncTrigger.MANUAL)) {
                    is BatchOutcome.SuccessOutcome -> context.getString(R.string.mivera_sync_done, vault.email, outcome.value.uploaded)
                    is BatchOutcome.CompletedOutcome -> context.getString(R.string.mivera_sync_partial, vault.email, outcome.value.uploaded, outcome.value.failed)
                    is BatchOutcome.FailureOutcome -> context.getString(R.string.mivera_sync_failed, vault.email, outcome.value)
                    is BatchOutcome.DeferredOutcome -> context.getString(R.string.mivera_sync_deferred, vault.email, (outcome.value / 1000).toInt() + 1)
                    is BatchOutcome.SkippedOutcome -> context.getString(R.string.mivera_sync_skipped, vault.email)
                    is BatchOutcome.BlockedOutcome -> context.getString(R.string.mivera_sync_blocked, vault.email, outcome.value)
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
        })
    }
    if (vaults.isNotEmpty()) {
        var wifiOnly by remember { mutableStateOf(repository.prefersWifiOnly()) }
        var snapshots by remember { mutableStateOf(SyncSnapshotRecorder.isEnabled(context)) }
        SettingsSwitchItem(Icons.Default.Wifi, context.getString(R.string.mivera_wifi_only), context.getString(R.string.mivera_wifi_only_summary), wifiOnly, {
            wifiOnly = it
            repository.setPrefersWifiOnly(it)
        })
        SettingsSwitchItem(Icons.Default.History, context.getString(R.string.mivera_sync_snapshots), context.getString(R.string.mivera_sync_snapshots_summary), snapshots, {
            snapshots = it
            SyncSnapshotRecorder.setEnabled(context, it)
        })
    }
    if (signingIn) {
        fun close() { signingIn = false; password = "" }
        AlertDialog(
            onDismissRequest = ::close,
            title = { Text(context.getString(R.string.mivera_sign_in)) },
            text = {
                Column {
                    OutlinedTextField(server, { server = it }, label = { Text(context.getString(R.string.mivera_server_url)) }, singleLine = true)
                    OutlinedTextField(email, { email = it }, label = { Text(context.getString(R.string.mivera_email)) }, singleLine = true)
                    OutlinedTextField(password, { password = it }, label = { Text(context.getString(R.string.password)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val secret = password
                    close()
                    scope.launch {
                        val text = runCatching { repository.login(server, email, secret) }
                            .fold({ context.getString(R.string.mivera_signed_in, email) }, { it.message ?: it.toString() })
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                    }
                }) {
                    Text(context.getString(R.string.confirm))
                }
            },
            dismissButton = { TextButton(onClick = ::close) { Text(context.getString(R.string.cancel)) } },
        )
    }
}
