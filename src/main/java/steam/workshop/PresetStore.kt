package steam.workshop

/** Where one app's presets are kept. Each call returns the app's presets as they now stand, newest first. */
interface PresetStore {
    /** Adds a preset ([id] null) or replaces the preset [id]. */
    suspend fun upsertPreset(appId: Int, id: String?, meta: WorkshopShare, name: String): List<PresetItem>

    suspend fun removePreset(appId: Int, id: String): List<PresetItem>

    suspend fun listPresets(appId: Int): List<PresetItem>

    /** The presets again, once the preset [presetId] is to be shown anew. */
    suspend fun fetchPresets(appId: Int, presetId: String): List<PresetItem> = listPresets(appId)

    /** Saves [share] as the preset [presetId] (a new one when null) under [title]. */
    suspend fun savePreset(appId: Int, presetId: String?, share: WorkshopShare, title: String): List<PresetItem> =
        upsertPreset(appId, presetId, share, title)
}

typealias PresetRepository = PresetStore

/** Presets kept in memory only, for as long as the store lives. */
class DefaultPresetRepository : PresetStore {
    private val presets = java.util.concurrent.ConcurrentHashMap<Int, List<PresetItem>>()

    override suspend fun upsertPreset(appId: Int, id: String?, meta: WorkshopShare, name: String): List<PresetItem> =
        presets.compute(appId) { _, list -> ItemListBuilder.addItem(list.orEmpty(), appId, name, meta, id) }!!

    override suspend fun removePreset(appId: Int, id: String): List<PresetItem> =
        presets.compute(appId) { _, list -> list.orEmpty().filterNot { it.id == id } }!!

    override suspend fun listPresets(appId: Int): List<PresetItem> = presets[appId].orEmpty()
}

/** The presets of the browser's app, as its view model drives them. */
typealias PresetCoordinator = SubscriptionSync
