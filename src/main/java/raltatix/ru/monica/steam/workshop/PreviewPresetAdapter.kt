/*
 * Forwards each preset it receives to the sync object's requestPreset method, as a function value
 * for preset callbacks.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.SubscriptionSync
import steam.workshop.WorkshopPreset

private class PreviewPresetAdapter(
    private val subscriptionSync: SubscriptionSync,
) : (WorkshopPreset) -> Unit {
    override fun invoke(p1: WorkshopPreset) {
        subscriptionSync.requestPreset(p1)
    }
}
