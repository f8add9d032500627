package sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import kotlinx.coroutines.launch
import raltatix.ru.monica.steam.data.SteamSessionRepository

/**
 * The chat account's Steam session as a bottom sheet: who is signed in, whether the session holds
 * a token, and a button that signs in again with the stored login. [onVisibleChange] reports the
 * sheet showing (true) and gone (false), so the host can hide what would cover it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamAccountSessionSheet(
    account: Account?,
    onVisibleChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var renewing by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    DisposableEffect(Unit) {
        onVisibleChange(true)
        onDispose { onVisibleChange(false) }
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.steam_session_sheet_title), style = MaterialTheme.typography.titleLarge)
            if (account == null) {
                Text(stringResource(R.string.steam_session_no_account), style = MaterialTheme.typography.bodyMedium)
            } else {
                Text(account.name, style = MaterialTheme.typography.titleMedium)
                Text(account.steamId, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    stringResource(if (account.isLoggedIn()) R.string.steam_session_active else R.string.steam_session_expired),
                    style = MaterialTheme.typography.bodyMedium,
                )
                message?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
                Button(
                    enabled = !renewing,
                    onClick = {
                        renewing = true
                        message = null
                        scope.launch {
                            val result = runCatching {
                                SteamSessionRepository.getInstance(context).ensureSession(account, true)
                            }
                            renewing = false
                            message = result.exceptionOrNull()?.let { it.message ?: it.toString() }
                                ?: context.getString(R.string.steam_session_renewed)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(if (renewing) R.string.steam_session_renewing else R.string.steam_session_renew))
                }
            }
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.steam_session_close))
            }
        }
    }
}
