/*
 * Wraps a preset callback so that each call passes its preset straight to the sync object's delete
 * method.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.SubscriptionSync
import steam.workshop.WorkshopPreset

private class DeletePresetAdapter(
    private val subscriptionSync: SubscriptionSync,
) : (WorkshopPreset) -> Unit {
    override fun invoke(p1: WorkshopPreset) {
        subscriptionSync.delete(p1)
    }
}
