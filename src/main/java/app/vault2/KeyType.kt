package app.vault2

/** How a vault is unlocked, as the vault creator names it. */
typealias KeyType = UnlockMethod
