package trade

import app.account.Account
import steam.viewmodel.SteamConfirmationService
import steam.viewmodel.SteamTradeRepository

/**
 * Accepts the mobile confirmation Steam asks for after trade offer [code] was accepted; false
 * when no confirmation for that offer is waiting.
 */
fun SteamTradeRepository.requestAuthCode(account: Account, code: String, confirmations: SteamConfirmationService = SteamConfirmationService()): Boolean {
    val confirmation = confirmations.getConfirmations(account).firstOrNull { it.creatorId == code } ?: return false
    return confirmations.acceptConfirmations(account, listOf(confirmation.id), accept = true).count == 1
}
