/*
 * Forwards the account, item, and its selected and subscribed flags to the remote gateway's item
 * update.
 */
package steam.workshop

import app.account.Account

private suspend fun WorkshopViewModel.itemUpdateCollector(
    account: Account,
    item: PublishedFile,
    selected: Boolean,
    subscribed: Boolean,
) {
    remoteGateway.updateItem(account, item, selected, subscribed)
}
