package confirmation.risk

/**
 * Risk level of a confirmation together with the reasons that led to it.
 */
data class SteamConfirmationRisk(
  val level: Level,
  val reasons: List<RiskReason>,
)
