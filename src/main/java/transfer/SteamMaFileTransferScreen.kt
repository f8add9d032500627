package transfer

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager
import steam.backup.transfer.ComposableSingletons
import steam.backup.transfer.TransferState

/**
 * The maFile transfer page: exports the stored Steam accounts' maFiles into a zip the user picks,
 * or imports the accounts of a picked zip (or single maFile). [ready] is false until the app lock
 * protects the app, as the exported files hold the authenticators' secrets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamMaFileTransferScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    ready: Boolean,
    transfer: TransferState,
) {
    val context = LocalContext.current
    val repository = remember(context) {
        val appContext = context.applicationContext
        AccountRepository(SteamDatabase.getInstance(appContext).accountDao(), SecurityManager(appContext))
    }
    val exportUri = transfer.exportUri
    LaunchedEffect(exportUri) {
        val uri = exportUri ?: return@LaunchedEffect
        val message = runCatching {
            val count = withContext(Dispatchers.IO) {
                val accounts = repository.getAllAccounts().filterNot { it.isTemporary }
                context.contentResolver.openOutputStream(uri, "wt")!!.use { MaFileCodec.writeArchive(accounts, it) }
            }
            context.getString(R.string.transfer_export_done, count)
        }.getOrElse { context.getString(R.string.transfer_failed, it.message ?: it.javaClass.simpleName) }
        transfer.exportUri = null
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
    val importUri = transfer.importUri
    LaunchedEffect(importUri) {
        val uri = importUri ?: return@LaunchedEffect
        var imported = 0
        val message = runCatching {
            val count = withContext(Dispatchers.IO) {
                val payloads = context.contentResolver.openInputStream(uri)!!.use(MaFileCodec::readArchive)
                payloads.forEach { repository.importAccount(it); imported++ }
                payloads.size
            }
            context.getString(R.string.transfer_import_done, count)
        }.getOrElse { listOfNotNull(context.getString(R.string.transfer_import_done, imported).takeIf { imported > 0 }, context.getString(R.string.transfer_failed, it.message ?: it.javaClass.simpleName)).joinToString("\n") }
        transfer.importUri = null
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = ComposableSingletons.titleText,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = ComposableSingletons.backIcon) },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item(content = ComposableSingletons.descriptionText)
            if (!ready) {
                item {
                    Text(
                        stringResource(R.string.transfer_requires_lock),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            item {
                Button(onClick = transfer.launchExport, enabled = ready, modifier = Modifier.fillMaxWidth(), content = ComposableSingletons.primaryButtonContent)
            }
            item {
                OutlinedButton(onClick = transfer.launchImport, enabled = ready, modifier = Modifier.fillMaxWidth(), content = ComposableSingletons.outlinedButtonContent)
            }
        }
    }
}
