/*
 * An IllegalStateException whose default message says a Steam purchase context session is
 * required.
 */
package steam.store

class SteamPurchaseSessionException(
    message: String = "Steam purchase context session required",
) : IllegalStateException(message)
