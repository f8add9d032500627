/*
 * Asks the remote gateway to refresh the given strings for this owner.
 */
package steam.workshop

import app.account.Account

private suspend fun WorkshopViewModel.listUpdateCollector(account: Account, list: List<String>) =
    remoteGateway.refreshItems(account, ownerId, list)
