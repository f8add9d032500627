/*
 * Shows the health of the Steam accounts in two modes: an overview that totals check results
 * across every account, and a detail view for one account that lists its checks and log entries.
 * All data comes from the uiState flow of SteamHealthViewModel, while the only local state is the
 * saved id of the selected account, so the choice of view is derived again on every recomposition.
 * The top bar, back key and account clicks only change that id. Export and refresh are delegated
 * to the view model, and export first goes through the system create-document picker.
 */
package steam.health.ui

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.account.Account
import steam.account.SteamLogEntry
import java.text.DateFormat
import java.util.Date
import steam.account.HealthCheck
import steam.account.HealthLevel
import steam.account.HealthSummary
import steam.account.SteamAccountField
import steam.account.SteamHealthViewModel
import kotlinx.coroutines.launch

// ───────────────────────────────────────────────────────────────────────────────
// Steam 账号健康：概览 / 单账号详情
// ───────────────────────────────────────────────────────────────────────────────

/** 账号健康页：未选中账号时显示概览，选中后显示该账号的检查项与日志。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamHealthScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The factory is remembered per context so the viewModel() call gets the same factory across
    // recompositions; the view model itself is scoped to the surrounding ViewModelStoreOwner.
    val factory = remember(context) { SteamHealthViewModel.factory(context) }
    val viewModel: SteamHealthViewModel = viewModel(factory = factory)
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the selected id across configuration changes; null means the overview
    // is shown.
    var selectedAccountId by rememberSaveable { mutableStateOf<Long?>(null) }
    // The account is looked up again on every state emission, so if a refresh removes the selected
    // account, selectedAccount becomes null and the screen falls back to the overview without
    // clearing the id.
    val selectedAccount = uiState.accounts.firstOrNull { it.id == selectedAccountId }
    // Both toast texts are resolved here during composition because stringResource cannot be
    // called inside the non-composable result callback below.
    val exportSuccessText = stringResource(R.string.steam_health_export_success)
    val exportFailedText = stringResource(R.string.steam_health_export_failed)

    // The picker returns a null Uri when the user cancels, and in that case nothing is exported
    // and no toast is shown.
    val exportLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri: Uri? ->
            if (uri != null) {
                // The export runs in the composition's coroutine scope, so it is cancelled if this
                // screen leaves composition; the Boolean from exportReport only chooses which
                // toast text to show.
                scope.launch {
                    val success = viewModel.exportReport(context, uri)
                    Toast.makeText(
                        context,
                        if (success) exportSuccessText else exportFailedText,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }

    // 详情页时返回键先回到概览
    BackHandler(enabled = selectedAccount != null) {
        // Handled only while a detail is open; in the overview the back key falls through to
        // whatever handler sits below this one.
        selectedAccountId = null
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text =
                            stringResource(
                                if (selectedAccount == null) {
                                    R.string.steam_health_title
                                } else {
                                    R.string.steam_health_detail_title
                                },
                            ),
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            if (selectedAccount != null) {
                                // Mirrors the back key: in the detail view the arrow returns to
                                // the overview, and only in the overview does it leave the screen.
                                selectedAccountId = null
                            } else {
                                onNavigateBack()
                            }
                        },
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (selectedAccount == null) {
                        // Export is offered only in the overview, and the string passed to the
                        // launcher is the suggested file name shown in the picker.
                        IconButton(onClick = { exportLauncher.launch("steam-health-report.txt") }) {
                            Icon(Icons.Default.Share, contentDescription = null)
                        }
                    }
                    IconButton(onClick = { viewModel.refresh() }) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        if (selectedAccount == null) {
            SteamHealthOverview(
                accounts = uiState.accounts,
                summaries = uiState.summaries,
                showTimeSync = uiState.showTimeSync,
                timeCheckedAt = uiState.timeSync.checkedAt,
                timeOffsetSeconds = uiState.timeSync.offsetSeconds,
                onAccountClick = { selectedAccountId = it },
                modifier = Modifier.fillMaxSize().padding(padding),
            )
        } else {
            // The summary can be missing for an account that has no results yet, and
            // SteamHealthDetail shows a placeholder for that case; the log order of uiState.logs
            // is kept by the filter.
            val summary = uiState.summaries[selectedAccount.id]
            val logs = uiState.logs.filter { it.accountId == selectedAccount.id }
            SteamHealthDetail(
                account = selectedAccount,
                summary = summary,
                logs = logs,
                modifier = Modifier.fillMaxSize().padding(padding),
            )
        }
    }
}

/**
 * Builds the overview as one lazy list: per-level totals, an optional time-sync line, a header
 * with the account count, and one clickable row per account that reports the selected id through
 * onAccountClick.
 */
@Composable
private fun SteamHealthOverview(
    accounts: List<Account>,
    summaries: Map<Long, HealthSummary>,
    showTimeSync: Boolean,
    timeCheckedAt: Long?,
    timeOffsetSeconds: Long?,
    onAccountClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        item {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per HealthLevel in declaration order; each count sums across all
                // summaries, for example two accounts with 3 and 1 HEALTHY checks give 4, and
                // accounts without a summary add nothing.
                HealthLevel.values().forEach { level ->
                    HealthCount(
                        label = healthStatusLabel(level),
                        count = summaries.values.sumOf { summary -> summary.checks.count { it.status == level } },
                        status = level,
                    )
                }
            }
        }
        if (showTimeSync) {
            item {
                // A missing check time or offset prints "-"; offsets get an explicit sign only
                // when positive, for example 3 gives "+3s", -2 gives "-2s" and 0 gives "0s".
                Text(
                    text =
                        stringResource(
                            R.string.steam_health_time_sync,
                            timeCheckedAt?.let { formatTimestamp(it) } ?: "-",
                            timeOffsetSeconds?.let { formatOffsetSeconds(it) } ?: "-",
                        ),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
        item {
            Text(
                text = stringResource(R.string.steam_health_accounts_header, accounts.size),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        // The empty message is added in addition to the header, which still shows a count of 0.
        if (accounts.isEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.steam_health_no_accounts),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
        // Rows are keyed by account id, and LazyColumn requires keys to be unique, so duplicate
        // ids among the accounts would throw at layout time.
        items(accounts, key = { it.id }) { account ->
            val summary = summaries[account.id]
            // The supporting line reads as passed over total; for example, 5 checks with 4 HEALTHY
            // give 4 and 5, and an account without a summary shows 0 and 0.
            ListItem(
                headlineContent = { Text(account.name) },
                supportingContent = {
                    Text(
                        stringResource(
                            R.string.steam_health_checks_passed,
                            summary?.checks?.count { it.status == HealthLevel.HEALTHY } ?: 0,
                            summary?.checks?.size ?: 0,
                        ),
                    )
                },
                modifier = Modifier.clickable { onAccountClick(account.id) },
            )
        }
    }
}

/**
 * Lays out one account as a lazy list: per-level chips, the check list or a placeholder, then the
 * log section or a placeholder.
 */
@Composable
private fun SteamHealthDetail(
    account: Account,
    summary: HealthSummary?,
    logs: List<SteamLogEntry>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        item {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Same chip row as the overview but counted only over this account's checks, with
                // 0 for every level when there is no summary.
                HealthLevel.values().forEach { level ->
                    HealthCount(
                        label = healthStatusLabel(level),
                        count = summary?.checks?.count { it.status == level } ?: 0,
                        status = level,
                    )
                }
            }
        }
        item {
            Text(
                text = stringResource(R.string.steam_health_checks_header),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        // With no summary only the placeholder appears, so an existing summary with an empty check
        // list shows neither rows nor the placeholder.
        if (summary == null) {
            item {
                Text(
                    text = stringResource(R.string.steam_health_no_checks),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        } else {
            // Keys come from the check type name, so each SteamAccountField may appear at most
            // once in a summary or the lazy list throws on duplicate keys.
            items(summary.checks, key = { it.type.name }) { check ->
                ListItem(
                    headlineContent = { Text(healthCheckLabel(check.type)) },
                    supportingContent = { Text(healthCheckDetail(check)) },
                    leadingContent = { HealthStatusIcon(check.status) },
                )
            }
        }
        item {
            Text(
                text = stringResource(R.string.steam_health_logs_header),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        if (logs.isEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.steam_health_no_logs),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        } else {
            // 只显示前 20 条日志
            items(logs.take(20), key = { it.id }) { entry ->
                ListItem(
                    headlineContent = { Text(entry.message) },
                    supportingContent = { Text(formatTimestamp(entry.timestamp)) },
                )
            }
        }
    }
}

/** 状态图标 + 数量 + 标签 */
@Composable
private fun HealthCount(
    label: String,
    count: Int,
    status: HealthLevel,
    modifier: Modifier = Modifier,
) {
    // Surface gives the chip its rounded, raised background, and the icon, count and label sit
    // side by side without spacing between them.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HealthStatusIcon(status)
            Text(
                text = count.toString(),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = label,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
private fun HealthStatusIcon(
    status: HealthLevel,
) {
    // Each when over HealthLevel has no else branch, so adding a level fails compilation here
    // until an icon and a tint are chosen for it.
    val icon =
        when (status) {
            HealthLevel.HEALTHY -> Icons.Default.CheckCircle
            HealthLevel.ATTENTION -> Icons.Default.Warning
            HealthLevel.CRITICAL -> Icons.Default.Error
            HealthLevel.UNKNOWN -> Icons.Default.Help
        }
    val tint =
        when (status) {
            HealthLevel.HEALTHY -> MaterialTheme.colorScheme.primary
            HealthLevel.ATTENTION -> MaterialTheme.colorScheme.tertiary
            HealthLevel.CRITICAL -> MaterialTheme.colorScheme.error
            HealthLevel.UNKNOWN -> MaterialTheme.colorScheme.outline
        }
    // The status label doubles as the content description, so screen readers announce the level
    // even though the icon carries no text.
    Icon(
        imageVector = icon,
        contentDescription = healthStatusLabel(status),
        tint = tint,
    )
}

// ───────────────────────────────────────────────────────────────────────────────
// 格式化 / 状态映射
// ───────────────────────────────────────────────────────────────────────────────

private fun formatTimestamp(millis: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis))

/** 正偏移带 "+" 号，单位秒 */
private fun formatOffsetSeconds(seconds: Long): String =
    (if (seconds > 0L) "+" else "") + seconds + "s"

/**
 * Maps each level to its label string; used both for chip labels and for icon descriptions.
 */
@Composable
private fun healthStatusLabel(status: HealthLevel): String =
    stringResource(
        when (status) {
            HealthLevel.HEALTHY -> R.string.steam_health_status_healthy
            HealthLevel.ATTENTION -> R.string.steam_health_status_attention
            HealthLevel.CRITICAL -> R.string.steam_health_status_critical
            HealthLevel.UNKNOWN -> R.string.steam_health_status_unknown
        },
    )

/**
 * Exhaustive over SteamAccountField, so a new field needs a label resource before this compiles.
 */
@Composable
private fun healthCheckLabel(type: SteamAccountField): String =
    stringResource(
        when (type) {
            SteamAccountField.STEAM_ID -> R.string.steam_health_label_steam_id
            SteamAccountField.DEVICE_ID -> R.string.steam_health_label_device_id
            SteamAccountField.SHARED_SECRET -> R.string.steam_health_label_shared_secret
            SteamAccountField.IDENTITY_SECRET -> R.string.steam_health_label_identity_secret
            SteamAccountField.REVOCATION_CODE -> R.string.steam_health_label_revocation_code
            SteamAccountField.SESSION -> R.string.steam_health_label_session
            SteamAccountField.CLOCK -> R.string.steam_health_label_clock
        },
    )

/** 健康项统一显示同一句说明，其余按检查项区分 */
@Composable
private fun healthCheckDetail(check: HealthCheck): String {
    // Any HEALTHY check shows the same OK text whatever its type, so the per-type texts below are
    // only reached for ATTENTION, CRITICAL or UNKNOWN.
    if (check.status == HealthLevel.HEALTHY) {
        return stringResource(R.string.steam_health_detail_ok)
    }
    val resId =
        when (check.type) {
            SteamAccountField.STEAM_ID -> R.string.steam_health_detail_steam_id
            SteamAccountField.DEVICE_ID -> R.string.steam_health_detail_device_id
            SteamAccountField.SHARED_SECRET -> R.string.steam_health_detail_shared_secret
            SteamAccountField.IDENTITY_SECRET -> R.string.steam_health_detail_identity_secret
            SteamAccountField.REVOCATION_CODE -> R.string.steam_health_detail_revocation_code
            SteamAccountField.SESSION -> R.string.steam_health_detail_session
            // CLOCK is the only type whose text also depends on the status: UNKNOWN gets its own
            // text, while ATTENTION and CRITICAL share one.
            SteamAccountField.CLOCK ->
                if (check.status == HealthLevel.UNKNOWN) {
                    R.string.steam_health_detail_clock_unknown
                } else {
                    R.string.steam_health_detail_clock
                }
        }
    return stringResource(resId)
}
