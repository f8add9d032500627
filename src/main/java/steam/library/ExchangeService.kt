package steam.library

import app.gift.StoreExchangeRates

/** The exchange rates (units of each currency per yuan) that the store converts prices with. */
class ExchangeService {
    fun fetchRates(): SteamCnyExchangeRates = StoreExchangeRates().current().let { SteamCnyExchangeRates(it.rates, it.updatedAtMs) }
}
