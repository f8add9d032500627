/*
 * Sends one item's enable state to the gateway for an account, with a flag drawn from the shared
 * bulk task state.
 */
package steam.workshop

import app.account.Account
import kotlin.jvm.internal.Ref

private class SyncSubscriptionsAccessBlock(
  private val synchronizer: SessionSynchronizer,
  private val item: Item,
  private val enable: Boolean,
  private val taskState: Ref.ObjectRef<BulkTaskState>,
) : AccountBlock<Unit> {
  override suspend fun invokeOn(account: Account) {
    // Read on each call through the shared reference, so it is always false when disabling.
    val touchInstalled = taskState.element.isFinished() && enable
    synchronizer.gateway.updateItem(account, item, enable, touchInstalled)
  }
}
