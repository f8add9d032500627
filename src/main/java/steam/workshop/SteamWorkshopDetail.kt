/*
 * Renders the detail screen for the selected Workshop item as one lazily built scrolling list,
 * followed by two modal dialogs drawn outside that list. All data comes from WorkshopUiState and
 * the PublishedFile it holds as selected. The screen changes no shared state itself and reports
 * user intent only through the subscribe, retry, onDependency and secondaryAction callbacks. The
 * main button either calls subscribe directly or raises one of two saveable flags. Each dialog
 * lowers its flag before it calls subscribe with the chosen pair of booleans.
 */
package steam.workshop

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.OpenInBrowser
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import steam.navigation.ui.LocalDockClearance
import app.R
import raltatix.ru.monica.steam.workshop.WorkshopError
import raltatix.ru.monica.steam.workshop.WorkshopImage
import raltatix.ru.monica.steam.workshop.WorkshopLoading
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date

/**
 * Workshop 条目详情：预览图、基本信息、订阅操作、截图、作者与依赖项列表。
 */
@Composable
fun SteamWorkshopDetail(

    state: WorkshopUiState,
    subscribe: (Boolean, Boolean) -> Unit,
    retry: () -> Unit,
    accountName: String,
    onDependency: (PublishedFile) -> Unit,

    modifier: Modifier = Modifier,
    secondaryAction: (() -> Unit)? = null
) {
    // 未选中条目时不渲染任何内容。
    val file = state.selected ?: return
    // Used only when a required item has not been loaded; its page is then opened through the
    // platform URI handler instead of inside the app.
    val uriHandler = LocalUriHandler.current
    // Needed only by Formatter.formatShortFileSize, which takes a Context to localise the size
    // units.
    val context = LocalContext.current
    // 详情页 LazyColumn 的 contentPadding 必须让出 dock 实际高度,否则记录区会被 dock 遮挡.
    val dockClearance = LocalDockClearance.current
    // 对话框开关按条目保存，切换条目时重置。
    val detailsExpanded = rememberSaveable(file.id) { mutableStateOf(false) }
    // Drives the dependency choice dialog. Only the main button sets it, and only for an item that
    // is not yet subscribed and has a positive requiredCount or a non-empty requiredIds.
    val requiredExpanded = rememberSaveable(file.id) { mutableStateOf(false) }
    // True when this item has a pending action, the detail is still loading, or a bulk run is
    // active. A null bulk counts as not running, because the comparison with true treats null as
    // false.
    val busy = file.id in state.pending || state.isLoadingDetail || state.bulk?.isRunning == true
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp + dockClearance),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            WorkshopImage(
                file.previewUrl,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(MaterialTheme.shapes.large)
            )
        }
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(file.title, style = MaterialTheme.typography.headlineSmall)
                if (!file.description.isNullOrBlank()) {
                    Text(file.description, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // timeUpdated is multiplied by 1000 before being passed to Date, which expects
                // milliseconds, so it is treated as seconds. A value of 0 or below shows a dash
                // instead of a date.
                val updated = if (file.timeUpdated > 0L) {
                    DateFormat.getDateInstance().format(Date(file.timeUpdated * 1_000L))
                } else {
                    "—"
                }
                // The subscriber count is grouped by the default-locale integer format, so 12345
                // reads as 12,345 in an English locale. The size is shortened by the platform
                // formatter, for example into KB or MB.
                Text(
                    text = stringResource(
                        R.string.workshop_detail_stats,
                        NumberFormat.getIntegerInstance().format(file.subscriptions),
                        updated,
                        Formatter.formatShortFileSize(context, file.fileSize)
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
                if (file.tags.isNotEmpty()) {
                    Text(file.tags.joinToString(" · "), style = MaterialTheme.typography.labelLarge)
                }
            }
        }
        // The secondary action appears only when a callback is supplied and the item has no
        // children and is not locked. These childCount and isLocked checks also make an
        // unsubscribed item unavailable below.
        if (secondaryAction != null && file.childCount == 0 && !file.isLocked) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = secondaryAction, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.workshop_secondary_action))
                    }
                    Text(
                        text = stringResource(R.string.workshop_secondary_action_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
        item {
            Surface(
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.colorScheme.surfaceContainer
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // 显示当前订阅所使用的账号。
                    Text(
                        text = if (accountName.isBlank()) {
                            stringResource(R.string.workshop_account_unknown)
                        } else {
                            stringResource(R.string.workshop_account_name, accountName)
                        },
                        style = MaterialTheme.typography.labelLarge
                    )
                    Text(stringResource(R.string.workshop_subscribe_hint), style = MaterialTheme.typography.bodySmall)
                    if (file.isNotice) {
                        Text(
                            text = stringResource(R.string.workshop_notice_item),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                    if (state.isLoadingDetail) {
                        WorkshopLoading(stringResource(R.string.workshop_loading_detail))
                    }
                    // Detail and action failures share the same retry callback, so both rows can
                    // appear at once and each one retries through it.
                    state.detailFailure?.let { error -> WorkshopError(error, retry) }
                    state.actionFailure?.let { error -> WorkshopError(error, retry) }
                    if (state.isActionSucceeded) {
                        Text(stringResource(R.string.workshop_action_succeeded), color = MaterialTheme.colorScheme.primary)
                    }
                    // Shows the unavailable notice when the item is not known to be subscribed
                    // (false or null) and is unavailable, has children or is locked. A subscribed
                    // item always keeps its button so it can still be unsubscribed. The notice is
                    // hidden while loading or after a detail failure, because those rows are
                    // already shown above.
                    if (file.isSubscribed != true && (!file.isAvailable || file.childCount != 0 || file.isLocked)) {
                        if (!state.isLoadingDetail && state.detailFailure == null) {
                            Text(stringResource(R.string.workshop_subscribe_unavailable))
                        }
                    } else {
                        // A null isSubscribed means the subscription status is unknown, so the
                        // button stays disabled. For example, an item that is not busy, has status
                        // false and has no detail failure is enabled.
                        val enabled = !busy && file.isSubscribed != null && state.detailFailure == null
                        Button(
                            onClick = {
                                if (file.isSubscribed == true) {
                                    // Unsubscribing never happens straight from the button; the
                                    // confirmation dialog must be accepted first.
                                    detailsExpanded.value = true
                                } else if (file.requiredCount > 0 || file.requiredIds.isNotEmpty()) {
                                    // Items with dependencies go through the choice dialog, so the
                                    // user decides whether the required items are subscribed too.
                                    requiredExpanded.value = true
                                } else {
                                    // Judging by the dialog calls, the first argument selects
                                    // subscribe (true) or unsubscribe (false) and the second asks
                                    // to include required items.
                                    subscribe(true, false)
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = enabled
                        ) {
                            // The spinner appears only when this item has a pending entry. Other
                            // busy causes, such as loading or a bulk run, only disable the button
                            // and keep its label.
                            if (file.id in state.pending) {
                                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text(
                                    stringResource(
                                        if (file.isSubscribed == true) R.string.workshop_unsubscribe else R.string.workshop_subscribe
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        if (file.screenshots.isNotEmpty()) {
            item {
                // Every screenshot gets the same fixed 240 by 150 box inside a horizontally
                // scrolling row, so thumbnails line up whatever their source aspect ratio.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // 最多展示前 12 张截图。
                    file.screenshots.take(12).forEach { url ->
                        WorkshopImage(
                            url,
                            Modifier
                                .width(240.dp)
                                .height(150.dp)
                                .clip(MaterialTheme.shapes.medium)
                        )
                    }
                }
            }
        }
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(stringResource(R.string.workshop_author_title), style = MaterialTheme.typography.titleMedium)
                // A blank author string falls back to the unknown-author text.
                Text(
                    file.author.ifBlank { stringResource(R.string.workshop_author_unknown) },
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // The section appears if either the count is positive or ids are listed, because the two
        // values can disagree.
        if (file.requiredCount > 0 || file.requiredIds.isNotEmpty()) {
            item {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // The larger of the two values is shown. With a requiredCount of 3 and 2 ids,
                    // the heading says 3 while only 2 rows are listed below.
                    val requiredTotal = maxOf(file.requiredCount, file.requiredIds.size)
                    Text(
                        stringResource(
                            R.string.workshop_required_items,
                            requiredTotal
                        ),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Rows come from requiredIds only. Each id is looked up in requiredItems by a
                    // linear search, so an id without a loaded entry shows as a number sign
                    // followed by the id.
                    file.requiredIds.forEach { id ->
                        val requiredFile = file.requiredItems.firstOrNull { it.id == id }
                        ListItem(
                            headlineContent = { Text(requiredFile?.title ?: "#$id") },
                            modifier = Modifier.clickable(
                                onClick = {
                                    // 已加载的依赖在应用内打开，否则跳转到 Steam 社区页面。
                                    if (requiredFile != null) {
                                        onDependency(requiredFile)
                                    } else {
                                        // The community page URL is built from the raw id, so this
                                        // works even when no details for the dependency have been
                                        // fetched.
                                        uriHandler.openUri("https://steamcommunity.com/sharedfiles/filedetails/?id=$id")
                                    }
                                }
                            ),
                            trailingContent = {
                                Icon(Icons.Rounded.OpenInBrowser, contentDescription = null)
                            }
                        )
                    }
                }
            }
        }
    }
    // 退订确认对话框
    if (detailsExpanded.value) {
        // Dismissing or pressing cancel only lowers the flag. Confirming lowers it first and then
        // calls subscribe(false, false), so the dialog is closed before the callback runs.
        AlertDialog(
            onDismissRequest = { detailsExpanded.value = false },
            title = { Text(stringResource(R.string.workshop_unsubscribe_title)) },
            text = {
                Text(
                    stringResource(
                        R.string.workshop_unsubscribe_message,
                        file.title
                    )
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    detailsExpanded.value = false
                    subscribe(false, false)
                }) { Text(stringResource(R.string.workshop_unsubscribe)) }
            },
            dismissButton = {
                TextButton(onClick = { detailsExpanded.value = false }) { Text(stringResource(R.string.workshop_cancel)) }
            }
        )
    }
    // 订阅带依赖项的条目时的选择对话框
    if (requiredExpanded.value) {
        // Offers three outcomes: subscribe without required items, subscribe with them (the
        // confirm button), or cancel. The title repeats the same larger-of-two count as the list
        // heading.
        AlertDialog(
            onDismissRequest = { requiredExpanded.value = false },
            title = {
                val requiredTotal = maxOf(file.requiredCount, file.requiredIds.size)
                Text(
                    stringResource(
                        R.string.workshop_required_items,
                        requiredTotal
                    )
                )
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.workshop_required_items_message))
                    // The without-dependencies option sits in the text slot, because the dialog
                    // has only two button slots and both are already used for the other two
                    // outcomes.
                    TextButton(
                        onClick = {
                            requiredExpanded.value = false
                            subscribe(true, false)
                        }
                    ) { Text(stringResource(R.string.workshop_subscribe_without_required)) }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        requiredExpanded.value = false
                        subscribe(true, true)
                    }
                ) { Text(stringResource(R.string.workshop_subscribe_with_required)) }
            },
            dismissButton = {
                TextButton(onClick = { requiredExpanded.value = false }) { Text(stringResource(R.string.workshop_cancel)) }
            },
        )
    }
}
