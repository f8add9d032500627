package app.session

import app.account.Account

/** A stored Steam account handle that an alert check loads and, when asked, re-checks. */
data class PageSource(
    val account: Account,
)
