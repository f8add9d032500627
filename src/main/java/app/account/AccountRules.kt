package app.account

/** Which saved accounts the pages that use the Steam store (the freebies page) offer to pick. */
object AccountRules {
    /** A saved, not temporary account with a real SteamID: the rule of [isEligible]. */
    fun isSelectable(account: Account): Boolean = account.isEligible
}
