package app.vault2

/** The KDF preset a vault is created or opened with, as the vault screens name it. */
typealias VaultSource = KdfPreset
