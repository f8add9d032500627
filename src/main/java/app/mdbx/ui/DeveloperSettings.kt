/*
 * Builds the developer settings screen and its debug log dialog in Compose. The screen reads the
 * sync switch from PasswordStore's settings flow and writes changes back through it. It also
 * offers three log actions: open the dialog, clear the cache through DebugLogs, and share a
 * freshly fetched report. The dialog loads a DeveloperLogSnapshot with DebugLogs.fetchLogs, counts
 * its error and warning lines, filters them with chips and colours each line by level. Copying and
 * sharing check the busy flag and blank reports first, sharing runs in the host activity's
 * lifecycleScope, and every outcome or failure is reported by a short toast.
 */
package app.mdbx.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.backup.PasswordStore
import app.vault2.DecryptedEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.R.string as AppStrings
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Share

/**
 * Holds the loaded snapshot, a busy flag, the selected filter and a refresh counter as remembered
 * state, so all of them survive recomposition while the dialog is shown.
 */
@Composable
fun DebugLogsDialog(
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Stays null when no ComponentActivity wraps this context, and sharing then shows a failure
    // toast instead of a chooser.
    val activity = remember(context) { context.findActivity() }
    var logState by remember {
        mutableStateOf(DeveloperLogSnapshot(report = "", lines = emptyList()))
    }
    // Starts true so the first frame shows the spinner with copy and share disabled, rather than
    // the empty-report message.
    var busy by remember { mutableStateOf(true) }
    var filter by remember { mutableStateOf(LogFilter.ALL) }
    // Each press of the refresh button bumps this counter, which is the only key of the
    // LaunchedEffect below.
    var clickCount by remember { mutableIntStateOf(0) }

    // Runs once when the dialog enters composition and again on every counter change; a restart
    // cancels any fetch still running.
    LaunchedEffect(clickCount) {
        busy = true
        logState = try {
            DebugLogs.fetchLogs(context)
        } catch (e: CancellationException) {
            // Rethrown so that a refresh restart or dismissal cancels the coroutine instead of
            // being shown as a load failure.
            throw e
        } catch (e: Exception) {
            // A failed load becomes a report with no lines, so the card shows the error text and
            // copy and share stay enabled because the report is not blank.
            DeveloperLogSnapshot(
                report = context.getString(AppStrings.loadLogsFailed, e.message ?: "unknown"),
                lines = emptyList(),
            )
        }
        busy = false
    }

    val allLines = logState.lines
    // Counted over all lines, not the filtered ones, so chip labels stay the same while switching;
    // with 10 lines, 2 ERROR and 3 WARN the chips read 10, 2 and 3.
    val errorCount = allLines.count { it.level == LogLevel.ERROR }
    val warnCount = allLines.count { it.level == LogLevel.WARN }
    // Refiltered only when a new snapshot arrives or the filter changes, not on every
    // recomposition.
    val filteredLines = remember(allLines, filter) {
        when (filter) {
            LogFilter.ALL -> allLines
            LogFilter.ERROR -> allLines.filter { it.level == LogLevel.ERROR }
            LogFilter.WARNING -> allLines.filter { it.level == LogLevel.WARN }
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(AppStrings.close))
            }
        },
        dismissButton = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Passes the snapshot and busy flag at click time; copyLogs repeats the same check
                // that sets enabled here.
                TextButton(
                    onClick = { copyLogs(context, logState, busy) },
                    enabled = !busy && logState.report.isNotBlank(),
                ) { Text(stringResource(AppStrings.copy)) }
                // Reuses the report already loaded by returning it from the lambda, so no second
                // fetch happens, unlike the share item on the screen.
                TextButton(
                    onClick = {
                        if (busy || logState.report.isBlank()) {
                            showMessageToast(context, context.getString(AppStrings.noLogs))
                            return@TextButton
                        }
                        val act = activity
                        if (act == null) {
                            showMessage(context, "activity unavailable")
                            return@TextButton
                        }
                        shareReport(act, context) { logState.report }
                    },
                    enabled = !busy && logState.report.isNotBlank(),
                ) { Text(stringResource(AppStrings.share)) }
            }
        },
        icon = { Icon(Icons.Default.Info, contentDescription = null) },
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(AppStrings.debugLogsTitle),
                    fontWeight = FontWeight.SemiBold,
                )
                IconButton(
                    onClick = { clickCount++ },
                    modifier = Modifier.size(32.dp),
                ) {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                }
            }
        },
        text = {
            Column {
                // Chips are hidden while loading or when the snapshot has no parsed lines; the
                // chosen filter is kept across refreshes.
                if (!busy && allLines.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        FilterChip(
                            selected = filter == LogFilter.ALL,
                            onClick = { filter = LogFilter.ALL },
                            label = {
                                Text(stringResource(AppStrings.filterAll) + " (${allLines.size})")
                            },
                            leadingIcon = { Icon(Icons.Default.Menu, contentDescription = null) },
                        )
                        FilterChip(
                            selected = filter == LogFilter.ERROR,
                            onClick = { filter = LogFilter.ERROR },
                            label = {
                                Text(stringResource(AppStrings.filterErrors) + " ($errorCount)")
                            },
                            leadingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
                        )
                        FilterChip(
                            selected = filter == LogFilter.WARNING,
                            onClick = { filter = LogFilter.WARNING },
                            label = {
                                Text(stringResource(AppStrings.filterWarnings) + " ($warnCount)")
                            },
                            leadingIcon = { Icon(Icons.Default.Warning, contentDescription = null) },
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                }
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(420.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    ),
                ) {
                    // Shows the spinner while loading, the raw report text when the current filter
                    // leaves no lines, and otherwise the line list.
                    if (busy) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    } else if (filteredLines.isEmpty()) {
                        // Falls back to the whole report, so choosing Errors with zero error lines
                        // but a non-blank report shows the full report text.
                        val message = if (logState.report.isNotBlank()) {
                            logState.report
                        } else {
                            stringResource(AppStrings.noLogs)
                        }
                        Text(
                            text = message,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(12.dp)
                                .verticalScroll(rememberScrollState()),
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace,
                            lineHeight = 16.sp,
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 12.dp, vertical = 10.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            itemsIndexed(filteredLines) { _, line ->
                                DeveloperLogLineItem(line)
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Picks a theme colour per level; since the when is used as a value, any new LogLevel value needs
 * a branch here before this compiles.
 */
@Composable
private fun DeveloperLogLineItem(line: DeveloperLogLine) {
    val color = when (line.level) {
        LogLevel.ERROR -> MaterialTheme.colorScheme.error
        LogLevel.WARN -> MaterialTheme.colorScheme.tertiary
        LogLevel.INFO -> MaterialTheme.colorScheme.onSurface
        LogLevel.DEBUG -> MaterialTheme.colorScheme.onSurfaceVariant
        LogLevel.VERBOSE -> MaterialTheme.colorScheme.onSurfaceVariant
        LogLevel.OTHER -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    Text(
        text = line.text,
        color = color,
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
        lineHeight = 16.sp,
    )
}

/**
 * Hosts the sync switch and the log actions in a scrolling column under a top bar with a back
 * button, and composes the log dialog above it when requested.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeveloperSettingsScreen(
    onNavigateBack: () -> Unit,
    navigationBarHeight: Dp = 0.dp,
    modifier: Modifier = Modifier
                            ) {
    val context = LocalContext.current
    val activity = remember(context) { context.findActivity() }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Built on the application context and remembered per context, so recompositions reuse one
    // store.
    val passwordStore = remember(context) { PasswordStore(context.applicationContext) }
    // Collects the whole settings entry despite the name; until the flow emits, the switch
    // reflects the default DecryptedEntry().
    val syncEnabled by passwordStore.observeSettings().collectAsState(
        initial = DecryptedEntry()
                                                                                                    )
    var showDebugLogs by remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(AppStrings.developerSettingsTitle)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(scrollState),
        ) {
            SettingsSection(title = stringResource(AppStrings.generalSection)) {
                // The switch is not updated optimistically: checked changes only when
                // observeSettings emits the value written by setSyncEnabled.
                SettingsSwitchItem(
                    icon = Icons.Default.Sync,
                    title = stringResource(AppStrings.syncEnabledTitle),
                    subtitle = stringResource(AppStrings.syncEnabledSummary),
                    checked = syncEnabled.syncEnabled,
                    onCheckedChange = { enabled ->
                        scope.launch { passwordStore.setSyncEnabled(enabled) }
                    },
                )
            }

            SettingsSection(title = stringResource(AppStrings.logsSection)) {
                SettingsItem(
                    icon = Icons.Default.BugReport,
                    title = stringResource(AppStrings.viewLogsTitle),
                    subtitle = stringResource(AppStrings.viewLogsSummary),
                    onClick = { showDebugLogs = true },
                )
                SettingsItem(
                    icon = Icons.Default.DeleteSweep,
                    title = stringResource(AppStrings.clearCacheTitle),
                    subtitle = stringResource(AppStrings.clearCacheSummary),
                    onClick = {
                        scope.launch {
                            // Runs in the composition's scope, so leaving the screen cancels the
                            // clear before its toast; success picks the plain message, failure the
                            // formatted one.
                            val result = DebugLogs.clearCache(context)
                            val message = if (result.success) {
                                context.getString(AppStrings.clearCacheSuccess)
                            } else {
                                context.getString(
                                    AppStrings.clearCacheFailed,
                                    result.message ?: "unknown",
                                )
                            }
                            showMessageToast(context, message)
                        }
                    },
                )
                // Passes a provider that fetches the logs inside shareReport's coroutine, so the
                // shared report is current at tap time.
                SettingsItem(
                    icon = Icons.Default.Share,
                    title = stringResource(AppStrings.shareLogsTitle),
                    subtitle = stringResource(AppStrings.shareLogsSummary),
                    onClick = {
                        if (activity == null) {
                            showMessage(
                                context,
                                "activity unavailable",
                            )
                        } else {
                            shareReport(activity, context) {
                                DebugLogs.fetchLogs(context).report
                            }
                        }
                    },
                )
            }
            // Reserves the navigation bar's height at the end of the scrolled content so the last
            // item is not covered.
            Spacer(modifier = Modifier.height(navigationBarHeight))
        }
    }
    // Setting the flag false on dismiss removes the dialog from composition, which also cancels
    // its pending load.
    if (showDebugLogs) {
        DebugLogsDialog(onDismiss = { showDebugLogs = false })
    }
}

/**
 * Wraps the message in the actionFailed format string, whereas showMessageToast shows text exactly
 * as given.
 */
private fun showMessage(context: Context, message: String) {
    Toast.makeText(
        context,
        context.getString(AppStrings.actionFailed, message),
        Toast.LENGTH_SHORT,
    ).show()
}

// Loads the report in the activity's scope and opens a share chooser for it.
private fun shareReport(
    activity: ComponentActivity,
    context: Context,
    reportProvider: suspend () -> String,
) {
    // Tied to the activity's lifecycle, so a destroyed activity cancels both the report fetch and
    // the chooser launch.
    activity.lifecycleScope.launch {
        try {
            val report = reportProvider()
            // Wraps the intent from DebugLogs in a chooser; an exception from the provider, the
            // intent builder or startActivity ends in a failure toast.
            val intent = DebugLogs.buildShareIntent(context, report)
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(AppStrings.shareChooserTitle),
                ),
            )
        } catch (e: CancellationException) {
            // Rethrown so lifecycle cancellation propagates instead of showing a failure toast.
            throw e
        } catch (e: Exception) {
            showMessage(context, e.message ?: "unknown")
        }
    }
}

/**
 * Copies the loaded report to the clipboard and reports success or failure by toast.
 */
private fun copyLogs(
    context: Context,
    logState: DeveloperLogSnapshot,
    busy: Boolean,
) {
    val text = logState.report
    // Guards direct calls as well, since the button's enabled flag may be stale when the click
    // arrives.
    if (busy || text.isBlank()) {
        showMessageToast(
            context,
            context.getString(AppStrings.noLogs),
        )
        return
    }
    runCatching {
        // A missing or differently typed service becomes an IllegalStateException via error(),
        // which runCatching turns into the failure toast.
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: error("clipboard unavailable")
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                context.getString(AppStrings.logsClipLabel),
                text,
            ),
        )
    }.onSuccess {
        showMessageToast(context, context.getString(AppStrings.logsCopied))
    }.onFailure { e ->
        showMessageToast(
            context,
            context.getString(AppStrings.copyLogsFailed, e.message ?: "unknown"),
        )
    }
}

/**
 * Upper bound on characters put into the share text; the marker and tail fill whatever the head
 * leaves.
 */
private const val MAX_SHARE_EXTRA_CHARS = 48_000
/**
 * Upper bound on how many leading characters of the report are kept.
 */
private const val SHARE_HEADER_CHARS = 4_000

// Keeps the head and the tail of an over-long report around a truncation marker.
fun truncateForShare(report: String, maxChars: Int = MAX_SHARE_EXTRA_CHARS): String {
    // Trims first, so the length check and both slices work on the trimmed text; a report within
    // the limit is returned trimmed but otherwise whole.
    val text = report.trim()
    if (text.length <= maxChars) {
        return text
    }
    // The head is at most 4000 and at most a third of the limit. The tail gets the rest minus 57,
    // which is the length of the marker appended below. With 48000, head is 4000 and tail is
    // 43943, totalling exactly 48000.
    val headSize = minOf(SHARE_HEADER_CHARS, maxChars / 3)
    val tailSize = maxChars - headSize - 57
    val head = text.take(headSize)
    // maxOf keeps the tail at zero or more; with maxChars 30, head is 10 and tail is 0.
    val tail = text.takeLast(maxOf(tailSize, 0))
    // The final take bounds the result to maxChars even when the marker alone overflows. With
    // maxChars 30, the 67 characters of head plus marker are cut to 30.
    return buildString(maxChars) {
        append(head)
        append("\n\n=== Share text truncated; full report is attached ===\n\n")
        append(tail)
    }.take(maxChars)
}

/**
 * Walks baseContext through nested ContextWrappers until a ComponentActivity is found, and returns
 * null once a non-wrapper context such as the application context is reached.
 */
private fun Context.findActivity(): ComponentActivity? {
    var current: Context? = this
    while (current != null) {
        if (current is ComponentActivity) {
            return current
        }
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Shows the text verbatim as a short toast.
 */
private fun showMessageToast(context: Context, text: String) {
    android.widget.Toast.makeText(
        context,
        text,
        android.widget.Toast.LENGTH_SHORT,
    ).show()
}
