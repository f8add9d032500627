package steam.consent.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.R
import app.account.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.backup.share.SteamMaFileShareProvider
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager

/**
 * Another app's request for a maFile ([ACTION] with [EXTRA_REQUEST_CODE] and [EXTRA_REQUEST_ID]): the user picks
 * one of the local Steam Guard accounts and allows, and the app answers with a one-shot hand-off URI of
 * [SteamMaFileShareProvider] that only the requesting app may read; a refusal or a malformed request cancels.
 */
class MaFileRequestActivity : ComponentActivity() {
    private val ui = mutableStateOf(MaFileConsentUi())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestId = intent.getStringExtra(EXTRA_REQUEST_ID)
        if (!MaFileRequestMatcher.isValidMaFileRequest(intent.action, intent.getIntExtra(EXTRA_REQUEST_CODE, 0), requestId)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        lifecycleScope.launch {
            val accounts = withContext(Dispatchers.IO) { AccountRepository(SteamDatabase.getInstance(applicationContext).accountDao(), SecurityManager(applicationContext)).getAllAccounts() }
                .filter { it.rawSteamGuardJson.isNotBlank() }
            ui.value = ui.value.copy(busy = false, choosing = true, accounts = accounts, error = if (accounts.isEmpty()) R.string.steam_home_no_accounts else null)
        }
        setContent {
            MaterialTheme {
                Surface {
                    val state = ui.value
                    Column(Modifier.padding(24.dp)) {
                        Text(stringResource(R.string.mafile_request_title), style = MaterialTheme.typography.titleLarge)
                        state.error?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
                        state.accounts.forEach { account ->
                            val key = account.steamId
                            ListItem(
                                headlineContent = { Text(account.name) },
                                leadingContent = { RadioButton(state.selectedKey == key, { ui.value = state.copy(selectedKey = key) }) },
                                modifier = Modifier.clickable { ui.value = state.copy(selectedKey = key) },
                            )
                        }
                        Row {
                            TextButton(onClick = { setResult(Activity.RESULT_CANCELED); finish() }) { Text(stringResource(R.string.mafile_request_deny)) }
                            Button(onClick = { allow(requestId!!) }, enabled = !state.busy && state.selectedKey != null) { Text(stringResource(R.string.mafile_request_allow)) }
                        }
                    }
                }
            }
        }
    }

    /** Hands the chosen account's maFile to the caller through a read grant on its one-shot URI. */
    private fun allow(requestId: String) {
        val account = ui.value.accounts.firstOrNull { it.steamId == ui.value.selectedKey } ?: return
        val uid = callingActivity?.packageName?.let { runCatching { packageManager.getPackageUid(it, 0) }.getOrNull() } ?: android.os.Process.myUid()
        val uri = SteamMaFileShareProvider.createHandoffUri(this, uid, account.rawSteamGuardJson.toByteArray(Charsets.UTF_8))
        setResult(Activity.RESULT_OK, Intent().setData(uri).putExtra(EXTRA_REQUEST_ID, requestId).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        finish()
    }

    companion object {
        const val ACTION = "example.monica.steamapp.action.REQUEST_MAFILE"
        const val EXTRA_REQUEST_CODE = "request_code"
        const val EXTRA_REQUEST_ID = "request_id"
    }
}
