package steam.code

import app.account.Account
import steam.guard.SteamCodeGenerator

/** The Steam Guard codes of the Steam page's accounts at one moment ([nowSeconds]) of the 30-second period. */
data class SteamCodeState(
    val nowSeconds: Long = 0L,
    val codes: Map<Long, String> = emptyMap(),
) {
    /** Seconds until the codes change: 30 at the start of a period, 1 at its end. */
    val secondsLeft: Int get() = (PERIOD - nowSeconds % PERIOD).toInt()

    /** The part of the period still left, 1 at its start. */
    val progress: Float get() = secondsLeft / PERIOD.toFloat()

    /** [account]'s code now; an account without a valid shared secret has none (""). */
    fun codeOf(account: Account): String = codes[account.id] ?: generate(account, nowSeconds)

    companion object {
        const val PERIOD = 30L

        fun at(accounts: List<Account>, nowSeconds: Long): SteamCodeState =
            SteamCodeState(nowSeconds, accounts.associate { it.id to generate(it, nowSeconds) })

        private fun generate(account: Account, nowSeconds: Long): String =
            runCatching { SteamCodeGenerator.generate(account.sharedSecret, nowSeconds) }.getOrDefault("")
    }
}
