package steam.editor

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.R
import app.steam.resolver.ProbeRunner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import steam.dns.ProbeResult
import steam.dns.ProbeStatus
import steam.dns.ProviderEntry
import resolver.settings.ui.FileTransferActions
import steam.hosts.SteamHostsRules

/**
 * The Steam hosts rules of the advanced network settings: the overview card (how many rules, the actions menu:
 * import or export a hosts file, copy all rules, paste rules, clear them), the rules with the HTTPS probe of each
 * rule's address and the advanced editor of their text. A text with a line that is no rule is not kept: the line is named.
 */
@Composable
fun SteamHostsSettings() {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val text by SteamHostsRules.text.collectAsState()
    val error = remember { mutableStateOf<String?>(null) }
    fun keep(newText: String) {
        error.value = SteamHostsRules.save(context, newText).exceptionOrNull()
            ?.let { context.getString(R.string.steam_hosts_invalid_line, (it as SteamHostsRules.InvalidLine).line) }
    }
    val importer = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let { context.contentResolver.openInputStream(it)?.use { input -> keep(input.bufferedReader().readText()) } }
    }
    val exporter = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri: Uri? ->
        uri?.let { context.contentResolver.openOutputStream(it, "wt")?.use { output -> output.write(text.toByteArray()) } }
    }
    val actions = FileTransferActions(
        importFromFile = { importer.launch(arrayOf("*/*")) },
        exportToFile = { exporter.launch("hosts") },
        copyToClipboard = {
            clipboard.setText(AnnotatedString(text))
            Toast.makeText(context, R.string.steam_hosts_copied, Toast.LENGTH_SHORT).show()
        },
        pasteFromClipboard = { clipboard.getText()?.text?.let { keep(listOf(text, it).filter(String::isNotBlank).joinToString("\n")) } },
    )
    val rules = SteamHostsRules.rules()
    val probes = remember { mutableStateOf<Map<SteamHostsRules.Rule, ProbeResult>>(emptyMap()) }
    val scope = rememberCoroutineScope()
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Card(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    AdvancedEditorLambda1()
                    Text(stringResource(R.string.steam_hosts_rule_count, rules.size), style = MaterialTheme.typography.bodySmall)
                    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
                }
                SteamHostsActionsMenu(actions) { keep("") }
            }
        }
        rules.forEach { rule ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                probes.value[rule]?.let { Icon(presentationOf(it).icon, null, tint = presentationOf(it).color) }
                Column {
                    Text("${rule.address}  ${rule.hostname}", fontFamily = FontFamily.Monospace)
                    probes.value[rule]?.let { Text(probeText(it), style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
        // Each rule's address is probed over HTTPS for its host name (app.steam.resolver.ProbeRunner).
        if (rules.isNotEmpty()) TextButton(onClick = {
            probes.value = emptyMap()
            val entries = rules.groupBy { it.address }.map { (address, named) -> ProviderEntry(address, named.map { it.hostname }) }
            scope.launch {
                ProbeRunner().probeAll(entries) { result ->
                    probes.value = probes.value + (SteamHostsRules.Rule(result.entry.provider, result.entry.hostname) to result)
                }
            }
        }) { Text(stringResource(R.string.steam_hosts_probe)) }
        SteamHostsAdvancedEditor(text, error.value) { newText -> keep(newText); error.value == null }
    }
}

/** The actions menu of the hosts rules (the menu's first-commit items, each with its icon). */
@Suppress("UNCHECKED_CAST")
@Composable
private fun SteamHostsActionsMenu(actions: FileTransferActions, onClear: () -> Unit) {
    val open = remember { mutableStateOf(false) }
    val entry: @Composable (Any, Any, () -> Unit) -> Unit = { label, icon, onClick ->
        DropdownMenuItem(text = slot(label), leadingIcon = slot(icon), onClick = { open.value = false; onClick() })
    }
    Box {
        IconButton(onClick = { open.value = true }, content = slot(SteamHostsActionsMenuSingletons.lambda1))
        DropdownMenu(open.value, { open.value = false }) {
            entry(SteamHostsActionsMenuSingletons.lambda2, SteamHostsActionsMenuSingletons.lambda3, actions.importFromFile)
            entry(SteamHostsActionsMenuSingletons.lambda4, SteamHostsActionsMenuSingletons.lambda5, actions.exportToFile)
            entry(SteamHostsActionsMenuSingletons.lambda8, SteamHostsActionsMenuSingletons.lambda9, actions.copyToClipboard)
            entry(SteamHostsActionsMenuSingletons.lambda10, SteamHostsActionsMenuSingletons.lambda11, actions.pasteFromClipboard)
            entry(SteamHostsActionsMenuSingletons.lambda12, SteamHostsActionsMenuSingletons.lambda13, onClear)
        }
    }
}

/** How a probe's outcome is drawn: a check when the host answered, else a warning in the error colour. */
@Composable
private fun presentationOf(result: ProbeResult): ProbePresentation = when (result.status) {
    ProbeStatus.AVAILABLE -> ProbePresentation(Icons.Default.CheckCircle, MaterialTheme.colorScheme.primary)
    ProbeStatus.TIMEOUT -> ProbePresentation(Icons.Default.Schedule, MaterialTheme.colorScheme.error)
    ProbeStatus.TLS_ERROR, ProbeStatus.CONNECTION_ERROR -> ProbePresentation(Icons.Default.ErrorOutline, MaterialTheme.colorScheme.error)
}

@Composable
private fun probeText(result: ProbeResult): String = when (result.status) {
    ProbeStatus.AVAILABLE -> stringResource(R.string.steam_hosts_probe_available, result.httpCode ?: 0, result.latencyMillis ?: 0L)
    ProbeStatus.TIMEOUT -> stringResource(R.string.steam_hosts_probe_timeout)
    ProbeStatus.TLS_ERROR -> stringResource(R.string.steam_hosts_probe_tls, result.errorName.orEmpty())
    ProbeStatus.CONNECTION_ERROR -> stringResource(R.string.steam_hosts_probe_connection, result.errorName.orEmpty())
}

/** A first-commit holder's composable lambda (built in Java, so typed as a plain function). */
@Suppress("UNCHECKED_CAST")
private fun slot(lambda: Any): @Composable () -> Unit = lambda as @Composable () -> Unit

/** The advanced editor: the rules' whole text, kept when [onSave] takes it; [error] names a line that is no rule. */
@Composable
private fun SteamHostsAdvancedEditor(text: String, error: String?, onSave: (String) -> Boolean) {
    val editing = remember { mutableStateOf<String?>(null) }
    OutlinedButton(onClick = { editing.value = text }) { AdvancedEditorLambda3(this) }
    editing.value?.let { draft ->
        AlertDialog(
            onDismissRequest = { editing.value = null },
            title = { AdvancedEditorLambda1() },
            text = {
                OutlinedTextField(
                    draft, { editing.value = it }, Modifier.fillMaxWidth(),
                    label = { AdvancedEditorLambda1() }, placeholder = { AdvancedEditorLambda2() },
                    isError = error != null, supportingText = error?.let { { Text(it) } }, minLines = 4,
                )
            },
            confirmButton = { TextButton(onClick = { editing.value?.let { if (onSave(it)) editing.value = null } }) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = { editing.value = null }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}
