package steam.workshop

import java.util.UUID
import kotlinx.serialization.Serializable

/** Why a workshop request or run failed. */
@Serializable
enum class ErrorCode {
    INVALID_RESPONSE,
    UNAVAILABLE,
    LOGIN,
    RATE_LIMIT,
    NETWORK,
    UNCONFIRMED,
    SUBSCRIPTIONS_CHANGED,
    BACKGROUND,
}

/** The failure kinds under the name the browser's view model gives them. */
typealias WorkshopError = ErrorCode

internal typealias WorkshopException = WorkshopFailureException

/** The failure kind of any error a workshop request threw. */
fun errorCodeOf(error: Throwable): ErrorCode = ErrorMapper.classify(error)

/** Why a share (code or id list) can't be used. */
@Serializable
enum class ShareProblem { EMPTY, INVALID, TOO_LARGE }

/** A share that breaks a limit: no ids, a malformed code, or more ids than a share may hold. */
class WorkshopLimitException(val reason: ShareProblem) : Exception(reason.name)

/** A share that can't be turned into a code. */
class ShareEncodeException(val reason: ShareProblem) : Exception(reason.name) {
    fun reason(): ShareProblem = reason
}

typealias SyncException = ShareEncodeException

/** The share codes' content: one app's item ids. */
typealias PresetMeta = WorkshopShare

/** The phases of a bulk run, as the synchronizer names them. */
typealias SyncPhase = WorkshopBulkPhase

/**
 * A workshop item (a published file): what the browser lists and the detail page shows, with the
 * signed-in account's subscription ([subscribed]; null while unknown).
 */
data class PublishedFile(
    val publishedFileId: String,
    val appId: Int,
    val title: String = "",
    val description: String = "",
    val creatorId: String = "",
    val previewUrl: String = "",
    val tags: List<String> = emptyList(),
    val subscriptions: Long = 0L,
    val votesUp: Long = 0L,
    val timeCreated: Long = 0L,
    val timeUpdated: Long = 0L,
    val fileSizeBytes: Long = 0L,
    val fileType: Int = 0,
    val visibility: Int = 0,
    val isBanned: Boolean = false,
    val children: List<String> = emptyList(),
    val childCount: Int = children.size,
    val imageUrls: List<String> = emptyList(),
    val isFlagged: Boolean = false,
    val isRevisionAvailable: Boolean = false,
    val subscribed: Boolean? = null,
    /** Listed by a browse query (not a details fetch). */
    val browseSurface: Boolean = false,
    /** The dependencies whose details are loaded (the detail page lists the others by id). */
    val requiredItems: List<PublishedFile> = emptyList(),
) {
    /** The form the depot download reads from the remote storage details. */
    constructor(
        id: String,
        consumerAppId: Int,
        title: String,
        previewUrl: String,
        creator: String,
        description: String,
        tags: List<String>,
        fileSize: Long,
        created: Long,
        updated: Long,
        fileType: Int,
        banned: Boolean,
    ) : this(
        publishedFileId = id, appId = consumerAppId, title = title, description = description, creatorId = creator,
        previewUrl = previewUrl, tags = tags, timeCreated = created, timeUpdated = updated, fileSizeBytes = fileSize,
        fileType = fileType, isBanned = banned,
    )

    val id: String get() = publishedFileId
    val itemId: String get() = publishedFileId
    val consumerAppId: Int get() = appId
    val ownerId: Int get() = appId
    val name: String get() = title
    val creator: String get() = creatorId
    val author: String get() = creatorId
    val created: Long get() = timeCreated
    val updated: Long get() = timeUpdated
    val fileSize: Long get() = fileSizeBytes
    val banned: Boolean get() = isBanned
    val screenshots: List<String> get() = imageUrls
    val requiredIds: List<String> get() = children
    val requiredCount: Int get() = childCount
    /**
     * The account's subscription as the bulk selection and the import read it: true when subscribed
     * (an unsubscribe acts on it), false when not (a subscribe does), null while unknown.
     */
    val isSubscribed: Boolean? get() = subscribed

    /** Public (0) items are listed; friends-only, private and unlisted ones are not. */
    val isVisible: Boolean get() = visibility == 0

    /** It can be subscribed: visible and neither banned nor flagged. */
    val isAvailable: Boolean get() = isVisible && !isBanned && !isFlagged

    /** Banned items are locked for subscribing. */
    val isLocked: Boolean get() = isBanned

    /** Flagged items carry a notice. */
    val isNotice: Boolean get() = isFlagged

    val link: String get() = "https://steamcommunity.com/sharedfiles/filedetails/?id=$publishedFileId"
}

typealias WorkshopItem = PublishedFile
typealias Item = PublishedFile

/** Whether [item] can be subscribed now. */
fun isSubscribable(item: PublishedFile): Boolean = item.isAvailable

/** Item checks of the preset switch. */
object ItemChecks {
    /** Still current: visible and not banned, so a preset may keep it. */
    fun isCurrent(item: PublishedFile): Boolean = item.isVisible && !item.isBanned
}

/** One item's title in a bulk run. */
@Serializable
data class ItemTitle(val id: String, val title: String)

/** What a bulk run did with one item. */
@Serializable
data class ItemResult(
    val id: String,
    val title: String,
    val status: WorkshopBulkOutcome,
    val error: ErrorCode? = null,
)

/** A subscription bulk run (subscribe or unsubscribe [itemIds], or switch to a [preset]) and its progress. */
@Serializable
data class BulkTaskState(
    val itemIds: List<String>,
    val subscribe: Boolean,
    val includeDependencies: Boolean,
    val taskId: String = UUID.randomUUID().toString(),
    val titles: List<ItemTitle> = emptyList(),
    val results: List<ItemResult> = emptyList(),
    val currentItem: String = "",
    val phase: WorkshopBulkPhase = WorkshopBulkPhase.ITEMS,
    val error: ErrorCode? = null,
    val running: Boolean = true,
    val stopping: Boolean = false,
    val interrupted: Boolean = false,
    val verified: Boolean = false,
    val locked: Boolean = false,
    val preset: WorkshopPresetSwitch? = null,
    val rolledBack: Boolean = false,
    val pendingStart: Boolean = false,
    val label: String = "",
    /** The id of the background work that runs the task; only that work may write it. */
    val workId: String? = null,
) {
    val isRunning: Boolean get() = running
    val isStopped: Boolean get() = stopping
    val isUnsubscribe: Boolean get() = !subscribe
    val subscribing: Boolean get() = subscribe
    val isPendingStart: Boolean get() = pendingStart
    val presetSwitch: WorkshopPresetSwitch? get() = preset
    val lastError: ErrorCode? get() = error
    val currentTitle: String get() = currentItem
    val items: List<String> get() = itemIds
    val totalIds: List<String> get() = itemIds
    val processed: List<ItemResult> get() = results
    val completedIds: List<String> get() = results.map { it.id }
    val completedCount: Int get() = results.size
    val updatedCount: Int get() = results.count { it.status == WorkshopBulkOutcome.UPDATED }
    val succeededCount: Int get() = updatedCount
    val unchangedCount: Int get() = results.count { it.status == WorkshopBulkOutcome.UNCHANGED }
    val failedCount: Int get() = results.count { it.status == WorkshopBulkOutcome.FAILED }
    val unavailableCount: Int get() = results.count { it.status == WorkshopBulkOutcome.UNAVAILABLE }

    /** Every item has an outcome. */
    val done: Boolean get() = results.size >= itemIds.size

    /** Started and no item worked on yet. */
    val preparing: Boolean get() = running && results.isEmpty() && currentItem.isEmpty() && phase == WorkshopBulkPhase.ITEMS

    /** A stopped or failed run that left items undone can continue where it ended. */
    val canResume: Boolean get() = !running && !done && !locked

    val canRetry: Boolean get() = canResume && (error != null || interrupted || stopping)

    val canStart: Boolean get() = !running && pendingStart

    fun isFinished(): Boolean = !running && done

    fun contains(id: String): Boolean = id in itemIds

    /** The preset's items are subscribed and the other previously subscribed ones unsubscribed. */
    fun shouldSubscribe(id: String): Boolean = preset?.let { id in it.presetIdSet } ?: subscribe

    /** What the controller's start() runs: the ids, subscribe, dependencies, or the preset switch. */
    val options: List<String> get() = itemIds
    val clearMonica: Boolean get() = subscribe
    val deleteAbandoned: Boolean get() = includeDependencies
    val linkSwitch: WorkshopPresetSwitch? get() = preset

    /** The switch's plan: which ids end up subscribed and in which order they are visited. */
    val refreshedPresetConfig: Preset? get() = preset?.let(::Preset)
}

/** The plan of a preset switch as the synchronizer works it through. */
class Preset(private val switch: WorkshopPresetSwitch) {
    private var appId: Int = switch.parsedPreset.appId

    /** The ids subscribed once the switch is done. */
    val subscriptionIds: Set<String> get() = switch.presetIdSet

    /** Ids that may stay subscribed on the way without failing the checks: the ones still to unsubscribe. */
    val extraIds: List<String> get() = switch.unknownPreviousIds

    val itemIds: List<String> get() = switch.allIds

    /** The preset's own items first ... */
    val mainCollection: WorkshopShare get() = WorkshopShare(appId, switch.parsedPreset.ids)

    /** ... then the ones to unsubscribe. */
    val dependencyIds: List<String> get() = switch.unknownPreviousIds

    fun assignApp(appId: Int) {
        require(appId == switch.parsedPreset.appId)
        this.appId = appId
    }
}

/** A preset switch's name, for the bulk dialog. */
val WorkshopPresetSwitch.presetName: String get() = name

/** The snapshot's items by id, as the synchronizer reads them. */
val WorkshopSubscriptionSnapshot.itemsById: Map<String, PublishedFile> get() = items

typealias SubscriptionSnapshot = WorkshopSubscriptionSnapshot

/** A stored preset: a named share of one app. */
data class PresetItem(val id: String, val name: String, val meta: WorkshopShare, val updatedAt: Long) {
    val title: String get() = name
    val share: WorkshopShare get() = meta
    val timestamp: Long get() = updatedAt
}

typealias WorkshopPreset = PresetItem

/** Why a preset can't be stored. */
enum class ItemValidationError { NAME, DUPLICATE_NAME, LIMIT, STORAGE, MISSING }

class ItemValidationException(val error: ItemValidationError) : Exception(error.name)

/** The stored presets of the page: the list, and its loading and failure. */
data class ItemStatus(
    val items: List<PresetItem> = emptyList(),
    val loading: Boolean = false,
    val error: ItemValidationError? = null,
) {
    val presets: List<PresetItem> get() = items
    val problem: ItemValidationError? get() = error
}

/** A preset being created from the current subscriptions or an imported share, then named and saved. */
data class DraftState(
    val id: String = UUID.randomUUID().toString(),
    val presetId: String? = null,
    val title: String = "",
    val share: WorkshopShare? = null,
    val addedCount: Int = 0,
    val busy: Boolean = false,
    val pendingCleared: Boolean = false,
    val refreshed: Boolean = false,
    val error: ErrorCode? = null,
    val saveError: ItemValidationError? = null,
    val limitError: ShareProblem? = null,
    val accountName: String = "",
) {
    val targetId: String? get() = presetId
    val name: String get() = title
    val snapshot: WorkshopShare? get() = share
    val saving: Boolean get() = busy
    val loading: Boolean get() = pendingCleared
    val replacing: Boolean get() = presetId != null
    val failure: ErrorCode? get() = error
    val problem: ItemValidationError? get() = saveError
    val shareProblem: ShareProblem? get() = limitError
    val hasChanges: Boolean get() = share != null || title.isNotBlank()
}

/** One change a preset switch makes: [id] ([title]) gets subscribed ([isEnabled]) or unsubscribed. */
data class PresetEntry(val id: String, val title: String, val isEnabled: Boolean)

/** The imported share's page: the share, its items as they resolve, and which to subscribe. */
data class PresetList(
    val share: WorkshopShare,
    val entries: List<WorkshopImportEntry> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
    val loading: Boolean = true,
    val error: ErrorCode? = null,
) {
    val items: List<WorkshopImportEntry> get() = entries
    val selected: Set<String> get() = selectedIds
    val failure: ErrorCode? get() = error
    val isLoaded: Boolean get() = !loading && error == null

    /** The ids that can be subscribed (resolved and available). */
    val allIds: Set<String> get() = entries.filter { it.subscribable }.mapTo(LinkedHashSet()) { it.id }

    /** The dependencies of the selected items, subscribed with them. */
    val requiredIds: Set<String>
        get() = entries.filter { it.id in selectedIds }.flatMap { it.item?.children.orEmpty() }.toSet()
}

typealias ShareViewState = PresetList

/** A workshop item id: an unsigned 64-bit decimal number. */
object IdValidator {
    private const val PREFIX = "steamws:"
    const val MAX_IDS = 5000

    fun isValid(id: String): Boolean = id.isNotEmpty() && id.length <= 20 && id.all(Char::isDigit) && id.toULongOrNull()?.let { it > 0uL } == true

    fun isValidId(id: String): Boolean = isValid(id)

    /** One id, checked, in plain decimal. */
    fun validate(id: String): String {
        if (!isValid(id.trim())) throw WorkshopLimitException(ShareProblem.INVALID)
        return formatId(id.trim())
    }

    /** The id in plain decimal ("007" → "7"). */
    fun formatId(id: String): String = id.toULong().toString()

    /** The share with plain-decimal ids, each once, in their order. */
    fun normalize(share: WorkshopShare): WorkshopShare = WorkshopShare(share.appId, share.ids.map { it.trim() }.filter(::isValid).map(::formatId).distinct())

    /** The share, checked: an app, at least one id, at most [MAX_IDS], all valid. */
    fun validate(share: WorkshopShare): WorkshopShare {
        if (share.appId <= 0) throw WorkshopLimitException(ShareProblem.INVALID)
        if (share.ids.isEmpty()) throw WorkshopLimitException(ShareProblem.EMPTY)
        if (share.ids.size > MAX_IDS) throw WorkshopLimitException(ShareProblem.TOO_LARGE)
        if (!share.ids.all(::isValid)) throw WorkshopLimitException(ShareProblem.INVALID)
        return share
    }

    /** A checked share rebuilt in its plain form (decimal ids, each once). */
    fun rebuild(share: WorkshopShare): WorkshopShare = normalize(share)

    /** The share a code holds ("steamws:<app id>:<id>,<id>…"). */
    fun parse(code: String): WorkshopShare = fromCode(code)

    fun fromCode(code: String): WorkshopShare {
        val text = code.trim()
        if (text.isEmpty()) throw ShareEncodeException(ShareProblem.EMPTY)
        if (!text.startsWith(PREFIX)) throw ShareEncodeException(ShareProblem.INVALID)
        val parts = text.removePrefix(PREFIX).split(':')
        val appId = parts.getOrNull(0)?.toIntOrNull()?.takeIf { it > 0 } ?: throw ShareEncodeException(ShareProblem.INVALID)
        val ids = parts.getOrNull(1)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (parts.size != 2 || !ids.all(::isValid)) throw ShareEncodeException(ShareProblem.INVALID)
        if (ids.isEmpty()) throw ShareEncodeException(ShareProblem.EMPTY)
        if (ids.size > MAX_IDS) throw ShareEncodeException(ShareProblem.TOO_LARGE)
        return WorkshopShare(appId, ids.map(::formatId).distinct())
    }

    fun toCode(share: WorkshopShare): String {
        if (share.ids.isEmpty()) throw ShareEncodeException(ShareProblem.EMPTY)
        if (share.ids.size > MAX_IDS) throw ShareEncodeException(ShareProblem.TOO_LARGE)
        if (share.appId <= 0 || !share.ids.all(::isValid)) throw ShareEncodeException(ShareProblem.INVALID)
        return PREFIX + share.appId + ":" + share.ids.joinToString(",") { formatId(it) }
    }
}

typealias WorkshopIds = IdValidator

/** Turns shares into the codes users pass around. */
object WorkshopShareCodec {
    fun encode(share: WorkshopShare): String = IdValidator.toCode(share)

    fun decode(code: String): WorkshopShare = IdValidator.fromCode(code)
}

/** The browser's state under the name its view model gives it. */
typealias WorkshopBrowserState = WorkshopUiState

/** An export's state under the name its view model gives it. */
typealias ShareExportState = WorkshopExportState

/** The account's other login credential beside its access token: the refresh token. */
internal val app.account.Account.email: String? get() = refreshToken
