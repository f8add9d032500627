/*
 * Turns a preset callback into a call to the sync object's selectPreset, passing the preset
 * through unchanged.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.SubscriptionSync
import steam.workshop.WorkshopPreset

private class RenamePresetAdapter(
    private val subscriptionSync: SubscriptionSync,
) : (WorkshopPreset) -> Unit {
    override fun invoke(p1: WorkshopPreset) {
        subscriptionSync.selectPreset(p1)
    }
}
