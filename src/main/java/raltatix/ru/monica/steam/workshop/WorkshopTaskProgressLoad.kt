/*
 * Progress dialog load state; after loading, null fields mean unavailable.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopBulkTask

internal data class WorkshopTaskProgressLoad(
    val loading: Boolean = true,
    val task: WorkshopBulkTask? = null,
    val controller: SteamWorkshopTaskController? = null,
)
