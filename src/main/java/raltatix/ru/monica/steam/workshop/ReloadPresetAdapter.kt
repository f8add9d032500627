/*
 * Is a no-argument callback that calls the sync object's fetchList each time it runs.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.SubscriptionSync

private class ReloadPresetAdapter(
    private val subscriptionSync: SubscriptionSync,
) : () -> Unit {
    override fun invoke() {
        subscriptionSync.fetchList()
    }
}
