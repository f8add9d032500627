package mivera

/** The signed-in vault account as the API clients read it. */
typealias Vault = MiveraVault
