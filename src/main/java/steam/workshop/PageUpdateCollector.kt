/*
 * Requests one page of this owner's items from the remote gateway, sorted by update time, with
 * details included.
 */
package steam.workshop

import app.account.Account

private suspend fun WorkshopViewModel.pageUpdateCollector(account: Account, page: Int) =
    remoteGateway.queryItems(
        account,
        ownerId,
        WorkshopQuery(sort = WorkshopSort.UPDATED, includeDetails = true),
        page,
    )
