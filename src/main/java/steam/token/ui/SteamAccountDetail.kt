package steam.token.ui

import app.security.ClipboardAutoClear
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.account.Account
import app.account.TransferMode
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.SteamAuthorizedDevice
import steam.SteamDeviceInfo
import steam.SteamPendingLogin
import steam.code.SteamCodeState
import steam.ui.AccountAvatar
import steam.viewmodel.SteamSessionViewModel

/**
 * One account of the Steam page: its current Steam Guard code (a tap copies it), the sign-ins that
 * wait on this authenticator's approval (approve or deny), and the devices signed in to the account
 * (sign one out), with what its access token tells and its note. Opening the page loads both lists ([onRefresh]); an account without a session
 * offers a sign-in first ([onLogin]). The answers go through the page's [SteamSessionViewModel].
 */
@Composable
internal fun SteamAccountDetail(
    account: Account,
    codeState: SteamCodeState,
    devices: List<SteamAuthorizedDevice>,
    pendingLogins: List<SteamPendingLogin>,
    message: String?,
    onDismissMessage: () -> Unit,
    onAccountAction: () -> Unit,
    onEdit: () -> Unit,
    onRefreshAll: () -> Unit,
    onRefresh: () -> Unit,
    onLogin: (SteamDeviceInfo?, String, String) -> Unit,
    onRename: (Long, String) -> Unit,
    onMove: (List<Account>, DatabaseLocation, TransferMode, DatabaseLocation) -> Unit,
) {
    val context = LocalContext.current
    val viewModel: SteamSessionViewModel = viewModel(factory = remember(context) { SteamSessionViewModel.factory(context) })
    var signInOpen by remember { mutableStateOf(false) }
    LaunchedEffect(account.id) { onRefresh() }

    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            val code = codeState.codeOf(account)
            ElevatedCard(Modifier.fillMaxWidth().clickable(enabled = code.isNotBlank()) { copyCode(context, code) }) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        AccountAvatar(account, 40.dp)
                        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                            Text(account.name, style = MaterialTheme.typography.titleMedium)
                            Text(
                                stringResource(R.string.steam_account_steam_id, account.steamId),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, null) }
                        IconButton(onClick = onAccountAction) { Icon(Icons.Default.MoreVert, null) }
                    }
                    Text(code.ifBlank { "-----" }, style = MaterialTheme.typography.headlineMedium, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
                    CodeTimeLeftIndicator(progress = { codeState.progress }, modifier = Modifier.fillMaxWidth())
                    Text(stringResource(R.string.steam_account_code_left, codeState.secondsLeft), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        item { AccountTokenSection(account)(this) }
        item { AccountNoteSection(account) { copyText(context, context.getString(R.string.steam_account_note), account.note) }(this) }
        if (message != null) {
            item {
                ListItem(
                    headlineContent = { Text(message) },
                    trailingContent = { TextButton(onClick = onDismissMessage) { Text(stringResource(android.R.string.ok)) } },
                )
            }
        }
        if (!account.isLoggedIn()) {
            item {
                OutlinedButton(onClick = { signInOpen = true }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.steam_account_sign_in))
                }
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.steam_account_pending_logins), style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                IconButton(onClick = onRefresh) { Icon(Icons.Default.Refresh, stringResource(R.string.refresh)) }
            }
        }
        if (pendingLogins.isEmpty()) {
            item { Text(stringResource(R.string.steam_account_no_pending_logins), color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        items(pendingLogins, key = { "login-${it.clientId}" }) { login ->
            ListItem(
                headlineContent = { Text(login.deviceName) },
                supportingContent = { Text(listOf(login.location, login.ip).filter { it.isNotBlank() }.joinToString(" · ")) },
                trailingContent = {
                    Row {
                        TextButton(onClick = { viewModel.answerPendingLogin(account, login, false) }) { Text(stringResource(R.string.steam_login_deny)) }
                        TextButton(onClick = { viewModel.answerPendingLogin(account, login, true) }) { Text(stringResource(R.string.steam_login_approve)) }
                    }
                },
            )
        }
        if (devices.isNotEmpty()) {
            item { Text(stringResource(R.string.steam_account_devices), style = MaterialTheme.typography.titleSmall) }
        }
        items(devices, key = { "device-${it.tokenId}" }) { device ->
            ListItem(
                headlineContent = { Text(device.description) },
                supportingContent = {
                    val seen = device.lastSeen ?: device.firstSeen
                    Text(
                        if (device.isCurrent) stringResource(R.string.steam_device_current)
                        else listOfNotNull(seen?.city, seen?.country).filter { it.isNotBlank() }.joinToString(", "),
                    )
                },
                trailingContent = {
                    if (!device.isCurrent) {
                        TextButton(onClick = { viewModel.revokeDevice(account, device, false) }) { Text(stringResource(R.string.steam_device_revoke)) }
                    }
                },
            )
        }
    }

    if (signInOpen) {
        var userName by remember { mutableStateOf(account.accountName) }
        var password by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { signInOpen = false },
            title = { Text(stringResource(R.string.steam_account_sign_in)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(userName, { userName = it }, label = { Text(stringResource(R.string.steam_account_user_name)) }, singleLine = true)
                    OutlinedTextField(
                        password, { password = it },
                        label = { Text(stringResource(R.string.steam_account_password)) },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    )
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { signInOpen = false; onLogin(null, userName.trim(), password) },
                    enabled = userName.isNotBlank() && password.isNotEmpty(),
                ) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { signInOpen = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}

private fun copyCode(context: Context, code: String) = copyText(context, context.getString(R.string.code_clip_label), code)

private fun copyText(context: Context, label: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    ClipboardAutoClear.schedule(context, text)
}
