/*
 * Wraps the view model's fetchGiftFriends call for one account and request, so
 * StoreGiftFriendsSync can run it on the IO dispatcher.
 */
package app.gift

import app.account.Account
import kotlinx.coroutines.CoroutineScope
import requests.GiftRequest

internal class GiftSyncCall(
    val viewModel: StoreViewModel,
    val account: Account,
    val request: GiftRequest,
) {
    public suspend operator fun invoke(scope: CoroutineScope) = viewModel.fetchGiftFriends(account = account, request = request)
}
