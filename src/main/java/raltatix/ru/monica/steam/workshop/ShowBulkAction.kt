/*
 * Wraps a WorkshopViewModel as a no-argument function that calls its showBulkProgress when
 * invoked.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopViewModel

class ShowBulkAction(
    private val receiver: WorkshopViewModel,
) : () -> Unit {

    fun invokeShowBulk() {
        receiver.showBulkProgress()
    }

    override fun invoke() {
        return invokeShowBulk()
    }

}
