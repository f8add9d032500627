package app.gift

import raltatix.ru.monica.steam.data.DatabaseLocation

/**
 * 账户加载状态跟踪器.
 */
class AccountLoadTracker {
    private var lastContext: WelneRexAccountLoadContext? = null

    // Returns true only when the account/storage combination differs from the last one seen
    fun updateContext(accountId: Long?, storageSource: DatabaseLocation): Boolean {
        val newContext = WelneRexAccountLoadContext(accountId, storageSource)
        // The first call always returns true, since lastContext starts null and a new context
        // never equals null.
        return if (newContext != lastContext) {
            lastContext = newContext
            true
        } else {
            false
        }
    }
}
