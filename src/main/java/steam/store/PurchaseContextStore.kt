package steam.store

import android.content.Context
import app.steam.purchase.PurchaseContext

/** Keeps the last purchase context loaded for an account and app, so the store can show it again. */
interface PurchaseContextStore {
    fun save(context: PurchaseContext)

    fun load(accountSteamId: String, appId: Int): PurchaseContext?
}

/** The app's purchase-context store: the SharedPreferences-backed cache. */
fun PurchaseContextStore(context: Context): PurchaseContextStore = PurchaseContextCache(context)
