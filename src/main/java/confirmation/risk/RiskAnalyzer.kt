/*
 * Scores one confirmation by lowercasing its type, headline and summary into a single string,
 * collecting reasons from keyword, currency-amount, blank-text and age checks, then mapping those
 * reasons to a level. Sensitive, financial or expired reasons give HIGH, missing context alone
 * gives MEDIUM, and no reasons give LOW.
 */
package confirmation.risk

import steam.SteamConfirmation

/**
 * Scores Steam confirmation risk from the confirmation's text and age.
 */
internal object RiskAnalyzer {
  private val SENSITIVE_KEYWORDS =
    setOf(
      "login",
      "sign in",
      "signin",
      "trade",
      "market",
      "sell",
      "purchase",
      "buy",
      "gift",
      "remove",
      "change",
      "authenticator",
      "password",
      "security",
    )

  private val FINANCIAL_PATTERN =
    Regex("""(?:[$€£¥]|\b(?:usd|eur|gbp|cny)\b)\s*\d+(?:[.,]\d+)?""", RegexOption.IGNORE_CASE)

  fun assess(
    confirmation: SteamConfirmation,
    nowEpochSeconds: Long = System.currentTimeMillis() / 1000L,
  ): SteamConfirmationRisk {
    val text = "${confirmation.type} ${confirmation.headline} ${confirmation.summary}".lowercase()
    val normalizedReasons =
      buildList<RiskReason> {
        // Plain substring test, so "exchange" also matches "change".
        if (SENSITIVE_KEYWORDS.any(text::contains)) add(RiskReason.SENSITIVE_ACTION)
        // Needs a currency symbol or code followed by a number, such as "$ 12.50" or "eur 5".
        if (FINANCIAL_PATTERN.containsMatchIn(text)) add(RiskReason.FINANCIAL_CONTEXT)
        if (confirmation.type.isBlank() && confirmation.headline.isBlank() && confirmation.summary.isBlank()) {
          add(RiskReason.MISSING_CONTEXT)
        }

        // A confirmation older than ten minutes is flagged as expired.
        val ttlSeconds = 10 * 60L
        // A creation time of zero or less skips the age check; created 700 seconds ago exceeds the
        // 600-second limit.
        if (confirmation.creationTime > 0L && nowEpochSeconds - confirmation.creationTime > ttlSeconds) {
          add(RiskReason.EXPIRED)
        }
      }

    val level =
      when {
        normalizedReasons.contains(RiskReason.SENSITIVE_ACTION) ||
          normalizedReasons.contains(RiskReason.FINANCIAL_CONTEXT) ||
          normalizedReasons.contains(RiskReason.EXPIRED) -> Level.HIGH

        // All three fields blank means no keyword can match, but EXPIRED can still make the level
        // HIGH.
        normalizedReasons.contains(RiskReason.MISSING_CONTEXT) -> Level.MEDIUM
        else -> Level.LOW
      }

    return SteamConfirmationRisk(level, normalizedReasons)
  }
}
