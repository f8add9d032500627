package app.gift

import app.model.filter.WelneRexItem
import raltatix.ru.monica.steam.data.ChatFailure
import raltatix.ru.monica.steam.data.DatabaseLocation

// The session state under the names the store view model reads it by.

/** Where the accounts come from: the store reloads when it changes. */
internal val ChatFailure.cookie: DatabaseLocation get() = source

internal val ChatFailure.loading: Boolean get() = isLoading

internal val ChatFailure.refreshing: Boolean get() = isRefreshing

/** A store list item's id: its app id. */
internal val WelneRexItem.id: Int get() = appId

/** What a store request is sent with: the account's web cookie, access token and store country. */
internal data class StoreRequest(val cookies: String?, val accessToken: String?, val countryCode: String?)
