package steam.notifications.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import java.text.DateFormat
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import steam.gift.SteamGiftAction
import steam.gift.SteamGiftItem
import steam.notifications.domain.AchievementSource
import steam.notifications.domain.NotificationFeed
import steam.notifications.domain.NotificationItem
import steam.notifications.domain.NotificationType
import steam.notifications.domain.SteamNotificationActorContent
import steam.notifications.domain.SteamNotificationContent
import steam.notifications.domain.SteamNotificationItemContent
import steam.notifications.domain.SteamNotificationState

/** The filter chips of the notifications list. */
enum class NotificationFilter { ALL, UNREAD, ACTIONS }

/**
 * The NOTIFICATIONS tab of the Steam page: filter chips, the gifts that wait on an answer, the
 * notification list (matching [query]) and, once one is opened, its detail. Opening a notification
 * marks it read ([markNotificationRead] gets its id).
 */
@Composable
fun NotificationsScreen(
    account: Account,
    notifications: NotificationFeed,
    query: String,
    onGiftAction: (SteamGiftItem, SteamGiftAction) -> Unit,
    markNotificationRead: (String) -> Unit,
    openSettings: () -> Unit,
    onOpenLink: (String) -> Unit,
    refresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val filterState = rememberSaveable(account.id) { mutableStateOf(NotificationFilter.ALL.name) }
    val detailState = remember(account.id) { mutableStateOf<NotificationItem?>(null) }
    val filter = NotificationFilter.valueOf(filterState.value)
    val snapshot = notifications.snapshot
    val detail = detailState.value
    BackHandler(enabled = detail != null) { ProtoField.setSelection(detailState, null) }
    if (detail != null) {
        NotificationDetail(detail, detailState, onOpenLink, modifier)
        return
    }
    val needle = query.trim()
    val shown = snapshot?.notifications.orEmpty().filter { item ->
        when (filter) {
            NotificationFilter.ALL -> true
            NotificationFilter.UNREAD -> !item.isRead
            NotificationFilter.ACTIONS -> item.type == NotificationType.FRIEND_INVITE || item.type == NotificationType.TRADE_OFFER || item.type == NotificationType.GIFT
        }
    }.filter { needle.isEmpty() || it.body.contains(needle, ignoreCase = true) || it.inventoryItem?.name?.contains(needle, ignoreCase = true) == true }
    val gifts = if (filter == NotificationFilter.UNREAD) emptyList() else snapshot?.items.orEmpty()
    val onSelect: (Any) -> Unit = { id -> markNotificationRead(id.toString()) }
    Column(modifier) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f).padding(start = 8.dp)) { ComposableLambdas.iconLambda() }
            IconButton(onClick = refresh) { Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.refresh)) }
            IconButton(onClick = openSettings) { Icon(Icons.Default.Settings, contentDescription = stringResource(R.string.notificationSettingsTitle)) }
        }
        if (notifications.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item(key = "filters") { FilterChipRow(filter, filterState).renderFilterRow(this) }
            (notifications.error ?: notifications.giftError)?.let { message ->
                item(key = "error") { NotificationHeaderItem(message).renderHeader(this) }
            }
            if (notifications.state.activeEventId != null || notifications.state.selectedItemId != null) {
                item(key = "busy") { NotificationListItem(notifications.state).renderItem(this) }
            }
            items(
                count = gifts.size,
                key = IndexedKeyLookup({ _, gift -> "gift-${gift.id}" }, gifts),
                contentType = ListItemNullType(gifts),
            ) { index ->
                NotificationItemsRenderer(gifts, notifications.state, notifications.state.selectedItemId == null, onGiftAction) {
                    filterState.value = NotificationFilter.ACTIONS.name
                }.renderIndexed(this, index)
            }
            items(
                count = shown.size,
                key = { index -> shown[index].id },
                contentType = ItemTypeMapper(NullInvoker, shown),
            ) { index -> IndexedItemContent(shown, onSelect, detailState).invoke(this, index) }
            if (shown.isEmpty() && gifts.isEmpty() && !notifications.isLoading) {
                item(key = "empty", content = ComposableLambdas.itemTextLambda)
            }
        }
    }
}

@Composable
private fun NotificationDetail(
    item: NotificationItem,
    state: MutableState<NotificationItem?>,
    onOpenLink: (String) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val source = ProtoField.sourceOf(item)
    LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { ProtoField.setSelection(state, null) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
                Column(Modifier.weight(1f)) {
                    TitleText(item).invoke(this@item)
                    SubtitleText(item).invoke(this@item)
                }
            }
        }
        item { ItemBodyContent(source).invoke(this) }
        item.actor?.let { actor -> item { ProfileLinkItem(actor, context).invoke(this) } }
        if (item.inventoryItem != null) item { SteamIdItem(item, source).invoke(this) }
        items(item.content.size) { index ->
            ItemListContent(item.content, { appId -> onOpenLink("https://store.steampowered.com/app/$appId/") }, state).invoke(this, index)
        }
        if (item.type == NotificationType.GIFT) item(content = ComposableLambdas.dividerLambda)
        if (source.details.isNotBlank()) item { DetailItem(source.details).invoke(this) }
        item { ActionButtonItem(item).invoke(this) }
    }
}

/** The pieces of the notifications tab that its item classes call. */
object ProtoField {
    private val bodyJson = Json { ignoreUnknownKeys = true }

    /** Opens [item]'s detail; the caller then marks it read. */
    fun markItemRead(state: MutableState<NotificationItem?>, item: NotificationItem) {
        state.value = item
    }

    fun setSelection(state: MutableState<NotificationItem?>, item: NotificationItem?) {
        state.value = item
    }

    fun setFilter(state: MutableState<String>, name: String) {
        state.value = name
    }

    /** Time of a notification (epoch seconds) in the device's date and time format. */
    fun formatSubtitle(timestamp: Long): String =
        if (timestamp <= 0L) "" else DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(timestamp * 1000))

    /** The body text Steam sent with a notification, when its body names one. */
    private fun bodyText(item: NotificationItem): String? = runCatching {
        val body = bodyJson.parseToJsonElement(item.body).jsonObject
        listOf("title", "text", "message", "body", "name").firstNotNullOfOrNull { key -> (body[key] as? JsonPrimitive)?.contentOrNull?.takeIf(String::isNotBlank) }
    }.getOrNull()

    fun sourceOf(item: NotificationItem): AchievementSource =
        AchievementSource(summary = formatSubtitle(item.timestamp), details = bodyText(item).orEmpty())

    @Composable
    fun titleOf(item: NotificationItem): String =
        item.inventoryItem?.name?.takeIf(String::isNotBlank)
            ?: item.content.firstOrNull()?.name?.takeIf(String::isNotBlank)
            ?: bodyText(item)
            ?: stringResource(typeLabel(item.type))

    private fun typeLabel(type: NotificationType): Int = when (type) {
        NotificationType.GIFT -> R.string.notification_type_gift
        NotificationType.COMMENT -> R.string.notification_type_comment
        NotificationType.ITEM -> R.string.notification_type_item
        NotificationType.FRIEND_INVITE -> R.string.notification_type_friend_invite
        NotificationType.TRADE_OFFER -> R.string.notification_type_trade_offer
        NotificationType.WISHLIST, NotificationType.MAJOR_SALE, NotificationType.PREORDER -> R.string.notification_type_store
        else -> R.string.notification_type_general
    }

    /** One notification of the list; unread ones carry a dot and a stronger container. */
    @Composable
    fun NotificationCard(item: NotificationItem, onSelectAction: () -> Unit) {
        Card(
            onClick = onSelectAction,
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = if (item.isRead) MaterialTheme.colorScheme.surfaceContainer else MaterialTheme.colorScheme.secondaryContainer,
            ),
        ) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                if (!item.isRead) {
                    Surface(Modifier.size(8.dp), shape = CircleShape, color = MaterialTheme.colorScheme.primary) {}
                    Spacer(Modifier.width(12.dp))
                }
                Column(Modifier.weight(1f)) {
                    Text(titleOf(item), style = MaterialTheme.typography.titleMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Text(formatSubtitle(item.timestamp), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }

    /** A gift waiting on an answer, with its answer buttons; a busy gift shows progress. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderNotificationItem(item: SteamGiftItem, selected: Boolean, isEmpty: Boolean, enabled: Boolean, onAction: (SteamGiftAction) -> Unit, onSelect: () -> Unit) {
        Card(onClick = onSelect, modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ComposableLambdas.dividerIconLambda()
                    Text(
                        item.title.ifBlank { item.content.firstOrNull()?.name ?: stringResource(R.string.notification_type_gift) },
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                item.actor?.name?.takeIf(String::isNotBlank)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                if (selected) LinearProgressIndicator(Modifier.fillMaxWidth())
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    GiftActionButtons(item, onAction, enabled && (isEmpty || selected)).RenderActions(this)
                }
            }
        }
    }

    /** The same card for an event entry. */
    @Composable
    fun SyncEventCard(event: SteamGiftItem, isSelected: Boolean, isDismissed: Boolean, checked: Boolean, onToggle: (SteamGiftAction) -> Unit, onClick: () -> Unit) =
        renderNotificationItem(event, isSelected, isDismissed, checked, onToggle, onClick)

    /** Progress while an answer to a gift is being sent. */
    @Composable
    fun renderNotificationList(state: SteamNotificationState) {
        if (state.selectedItemId != null || state.activeEventId != null) LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}

/** The game cards of a notification's detail. */
object RecordStorage {
    @Composable
    fun NotificationContentCard(item: SteamNotificationContent, click: () -> Unit) {
        ListItem(
            headlineContent = { Text(item.name.ifBlank { "App ${item.id}" }) },
            supportingContent = { Text("App ${item.id}") },
            modifier = Modifier.clickable(onClick = click),
        )
    }
}

/** The time line above a notification's detail text. */
object SourceHeader {
    @Composable
    fun render(summary: String) {
        Text(summary, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The user a notification comes from; a tap opens the profile. */
@Composable
fun renderActorCard(actor: SteamNotificationActorContent, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(actor.name.ifBlank { actor.steamId }) },
        supportingContent = { Text(actor.profileUrl.ifBlank { actor.steamId }, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/** The inventory item a notification is about. */
@Composable
fun renderInventoryItemCard(item: SteamNotificationItemContent?, details: String) {
    if (item == null) return
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(item.name.ifBlank { item.assetId }, style = MaterialTheme.typography.titleMedium)
            if (item.type.isNotBlank()) Text(item.type, style = MaterialTheme.typography.bodySmall)
            Text("App ${item.appId} · ${item.contextId} · ${item.assetId}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (details.isNotBlank()) Text(details, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
