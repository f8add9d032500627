package confirmation.risk

import app.account.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import steam.ApiException
import steam.SteamConfirmation

class ConfirmationRiskTest {
    private fun confirmation(type: String, headline: String, summary: String, created: Long) =
        SteamConfirmation("1", "n", type, headline, summary, "", created, "")

    @Test
    fun riskFollowsKeywordsAmountsAgeAndMissingText() {
        assertEquals(Level.HIGH, RiskAnalyzer.assess(confirmation("", "Key", "for € 12,50", 1000), 1000).level)
        assertEquals(listOf(RiskReason.EXPIRED), RiskAnalyzer.assess(confirmation("Other", "Key", "", 1000), 1601).reasons)
        assertEquals(Level.MEDIUM, RiskAnalyzer.assess(confirmation("", "", "", 0), 99999).level)
        assertEquals(Level.LOW, RiskAnalyzer.assess(confirmation("Other", "Key", "costs 12", 1000), 1600).level)
    }

    @Test
    fun aRetryableErrorRetriesOnceWithTheRefreshedSession() = runBlocking<Unit> {
        val account = Account(1, "7656", "ann", accessToken = "old", refreshToken = "r")
        val seen = mutableListOf<String?>()
        val result = ConfirmationRetry.retryWithFallback(account, { it.copy(accessToken = "new") }) { acc ->
            seen += acc.accessToken
            if (acc.accessToken == "old") throw ApiException("expired", statusCode = 401) else listOf("ok")
        }
        assertEquals(listOf("ok"), result)
        assertEquals(listOf("old", "new"), seen)
        // Not retryable, or a refresh that brings no new token: the first error stands.
        assertThrows(ApiException::class.java) {
            runBlocking { ConfirmationRetry.retryWithFallback<String>(account, { it.copy(accessToken = "new") }) { throw ApiException("down", statusCode = 500) } }
        }
        assertThrows(ApiException::class.java) {
            runBlocking { ConfirmationRetry.retryWithFallback<String>(account, { it }) { throw ApiException("expired", statusCode = 401) } }
        }
    }
}
