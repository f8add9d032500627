package pricing

import app.model.filter.KeyValueStore

/**
 * A browse page ready to show in [currency], the store currency of the account: item prices are
 * minor units of that currency, so without a known currency they can't be labelled and are left out.
 */
fun applyCurrency(page: KeyValueStore, currency: String?): KeyValueStore =
    if (currency.isNullOrBlank()) page.copy(items = page.items.map { it.copy(price = null) }) else page
