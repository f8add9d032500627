package app.vault2

/**
 * Controls which bottom navigation items are visible.
 */
data class BottomNavVisibility(
    val vaultV2: Boolean = false,
    val passwords: Boolean = true,
    val authenticator: Boolean = true,
    val cardWallet: Boolean = true,
    val generator: Boolean = false,
    val notes: Boolean = true,
    val send: Boolean = false,
    val passkey: Boolean = true,
    val steam: Boolean = false
)
