package confirmation.risk

/** Why RiskAnalyzer rated a confirmation as it did. */
enum class RiskReason {
    SENSITIVE_ACTION,
    FINANCIAL_CONTEXT,
    MISSING_CONTEXT,
    EXPIRED,
}
