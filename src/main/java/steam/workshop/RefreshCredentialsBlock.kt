/*
 * Fetches one page of workshop items for an account through the synchronizer's gateway, using its
 * client id.
 */
package steam.workshop

import app.account.Account

private class RefreshCredentialsBlock(
  private val synchronizer: SessionSynchronizer,
  private val page: Int,
) : AccountBlock<ItemPage> {
  /**
   * The query asks for the UPDATED list type with votes only; the page number is fixed at
   * construction.
   */
  override suspend fun invokeOn(account: Account): ItemPage =
    synchronizer.gateway.fetchPage(
  account,
      synchronizer.clientId,
      WorkshopQuery(
        listType = ItemUpdateStatus.UPDATED,
        needOnlyVotes = true,
      ),
      page = page,
    )
}
