package steam.workshop

/**
 * Finds whether a game has a workshop, for the entry card of its page: one anonymous query of its
 * items, newest first; a game with any item has one.
 */
class PresetLoader(private val api: WorkshopApi = SteamWorkshopApi()) {
    suspend fun load(appId: Int): Boolean =
        api.queryFiles(null, appId, WorkshopQuery(sort = ItemUpdateStatus.UPDATED), 1).let { it.total > 0 || it.items.isNotEmpty() }
}
