package raltatix.ru.monica.steam.session.domain

import page.PageSource
import raltatix.ru.monica.steam.data.DatabaseLocation

/**
 * A stored Steam account as the widget configuration picks it: the account's row id (what a
 * widget keeps) and the store it was loaded from.
 */
data class SteamAccountSessionHandle(
    val account: AccountRef,
    val store: StoreRef,
) {
    data class AccountRef(val accountId: Long, val name: String, val accountName: String)

    data class StoreRef(val location: DatabaseLocation)

    companion object {
        fun of(source: PageSource): SteamAccountSessionHandle =
            SteamAccountSessionHandle(
                AccountRef(source.account.id, source.account.name, source.account.accountName),
                StoreRef(source.binding.source),
            )
    }
}
