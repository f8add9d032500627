package app.gift

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** Exchange rates as units of each currency per Chinese yuan, and when they were fetched (epoch ms). */
internal data class StoreRates(val rates: Map<String, Double>, val updatedAtMs: Long)

/**
 * The exchange rates the store converts regional prices to yuan with: the European Central Bank's
 * daily reference rates (per euro, the system property `monica.rates.url` points at another
 * source), turned into units per yuan and kept for [maxAgeMs].
 */
internal class StoreExchangeRates(
    private val client: OkHttpClient = OkHttpClient(),
    private val maxAgeMs: Long = 6 * 60 * 60 * 1000L,
) {
    @Volatile
    private var cached: StoreRates? = null

    fun current(): StoreRates {
        cached?.takeIf { System.currentTimeMillis() - it.updatedAtMs < maxAgeMs }?.let { return it }
        val url = System.getProperty("monica.rates.url")?.takeIf { it.isNotBlank() } ?: ECB_DAILY
        val body = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("exchange rates HTTP ${response.code}")
            response.body?.string().orEmpty()
        }
        val perEuro = CUBE.findAll(body).associate { it.groupValues[1].uppercase() to it.groupValues[2].toDouble() } + ("EUR" to 1.0)
        val cnyPerEuro = perEuro["CNY"] ?: throw IOException("exchange rates without CNY")
        val rates = StoreRates(perEuro.mapValues { (_, perEur) -> perEur / cnyPerEuro }, System.currentTimeMillis())
        cached = rates
        return rates
    }

    private companion object {
        const val ECB_DAILY = "https://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml"
        val CUBE = Regex("""currency=['"]([A-Za-z]{3})['"]\s+rate=['"]([0-9.]+)['"]""")
    }
}
