package app.session

import app.account.Account

/** The result of checking one account's Steam session: the account as resolved and its state. */
data class RefreshResult(
    val account: Account?,
    val isSessionValid: Boolean,
    val isExpired: Boolean,
)
