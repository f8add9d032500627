/*
 * Forwards a list to the gateway's subscription sync for one account and returns the gateway's
 * UByte result.
 */
package steam.workshop

import app.account.Account

private class SyncSubscriptionsBlock(
  private val synchronizer: SessionSynchronizer,
  private val list: List<Any?>,
) : AccountBlock<UByte> {
  override suspend fun invokeOn(account: Account): UByte =
    synchronizer.gateway.syncSubscriptions(account,
  synchronizer.clientId, list)
}
