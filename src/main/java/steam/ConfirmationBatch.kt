package steam

import app.account.Account
import steam.viewmodel.SteamConfirmationService

/** Accepts ([accept]) or declines the confirmations with the ids [ids] in one request. */
fun SteamConfirmationService.submit(account: Account, ids: List<*>, accept: Boolean): SteamConfirmationService.Answer =
    acceptConfirmations(account, ids.map { it.toString() }, accept)
