package home

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.account.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository
import state.SecurityManager
import steam.guard.SteamCodeGenerator
import steam.points.ui.SteamPointsShopScreen
import steam.ui.EmptyState
import steam.ui.drawSheet
import transfer.MaFileCodec

/**
 * The Steam (Guard) page: the Steam Guard codes of the active source's accounts, renewed every 30
 * s, with the account switcher sheet, the add-account dialog (a maFile import), the QR login
 * scanner and the result it brings back, and the way to the maFile transfer, Community and
 * settings pages.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamHomeScreen(
    showTopBar: Boolean,
    onOpenSettings: () -> Unit,
    onNavigateBack: (() -> Unit)?,
    onOpenStoreApp: (Int) -> Unit,
    onOpenChat: (String) -> Unit,
    onOpenMaFileTransfer: () -> Unit,
    onOpenCommunity: (String) -> Unit,
    showAccountDialog: Boolean,
    onAccountDialogDismiss: () -> Unit,
    showAddAccountDialog: Boolean,
    onAddAccountDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scanResult: String?,
    scanAccountId: Long?,
    onScanResultConsumed: () -> Unit,
    onOpenScanner: (Long?) -> Unit,
    sessionRepository: SteamSessionRepository? = null,
    onInputFocusChange: (Boolean) -> Unit,
    onOpenHealth: () -> Unit = {},
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val repository = sessionRepository ?: remember(context) { SteamSessionRepository.getInstance(context) }
    val session by repository.stateFlow.collectAsState()
    val accounts = session.accounts
    val active = accounts.firstOrNull { it.id == session.activeId } ?: accounts.firstOrNull()
    var sheetOpen by remember { mutableStateOf(false) }
    var addAccountOpen by remember { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }
    var shopOpen by remember { mutableStateOf(false) }
    val nowMillis by produceState(System.currentTimeMillis()) {
        while (true) {
            value = System.currentTimeMillis()
            delay(1000)
        }
    }

    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        scope.launch {
            val imported = runCatching {
                withContext(Dispatchers.IO) {
                    val appContext = context.applicationContext
                    val accountRepository = AccountRepository(SteamDatabase.getInstance(appContext).accountDao(), SecurityManager(appContext))
                    val payloads = context.contentResolver.openInputStream(uri)!!.use(MaFileCodec::readArchive)
                    payloads.forEach { accountRepository.importAccount(it) }
                    payloads.size
                }
            }.getOrDefault(0)
            repository.reload()
            val message = if (imported > 0) context.getString(R.string.transfer_import_done, imported) else context.getString(R.string.importFailed)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            if (showTopBar) {
                TopAppBar(
                    title = { Text(active?.name ?: stringResource(R.string.steam_home_title)) },
                    navigationIcon = {
                        if (onNavigateBack != null) {
                            IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                        }
                    },
                    actions = {
                        IconButton(onClick = { onOpenScanner(active?.id) }) {
                            Icon(Icons.Default.QrCodeScanner, stringResource(R.string.steam_home_scan))
                        }
                        IconButton(onClick = { sheetOpen = true }) {
                            Icon(Icons.Default.SwapHoriz, stringResource(R.string.steam_home_switch_account))
                        }
                        IconButton(onClick = onOpenHealth) {
                            Icon(Icons.Default.VerifiedUser, stringResource(R.string.steam_health_title))
                        }
                        IconButton(onClick = { shopOpen = true }) {
                            Icon(Icons.Default.Redeem, stringResource(R.string.steam_points_shop_title))
                        }
                        IconButton(onClick = onOpenSettings) {
                            Icon(Icons.Default.Settings, stringResource(R.string.tab_settings))
                        }
                        Box {
                            IconButton(onClick = { menuOpen = true }) { Icon(Icons.Default.MoreVert, null) }
                            DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.transfer_title)) },
                                    onClick = { menuOpen = false; onOpenMaFileTransfer() },
                                )
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.steam_community_title)) },
                                    onClick = {
                                        menuOpen = false
                                        onOpenCommunity(active?.let { "https://steamcommunity.com/profiles/${it.steamId}" } ?: "https://steamcommunity.com/")
                                    },
                                )
                            }
                        }
                    },
                )
            }
        },
    ) { padding ->
        if (accounts.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    EmptyState(stringResource(R.string.steam_home_no_accounts))
                    Button(onClick = { addAccountOpen = true }) { Text(stringResource(R.string.steam_home_add_account)) }
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(accounts, key = { it.id }) { account ->
                    SteamCodeCard(account, nowMillis) {
                        val clipboard = context.getSystemService(ClipboardManager::class.java)
                        clipboard?.setPrimaryClip(ClipData.newPlainText(account.name, it))
                        Toast.makeText(context, R.string.steam_home_code_copied, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    if (showAccountDialog || sheetOpen) {
        drawSheet(
            accounts, active?.id, session.source, session.localEntries, true, session.error,
            repository::setSource,
            { id -> repository.removeAccount(id) },
            { sheetOpen = false; onAccountDialogDismiss(); addAccountOpen = true },
            repository::reload,
            { sheetOpen = false; onAccountDialogDismiss() },
        )
    }
    if (showAddAccountDialog || addAccountOpen) {
        val dismiss = { addAccountOpen = false; onAddAccountDialogDismiss() }
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.steam_home_add_account)) },
            text = { Text(stringResource(R.string.steam_home_add_account_message)) },
            confirmButton = {
                TextButton(onClick = { dismiss(); importLauncher.launch(arrayOf("*/*")) }) {
                    Text(stringResource(R.string.steam_home_pick_mafile))
                }
            },
            dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    if (shopOpen) {
        Dialog(onDismissRequest = { shopOpen = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            SteamPointsShopScreen(active) { shopOpen = false }
        }
    }
    if (scanResult != null) {
        val account = accounts.firstOrNull { it.id == scanAccountId }
        AlertDialog(
            onDismissRequest = onScanResultConsumed,
            title = { Text(stringResource(R.string.steam_home_scan_result)) },
            text = { Text(listOfNotNull(account?.name, scanResult).joinToString("\n")) },
            confirmButton = { TextButton(onClick = onScanResultConsumed) { Text(stringResource(android.R.string.ok)) } },
        )
    }
}

/** One account's current Steam Guard code with the time it has left; a tap copies it. */
@Composable
private fun SteamCodeCard(account: Account, nowMillis: Long, onCopy: (String) -> Unit) {
    val seconds = nowMillis / 1000
    val code = remember(account.sharedSecret, seconds / 30) {
        runCatching { SteamCodeGenerator.generate(account.sharedSecret, seconds) }.getOrDefault("-----")
    }
    ElevatedCard(modifier = Modifier.fillMaxWidth().clickable { onCopy(code) }) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(account.name, style = MaterialTheme.typography.titleMedium)
                    Text(account.accountName, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Text(code, style = MaterialTheme.typography.headlineMedium, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
            }
            LinearProgressIndicator(progress = { (30 - seconds % 30) / 30f }, modifier = Modifier.fillMaxWidth())
        }
    }
}
