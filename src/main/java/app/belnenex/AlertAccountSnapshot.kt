/*
 * Result of one account load: all accounts, the usable ones, and the issue count.
 */
package app.belnenex

import app.account.Account

data class SteamAlertAccountSessionSnapshot(
    val allAccounts: List<Account>,
    val usableAccounts: List<Account>,
    val sessionIssues: Int,
)
