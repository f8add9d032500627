/*
 * Publishes the purchase context, which may be null, through the view model's gateway; yields null
 * when the gateway is null.
 */
package app.gift

import app.steam.purchase.PurchaseContext
import kotlinx.coroutines.CoroutineScope

internal class NotifyListenerBlock(
    val viewModel: StoreViewModel,
    val context: PurchaseContext?,
) {
    public suspend operator fun invoke(scope: CoroutineScope) = viewModel.purchaseContextGateway?.publish(context)
}
