/*
 * Draws the Compose screens for managing Workshop presets: a library list, a dialog for drafting a
 * preset, and a dialog that previews switching to a preset before it is applied. The caller
 * supplies all data through the ItemStatus, DraftState and WorkshopPresetPreview objects. Every
 * user action goes back to the caller through a callback, so these functions never change a preset
 * themselves. The only local state is which menus are open and which preset is waiting for delete
 * confirmation. Buttons are disabled while a load or save is running, and validation errors become
 * text through presetProblemText.
 */
package steam.workshop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import steam.navigation.ui.LocalDockClearance
import raltatix.ru.monica.steam.workshop.WorkshopError
import raltatix.ru.monica.steam.workshop.WorkshopLoading
import raltatix.ru.monica.steam.workshop.failureMessageRes

/**
 * Draws the library as one lazy list in this order: a header with the add menu, an optional
 * progress bar, an optional error with retry, the empty-state text, then one card per preset.
 * Deleting goes through a confirmation dialog held in local state, so delete is called only after
 * the user confirms.
 */
@Composable
fun WorkshopPresetsPanel(
    library: ItemStatus,
    busy: Boolean,
    create: () -> Unit,
    importCode: () -> Unit,
    preview: (PresetItem) -> Unit,
    share: (PresetItem) -> Unit,
    rename: (PresetItem) -> Unit,
    replace: (PresetItem) -> Unit,
    delete: (PresetItem) -> Unit,
    retry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the preset picked from a card's Delete action; while it is non-null, the confirmation
    // dialog below is shown. It is remembered with no key, so it survives recomposition but is
    // lost when the panel leaves the composition.
    var pendingDelete by remember { mutableStateOf<PresetItem?>(null) }
    // The header has a single add menu, so one flag is enough; each card keeps its own
    // actionsExpanded flag inside its item scope.
    var menuExpanded by remember { mutableStateOf(false) }
    val dockClearance = LocalDockClearance.current
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        // The bottom padding keeps the last item clear of the dock.
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, dockClearance + 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(AppStrings.workshop_presets_title), modifier = Modifier.weight(1f))
                Box {
                    // Add is blocked while busy or while the library is loading. This button is
                    // the only way to open the menu, so create and import can't be reached in
                    // those states.
                    TextButton(onClick = { menuExpanded = true }, enabled = !busy && !library.loading) {
                        Text(stringResource(AppStrings.workshop_preset_add))
                    }
                    // Each menu item closes the menu before calling its callback, so a dialog the
                    // callback opens does not leave the menu expanded behind it.
                    DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                        DropdownMenuItem(
                            text = { Text(stringResource(AppStrings.workshop_preset_create)) },
                            onClick = {
                                menuExpanded = false
                                create()
                            },
                        )
                        DropdownMenuItem(
                            text = { Text(stringResource(AppStrings.workshop_preset_import)) },
                            onClick = {
                                menuExpanded = false
                                importCode()
                            },
                        )
                    }
                }
            }
        }
        // The status items do not exclude each other: the progress bar and the error can both show
        // during a reload.
        if (library.loading) {
            item { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
        }
        library.problem?.let { problem ->
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(presetProblemText(problem), color = MaterialTheme.colorScheme.error)
                    TextButton(onClick = retry) { Text(stringResource(AppStrings.workshop_preset_retry)) }
                }
            }
        }
        // The empty text needs loading to be finished, no problem and no presets. A failed first
        // load with zero presets therefore shows the error and retry, not an empty library.
        if (!library.loading && library.problem == null && library.presets.isEmpty()) {
            item { Text(stringResource(AppStrings.workshop_presets_empty)) }
        }
        // Keying by id keeps each card's remembered actionsExpanded tied to the same preset when
        // the list reorders or shrinks. LazyColumn throws if two presets share an id.
        items(library.presets, key = { it.id }) { preset ->
            var actionsExpanded by remember { mutableStateOf(false) }
            // The enabled flag covers only the card's own click, which opens a preview. The
            // actions IconButton inside the row has no enabled condition of its own.
            Card(
                onClick = { preview(preset) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy && !library.loading,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        preset.name,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Box {
                        IconButton(onClick = { actionsExpanded = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = null)
                        }
                        DropdownMenu(expanded = actionsExpanded, onDismissRequest = { actionsExpanded = false }) {
                            DropdownMenuItem(
                                text = { Text(stringResource(AppStrings.workshop_preset_share)) },
                                onClick = {
                                    actionsExpanded = false
                                    share(preset)
                                },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(AppStrings.workshop_preset_rename)) },
                                onClick = {
                                    actionsExpanded = false
                                    rename(preset)
                                },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(AppStrings.workshop_preset_replace)) },
                                onClick = {
                                    actionsExpanded = false
                                    replace(preset)
                                },
                            )
                            // Delete only records the preset here; the dialog after the list asks
                            // for confirmation before delete is called.
                            DropdownMenuItem(
                                text = { Text(stringResource(AppStrings.workshop_preset_delete)) },
                                onClick = {
                                    actionsExpanded = false
                                    pendingDelete = preset
                                },
                            )
                        }
                    }
                }
            }
        }
    }
    // The dialog sits outside the LazyColumn, so it does not depend on the card's item staying
    // composed. Confirm clears pendingDelete before calling delete, so the dialog closes however
    // the callback changes the list.
    pendingDelete?.let { preset ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingDelete = null
                    delete(preset)
                }) { Text(stringResource(AppStrings.workshop_preset_delete)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) {
                    Text(stringResource(AppStrings.workshop_preset_cancel))
                }
            },
            title = { Text(stringResource(AppStrings.workshop_preset_delete_title)) },
            text = { Text(stringResource(AppStrings.workshop_preset_delete_message, preset.name)) },
        )
    }
}

/**
 * One dialog serves create, rename and replace, and the mode comes from targetId and replacing.
 * Typed text goes out through the name callback and the field shows draft.name, so the caller owns
 * the text and decides whether an edit is kept.
 */
@Composable
fun WorkshopPresetDraftDialog(
    draft: DraftState,
    name: (String) -> Unit,
    save: () -> Unit,
    retry: () -> Unit,
    dismiss: () -> Unit,
) {
    // Save needs all of these: not loading, not saving, a captured snapshot, a non-blank name, no
    // failure and no share problem. draft.problem is not checked, so a name or duplicate error
    // does not disable Save by itself. For example, the name "   " fails isNotBlank and disables
    // Save.
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
            TextButton(
                onClick = save,
                enabled = !draft.loading && !draft.saving && draft.snapshot != null &&
                    draft.name.isNotBlank() && draft.failure == null && draft.shareProblem == null,
            ) { Text(stringResource(AppStrings.workshop_preset_save)) }
        },
        dismissButton = {
            TextButton(onClick = dismiss, enabled = !draft.saving) {
                Text(stringResource(AppStrings.workshop_preset_cancel))
            }
        },
        title = {
            Text(
                stringResource(
                    when {
                        // targetId decides first: a draft with a null targetId always gets the
                        // create title, even when replacing is true. With a targetId, replacing
                        // picks the replace title, otherwise rename.
                        draft.targetId == null -> AppStrings.workshop_preset_create_title
                        draft.replacing -> AppStrings.workshop_preset_replace_title
                        else -> AppStrings.workshop_preset_rename_title
                    }
                )
            )
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                OutlinedTextField(
                    value = draft.name,
                    onValueChange = name,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !draft.saving,
                    label = { Text(stringResource(AppStrings.workshop_preset_name_label)) },
                    placeholder = { Text(stringResource(AppStrings.workshop_preset_name_placeholder)) },
                    isError = draft.problem in listOf(ItemValidationError.NAME, ItemValidationError.DUPLICATE_NAME),
                    singleLine = true,
                )
                // While loading, the message says which account is being read, with separate text
                // for replace mode. The snapshot-ready line shows only after loading ends and a
                // snapshot exists.
                if (draft.loading) {
                    WorkshopLoading(
                        stringResource(
                            if (draft.replacing) AppStrings.workshop_preset_loading_replace else AppStrings.workshop_preset_loading,
                            draft.accountName,
                        )
                    )
                } else if (draft.snapshot != null) {
                    Text(stringResource(AppStrings.workshop_preset_snapshot_ready, draft.accountName))
                }
                // Same condition as the replace title, so the warning appears only when an
                // existing preset is being replaced.
                if (draft.targetId != null && draft.replacing) {
                    Text(stringResource(AppStrings.workshop_preset_replace_warning))
                }
                draft.problem?.let { problem ->
                    Text(presetProblemText(problem), color = MaterialTheme.colorScheme.error)
                }
                draft.shareProblem?.let { problem ->
                    val textRes = when (problem) {
                        ShareProblem.EMPTY -> AppStrings.workshop_share_code_empty
                        ShareProblem.INVALID -> AppStrings.workshop_share_code_invalid
                        ShareProblem.TOO_LARGE -> AppStrings.workshop_share_code_too_large
                    }
                    Text(stringResource(textRes), color = MaterialTheme.colorScheme.error)
                }
                // The failure view gets the dialog's retry callback, so retrying is left to the
                // caller.
                draft.failure?.let { failure ->
                    WorkshopError(failure, retry)
                }
                // Placed last so the progress bar sits under any messages while a save runs.
                if (draft.saving) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        },
    )
}

/**
 * Shows which preset will be switched to and for which account, the added, removed and total
 * counts from the diff, any errors, and the preset's entries. Apply is possible only when
 * preview.canApply is true.
 */
@Composable
fun WorkshopPresetSwitchDialog(
    preview: WorkshopPresetPreview,
    accountName: String,
    apply: () -> Unit,
    retry: () -> Unit,
    dismiss: () -> Unit,
) {
    // noChanges needs canApply and a non-null diff. For example, canApply true with empty added
    // and removed gives a Close button that calls dismiss. If canApply is false, noChanges is
    // false and the button is disabled whatever the diff says.
    val diff = preview.diff
    // With nothing to add or remove, confirming only closes the dialog.
    val noChanges = preview.canApply && diff != null && diff.added.isEmpty() && diff.removed.isEmpty()
    // The confirm label and action change together with noChanges, so a Close label always calls
    // dismiss and an Apply label always calls apply.
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
            TextButton(onClick = if (noChanges) dismiss else apply, enabled = preview.canApply) {
                Text(stringResource(if (noChanges) AppStrings.workshop_preset_close else AppStrings.workshop_preset_apply))
            }
        },
        dismissButton = {
            Row {
                // Retry appears only once loading has ended and applying is still not possible,
                // which is the state left by a failed or blocked preview.
                if (!preview.loading && !preview.canApply) {
                    TextButton(onClick = retry) { Text(stringResource(AppStrings.workshop_preset_retry)) }
                }
                TextButton(onClick = dismiss) { Text(stringResource(AppStrings.workshop_preset_cancel)) }
            }
        },
        title = { Text(stringResource(AppStrings.workshop_preset_switch_title)) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(preview.preset.name, style = MaterialTheme.typography.titleMedium)
                // The header uses the accountName parameter, while the loading message below uses
                // preview.accountName.
                Text(
                    stringResource(AppStrings.workshop_preset_switch_account, accountName),
                    style = MaterialTheme.typography.labelLarge,
                )
                if (preview.loading) {
                    WorkshopLoading(stringResource(AppStrings.workshop_preset_switch_loading, preview.accountName))
                }
                if (diff != null) {
                    // Built once and reused as the row's content description, so screen readers
                    // read one sentence with all three counts.
                    val summary = stringResource(
                        AppStrings.workshop_preset_switch_summary,
                        diff.added.size,
                        diff.removed.size,
                        diff.total,
                    )
                    // clearAndSetSemantics drops the semantics of the three stat cells, so their
                    // separate numbers and labels are not read a second time.
                    Row(
                        modifier = Modifier.fillMaxWidth().clearAndSetSemantics { contentDescription = summary },
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        WorkshopPresetStat(
                            "+" + diff.added.size,
                            stringResource(AppStrings.workshop_preset_stat_added),
                            MaterialTheme.colorScheme.primary,
                            Modifier.weight(1f),
                        )
                        WorkshopPresetStat(
                            "\u2212" + diff.removed.size,
                            stringResource(AppStrings.workshop_preset_stat_removed),
                            MaterialTheme.colorScheme.error,
                            Modifier.weight(1f),
                        )
                        WorkshopPresetStat(
                            diff.total.toString(),
                            stringResource(AppStrings.workshop_preset_stat_total),
                            MaterialTheme.colorScheme.onSurface,
                            Modifier.weight(1f),
                        )
                    }
                    HorizontalDivider()
                    Text(
                        stringResource(
                            if (noChanges) AppStrings.workshop_preset_switch_no_changes else AppStrings.workshop_preset_switch_changes
                        ),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The hint appears only when the diff has changes; with noChanges the
                    // no-changes text stands alone.
                    if (!noChanges) {
                        Text(stringResource(AppStrings.workshop_preset_switch_hint), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // These error lines are separate checks, so a failure, a share problem and missing
                // items can all show at once.
                preview.failure?.let { failure ->
                    Text(stringResource(failureMessageRes(failure)), color = MaterialTheme.colorScheme.error)
                }
                preview.shareProblem?.let { problem ->
                    Text(shareProblemText(problem), color = MaterialTheme.colorScheme.error)
                }
                // Only the number of missing items is shown, not which items they are.
                if (preview.missingItems.isNotEmpty()) {
                    Text(
                        stringResource(AppStrings.workshop_preset_switch_missing_items, preview.missingItems.size),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                if (preview.entries.isNotEmpty()) {
                    // The list is nested inside a vertically scrolling Column. Compose throws when
                    // a vertical lazy list gets an unbounded height there, so the max height gives
                    // it a bounded one.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Entry ids must be unique or the lazy list throws; each title is clipped
                        // to one line.
                        items(preview.entries, key = { it.id }) { entry ->
                            Text(entry.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }
        },
    )
}

/**
 * One stat cell: a large colored value above a small muted label. The caller passes weight(1f) as
 * the modifier, so the three cells split the row evenly.
 */
@Composable
private fun WorkshopPresetStat(value: String, label: String, color: Color, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(value, color = color, style = MaterialTheme.typography.headlineSmall)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
private fun presetProblemText(problem: ItemValidationError): String {
    val textRes = when (problem) {
        ItemValidationError.NAME -> AppStrings.workshop_preset_problem_name
        ItemValidationError.DUPLICATE_NAME -> AppStrings.workshop_preset_problem_duplicate_name
        ItemValidationError.LIMIT -> AppStrings.workshop_preset_problem_limit
        ItemValidationError.STORAGE -> AppStrings.workshop_preset_problem_storage
        ItemValidationError.MISSING -> AppStrings.workshop_preset_problem_missing
    }
    return stringResource(textRes)
}
