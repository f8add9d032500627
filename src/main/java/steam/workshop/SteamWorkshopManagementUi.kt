/*
 * Compose screens for a Workshop code-sharing and bulk subscription flow: a dialog for pasting a
 * share code, a checklist preview of the entries it names, a confirmation dialog, a banner and a
 * detail dialog for a running or finished bulk task, and an export dialog that shows, copies and
 * shares a generated code. Each composable only renders the state object it is given and reports
 * user actions through its callbacks. The only state kept here is short-lived UI state, such as
 * the typed code, a busy flag, open menus and the dependency checkbox. The import and export
 * dialogs both turn ShareProblem values into messages through shareProblemText.
 */
package steam.workshop

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.R
import steam.workshop.BulkTaskState
import steam.workshop.PresetList
import steam.workshop.ShareProblem
import steam.workshop.WorkshopBulkPhase
import raltatix.ru.monica.steam.workshop.WorkshopErrorCard
import steam.workshop.WorkshopExportState
import steam.workshop.WorkshopImportEntry
import raltatix.ru.monica.steam.workshop.WorkshopNotice
import raltatix.ru.monica.steam.workshop.failureMessageRes
import raltatix.ru.monica.ui.LocalBottomContentPadding

/**
 * Shows a text field for a share code and passes the code to onOpen, which returns a ShareProblem
 * to display or null when there is nothing to report. The dialog never closes itself, so the
 * caller must dismiss it after a successful open.
 */
@Composable
fun WorkshopImportCodeDialog(onDismiss: () -> Unit, onOpen: (String) -> ShareProblem?) {
    // rememberSaveable keeps the typed code across configuration changes. The problem and busy
    // flags use plain remember, so they reset to null and false when the dialog is recreated.
    var code by rememberSaveable { mutableStateOf("") }
    var problem by remember { mutableStateOf<ShareProblem?>(null) }
    // While busy is true, the Open button, the text field and the paste button are all disabled,
    // which keeps a second onOpen call from starting before the first has returned.
    var busy by remember { mutableStateOf(false) }
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    busy = true
                    scope.launch {
                        // Whatever onOpen returns replaces the shown problem, so a null result
                        // clears any earlier error message.
                        problem = onOpen(code)
                        // busy is reset only after onOpen returns. If onOpen throws, this line is
                        // skipped and the controls stay disabled.
                        busy = false
                    }
                },
                enabled = !code.isBlank() && !busy,
            ) { Text(stringResource(R.string.workshop_import_code_open)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.workshop_cancel)) }
        },
        title = { Text(stringResource(R.string.workshop_import_code_title)) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The Open button is enabled only when the code has a non-whitespace character and
                // no open is in progress. For example, a code of three spaces keeps it disabled.
                Text(stringResource(R.string.workshop_import_code_message))
                // Every edit is cut to at most 66001 characters and clears the current problem, so
                // the error state goes away as soon as the user changes the text.
                OutlinedTextField(
                    value = code,
                    onValueChange = {
                        code = it.take(66001)
                        problem = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy,
                    label = { Text(stringResource(R.string.workshop_import_code_label)) },
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                clipboard.getText()?.text?.let {
                                    // Pasting follows the same rule as typing: the clipboard text
                                    // is cut to 66001 characters and replaces the whole field.
                                    // When the clipboard holds no text, nothing changes.
                                    code = it.take(66001)
                                    problem = null
                                }
                            },
                            enabled = !busy,
                        ) {
                            // The paste button is the trailing icon of the field and is disabled
                            // with the rest of the inputs while an open is running.
                            Icon(Icons.Default.ContentPaste, contentDescription = stringResource(R.string.workshop_paste))
                        }
                    },
                    isError = problem != null,
                    maxLines = 5,
                    minLines = 3,
                )
                // The field's isError flag and this message both come from the same problem value,
                // so they appear and clear together.
                problem?.let {
                    Text(shareProblemText(it), color = MaterialTheme.colorScheme.error)
                }
            }
        },
    )
}

/**
 * Shows the entries of a PresetList as a checklist with a fixed action bar below it. Checkbox taps
 * go to toggle, menu choices go to selectAll and changeDependencies, and the main button calls
 * subscribe with the current dependency setting. When flag is true, the checkboxes, the selection
 * and dependency items, and the subscribe button are disabled, but the Open buttons and the Close
 * item stay active.
 */
@Composable
fun WorkshopImportPreview(
    state: PresetList,
    accountName: String,
    toggle: (WorkshopImportEntry) -> Unit,
    selectAll: (Boolean) -> Unit,
    subscribe: (Boolean) -> Unit,
    retry: () -> Unit,
    open: (String) -> Unit,
    includeDependencies: Boolean,
    changeDependencies: (Boolean) -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    flag: Boolean = false,
    onDismiss: (() -> Unit)? = null,
) {
    // The menu's open state is keyed on state.share, so a different share value resets the menu to
    // closed.
    var menuExpanded by remember(state.share) { mutableStateOf(false) }
    val selected = state.selectedIds
    // The checked set and both counts use the union of required and selected ids. For example,
    // required {a} with selected {a, b} gives {a, b}, so both counts show 2 even though a appears
    // in both sets.
    val downloaded = state.requiredIds.union(selected)
    val bottomPadding = LocalBottomContentPadding.current
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) lets the list take the space the action bar leaves, so the bar stays pinned
        // to the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The account name is always the first list item. The progress bar and error card come
            // next only when their states apply.
            item { Text(accountName, style = MaterialTheme.typography.titleMedium) }
            if (state.loading) {
                item { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
            }
            // The error card gets retry so the user can reload the preview in place.
            state.error?.let { error ->
                item { WorkshopErrorCard(error, retry) }
            }
            // Items are keyed by entry id, and Compose lazy lists require unique keys, so
            // state.entries must not repeat an id.
            items(state.entries, key = { it.id }) { entry ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A box shows as checked if the id is in the required set or the selected set.
                    // Tapping it always calls toggle, and what changes is up to the caller.
                    Checkbox(
                        checked = entry.id in downloaded,
                        onCheckedChange = { toggle(entry) },
                        enabled = !flag && !state.loading,
                    )
                    // Long ids are cut to one line with an ellipsis, so the Open button keeps its
                    // place at the end of the row.
                    Text(
                        entry.id,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // open receives the entry id string and stays enabled even while loading or
                    // when flag is set.
                    TextButton(onClick = { open(entry.id) }) { Text(stringResource(R.string.workshop_open)) }
                }
            }
        }
        // The bottom padding adds the inset from LocalBottomContentPadding to 12dp, so the bar
        // sits above any content the host draws at the bottom.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = bottomPadding + 12.dp),
            shape = MaterialTheme.shapes.large,
            tonalElevation = 3.dp,
            shadowElevation = 4.dp,
        ) {
            // The action bar holds a summary row with the menu, followed by the full-width
            // subscribe button.
            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The summary text takes the remaining width, so the options button keeps its
                // natural size at the end of the row.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        // This count uses the union set, so it always matches the number on the
                        // subscribe button.
                        Text(
                            stringResource(R.string.workshop_import_selected_count, downloaded.size),
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // The note appears only while dependencies are included, which shows that
                        // setting without opening the menu.
                        if (includeDependencies) {
                            Text(
                                stringResource(R.string.workshop_import_dependencies_included),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                    // The Box anchors the dropdown to the options button.
                    Box {
                        // Opening the menu only sets a local flag. No callback runs until an item
                        // is chosen.
                        TextButton(onClick = { menuExpanded = true }) {
                            Text(stringResource(R.string.workshop_import_options))
                        }
                        // Dismissing the menu by tapping outside it only closes it and does not
                        // change the selection.
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                        ) {
                            // Select all closes the menu before it calls selectAll(true).
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.workshop_select_all)) },
                                onClick = {
                                    menuExpanded = false
                                    selectAll(true)
                                },
                                enabled = !flag,
                            )
                            // Select none is enabled only when something is selected. Ids in the
                            // required set stay checked and counted after it runs.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.workshop_select_none)) },
                                onClick = {
                                    menuExpanded = false
                                    selectAll(false)
                                },
                                enabled = !flag && selected.isNotEmpty(),
                            )
                            // This item does not close the menu, so the user can see its checkbox
                            // change. The checkbox has no callback of its own, and the item's
                            // click sends the flipped value.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.workshop_include_dependencies)) },
                                onClick = { changeDependencies(!includeDependencies) },
                                leadingIcon = { Checkbox(checked = includeDependencies, onCheckedChange = null) },
                                enabled = !flag,
                            )
                            // The Close item appears only when onDismiss is given, and flag does
                            // not disable it.
                            onDismiss?.let { dismiss ->
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.workshop_close)) },
                                    onClick = {
                                        menuExpanded = false
                                        dismiss()
                                    },
                                )
                            }
                        }
                    }
                }
                // Subscribe is enabled only when flag is false, nothing is loading, there is no
                // error and at least one id is checked.
                Button(
                    onClick = { subscribe(includeDependencies) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !flag && !state.loading && state.error == null && downloaded.isNotEmpty(),
                ) {
                    // The label count is the size of the union set, the same number as the summary
                    // above.
                    Text(stringResource(R.string.workshop_subscribe_selected, downloaded.size))
                }
            }
        }
    }
}

/**
 * A full-width row that toggles a dependency checkbox. It is used by the bulk confirmation dialog.
 */
@Composable
private fun DependencyChoice(
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The whole row handles the toggle, so the checkbox itself takes no callback.
        Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
        // The label is fixed to the include-dependencies text, so this row serves only that one
        // setting.
        Text(
            stringResource(R.string.workshop_include_dependencies),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * A tappable card that sums up a bulk task. Tapping anywhere on it calls open. The whole card has
 * one accessibility description, so screen readers read that fixed text.
 */
@Composable
fun WorkshopBulkBanner(state: BulkTaskState, open: () -> Unit) {
    val progressContentDescription = stringResource(R.string.workshop_bulk_banner_description)
    // && binds tighter than ||, so the task counts as having issues when there is an error, any
    // failed or unavailable item, or a preset switch that was not rolled back.
    val hasIssues = state.error != null || state.failedCount > 0 || state.unavailableCount > 0 ||
        state.presetSwitch != null && !state.rolledBack
    Card(
        onClick = open,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .semantics { contentDescription = progressContentDescription },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A spinner shows while the task runs. After it ends, a warning icon shows if there
            // are issues and a check mark otherwise.
            if (state.running) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Icon(
                    if (hasIssues) Icons.Default.Warning else Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    stringResource(
                        when {
                            // The branches are checked in order: a running preset switch first,
                            // then any running task, then issues, then a clean finish. A finished
                            // preset switch therefore gets one of the finished titles.
                            state.presetSwitch != null && state.running -> R.string.workshop_preset_switch_title
                            state.running -> R.string.workshop_bulk_running
                            hasIssues -> R.string.workshop_bulk_finished_with_issues
                            else -> R.string.workshop_bulk_finished
                        },
                    ),
                    style = MaterialTheme.typography.titleSmall,
                )
                // While preparing, a preparing message replaces the count. Otherwise the text
                // shows processed results against total items, for example 4 of 10.
                val progressText = if (state.preparing) {
                    stringResource(R.string.workshop_bulk_preparing)
                } else {
                    stringResource(R.string.workshop_bulk_progress, state.processed.size, state.items.size)
                }
                Text(progressText, style = MaterialTheme.typography.bodySmall)
            }
            // The chevron is decorative and has no description, since the card's own description
            // covers the tap target.
            Icon(Icons.Default.ChevronRight, contentDescription = null)
        }
    }
}

/**
 * Shows the details of a bulk task. The buttons change with the task state: hide or close always
 * calls dismiss, stop appears while the task runs, and retry appears after it ends when
 * state.canRetry is true.
 */
@Composable
fun WorkshopBulkDialog(
    state: BulkTaskState,
    stop: () -> Unit,
    retry: () -> Unit,
    dismiss: () -> Unit,
    accountName: String = "",
) {
    // Dismissing by tapping outside or pressing back calls the same dismiss as the confirm button.
    // While the task runs, this only hides the dialog.
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
            TextButton(onClick = dismiss) {
                // The dismiss action is the same in both cases. Only the label changes, to Hide
                // while the task runs.
                Text(stringResource(if (state.running) R.string.workshop_hide else R.string.workshop_close))
            }
        },
        dismissButton = {
            if (state.running) {
                // Stop is disabled once a stop has been requested, so stop is not sent again while
                // the task winds down.
                TextButton(onClick = stop, enabled = !state.stopping) {
                    Text(stringResource(R.string.workshop_stop))
                }
            } else if (state.canRetry) {
                // Retry appears only for a finished task whose state allows it. Otherwise the
                // dialog has no second button.
                TextButton(onClick = retry) { Text(stringResource(R.string.workshop_retry)) }
            }
        },
        title = {
            Text(
                stringResource(
                    when {
                        // A preset switch title comes before the subscribe and unsubscribe titles.
                        // When neither applies, the title falls back to unsubscribe.
                        state.presetSwitch != null -> R.string.workshop_preset_switch_title
                        state.subscribing -> R.string.workshop_bulk_subscribe_title
                        else -> R.string.workshop_bulk_unsubscribe_title
                    },
                ),
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The account line is left out when the name is blank, which is the default.
                if (!accountName.isBlank()) {
                    Text(accountName, style = MaterialTheme.typography.titleSmall)
                }
                // This block shows only for a preset switch. After a rollback the name is wrapped
                // in a restoring message, and otherwise the plain preset name is shown.
                state.presetSwitch?.let { presetSwitch ->
                    val switchText = if (state.rolledBack) {
                        stringResource(R.string.workshop_preset_switch_restoring, presetSwitch.presetName)
                    } else {
                        presetSwitch.presetName
                    }
                    Text(switchText, style = MaterialTheme.typography.titleMedium)
                    // The note shows only for a finished switch that was not rolled back.
                    if (!state.running && !state.rolledBack) {
                        Text(
                            stringResource(R.string.workshop_preset_switch_note),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // The processed-of-total line shows whether the task is running or not. The
                // progress widgets below appear only while it runs.
                Text(stringResource(R.string.workshop_bulk_progress, state.processed.size, state.items.size))
                if (state.running) {
                    // The bar shows real progress only in the ITEMS phase once preparing is over.
                    // For example, 3 processed of 12 items fills it to 0.25. Other phases use an
                    // indeterminate bar.
                    if (!state.preparing && state.phase == WorkshopBulkPhase.ITEMS) {
                        LinearProgressIndicator(
                            progress = { state.processed.size.toFloat() / state.items.size },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    } else {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                    // The first matching status wins: stopping, then preparing, then the checking
                    // and verifying phases. Only otherwise is the title of the current item shown.
                    val statusText = when {
                        state.stopping -> stringResource(R.string.workshop_bulk_stopping)
                        state.preparing -> stringResource(R.string.workshop_bulk_preparing)
                        state.phase == WorkshopBulkPhase.CHECKING -> stringResource(R.string.workshop_bulk_checking)
                        state.phase == WorkshopBulkPhase.VERIFYING -> stringResource(R.string.workshop_bulk_verifying)
                        else -> state.currentTitle
                    }
                    // The status is cut to two lines so a long item title cannot push the rest of
                    // the dialog down.
                    Text(statusText, overflow = TextOverflow.Ellipsis, maxLines = 2)
                    Text(
                        stringResource(R.string.workshop_bulk_background_hint),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The summary always lists four counts in a fixed order: succeeded, unchanged,
                // failed and unavailable.
                Text(
                    stringResource(
                        R.string.workshop_bulk_summary,
                        state.succeededCount,
                        state.unchangedCount,
                        state.failedCount,
                        state.unavailableCount,
                    ),
                )
                // failureMessageRes maps the task error to a string resource shown in the error
                // color.
                state.error?.let { error ->
                    Text(stringResource(failureMessageRes(error)), color = MaterialTheme.colorScheme.error)
                }
                // The list of processed ids is limited to 220dp so the dialog stays a bounded
                // size. Its items are keyed by id, so each processed id must be unique.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 220.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each result id is shown through toString(), so this list does not rely on a
                    // string id.
                    items(state.processed, key = { it.id }) { result ->
                        Text(
                            result.id.toString(),
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Asks the user to confirm a bulk subscribe or unsubscribe of count items and passes the
 * dependency choice to onConfirm. For unsubscribe the choice is hidden, so onConfirm gets the
 * remembered value, which starts as false.
 */
@Composable
fun WorkshopBulkConfirmation(
    subscribe: Boolean,
    count: Int,
    accountName: String,
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit,
) {
    // The dependency choice starts unchecked and is saved across recreation, so rotating the
    // screen keeps the user's choice.
    var includeDependencies by rememberSaveable { mutableStateOf(false) }
    // Dismissing the dialog outside the buttons calls onDismiss, the same as Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(includeDependencies) }, enabled = count > 0) {
                // The confirm button is disabled when count is 0, and its label follows the
                // subscribe flag.
                Text(stringResource(if (subscribe) R.string.workshop_subscribe else R.string.workshop_unsubscribe))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.workshop_cancel)) }
        },
        title = {
            Text(
                stringResource(
                    if (subscribe) R.string.workshop_bulk_subscribe_title else R.string.workshop_bulk_unsubscribe_title,
                ),
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The account name is put into a formatted string so the user can see which
                // account the action will change.
                Text(stringResource(R.string.workshop_bulk_account, accountName))
                // The count line uses the subscribe or unsubscribe message, with count filled in.
                Text(
                    stringResource(
                        if (subscribe) R.string.workshop_bulk_subscribe_count else R.string.workshop_bulk_unsubscribe_count,
                        count,
                    ),
                )
                // Only subscribe offers the dependency choice.
                if (subscribe) {
                    // The default enabled = true is kept, so the row can always be toggled.
                    DependencyChoice(
                        checked = includeDependencies,
                        onCheckedChange = { includeDependencies = it },
                    )
                }
            }
        },
    )
}

/**
 * Shows the result of an export. When state.code exists, it offers copy, share and an optional
 * open action. Otherwise it shows any warning, problem or error, with retry wired to the error
 * card. Every way out of the dialog calls onDismiss.
 */
@Composable
fun WorkshopExportDialog(
    state: WorkshopExportState,
    gameName: String,
    onDismiss: () -> Unit,
    retry: () -> Unit,
    onOpen: (() -> Unit)? = null,
) {
    // The clipboard and context are read once here because the click handlers below are not
    // composable and cannot read composition locals.
    val clipboard = LocalClipboardManager.current
    // The context is used for the copy toast and for starting the share chooser.
    val context = LocalContext.current
    // The overflow menu's open state is not saved, so the menu is closed after the dialog is
    // recreated.
    var menuExpanded by remember { mutableStateOf(false) }
    // The button layout depends on whether a code exists. With a code the dialog shows Copy and
    // Close, and without one it shows only Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val code = state.code
            if (code != null) {
                // Copy puts the code on the clipboard and shows a short toast. The dialog stays
                // open so the user can still share the code.
                Button(onClick = {
                    clipboard.setText(AnnotatedString(code))
                    Toast.makeText(context, R.string.workshop_code_copied, Toast.LENGTH_SHORT).show()
                }) { Text(stringResource(R.string.workshop_copy)) }
            } else {
                // Without a code, Cancel is the only button and closes the dialog.
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.workshop_cancel)) }
            }
        },
        dismissButton = {
            if (state.code != null) {
                // Close appears only next to Copy. Without a code, the Cancel button above already
                // closes the dialog.
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.workshop_close)) }
            }
        },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes the remaining width, so the overflow button sits at the end of
                // the row.
                Text(stringResource(R.string.workshop_export_title), modifier = Modifier.weight(1f))
                // The code is read into a local val so the smart cast to non-null holds inside the
                // menu lambdas.
                val code = state.code
                // The overflow menu exists only when there is a code to share or open.
                if (code != null) {
                    // The Box anchors the dropdown to the overflow button.
                    Box {
                        // Tapping the overflow button only opens the menu.
                        IconButton(onClick = { menuExpanded = true }) {
                            // The icon's content description gives the button a label for screen
                            // readers.
                            Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.workshop_more))
                        }
                        // Tapping outside the menu only closes it.
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                        ) {
                            // Share sends the code as plain text with the game name as subject
                            // through the system chooser. Passing null for the chooser title uses
                            // the platform's default.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.workshop_share_code)) },
                                onClick = {
                                    menuExpanded = false
                                    val send = Intent(Intent.ACTION_SEND)
                                        .setType("text/plain")
                                        .putExtra(Intent.EXTRA_SUBJECT, gameName)
                                        .putExtra(Intent.EXTRA_TEXT, code)
                                    context.startActivity(Intent.createChooser(send, null))
                                },
                            )
                            // The Open item appears only when onOpen is given. It closes the menu
                            // first, then calls the action.
                            onOpen?.let { action ->
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.workshop_open)) },
                                    onClick = {
                                        menuExpanded = false
                                        action()
                                    },
                                )
                            }
                        }
                    }
                }
            }
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The game name is always shown first. Each block below appears only when its
                // value is set.
                Text(gameName, style = MaterialTheme.typography.titleMedium)
                // The warning includes the item count in its message.
                if (state.hasWarning) {
                    // WorkshopNotice takes the formatted warning text.
                    WorkshopNotice(stringResource(R.string.workshop_export_warning, state.itemCount))
                }
                // Problem text uses the same mapping as the import dialog.
                state.problem?.let { problem ->
                    Text(shareProblemText(problem), color = MaterialTheme.colorScheme.error)
                }
                // The error card's retry runs the export again through the caller.
                state.error?.let { error ->
                    WorkshopErrorCard(error, retry)
                }
                // The count line shows state.itemCount next to the code.
                state.code?.let { code ->
                    Text(stringResource(R.string.workshop_export_code_info, state.itemCount))
                    // The field is read-only with an empty change handler, so the user can select
                    // text but cannot change the code. It shows at most four lines.
                    OutlinedTextField(
                        value = code,
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = { Text(stringResource(R.string.workshop_export_code_label)) },
                        maxLines = 4,
                    )
                    // A short hint follows the code in small type.
                    Text(
                        stringResource(R.string.workshop_export_code_hint),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
    )
}

/**
 * Maps each ShareProblem to its message. The when is used as a value with no else branch, so every
 * case must be listed, and a new case will not compile until it is given a string here.
 */
@Composable
fun shareProblemText(problem: ShareProblem): String =
    stringResource(
        when (problem) {
            // INVALID uses the invalid-code message.
            ShareProblem.INVALID -> R.string.workshop_share_problem_invalid
            // EMPTY uses the empty-code message.
            ShareProblem.EMPTY -> R.string.workshop_share_problem_empty
            // TOO_LARGE uses the too-large message.
            ShareProblem.TOO_LARGE -> R.string.workshop_share_problem_too_large
        },
    )
