package app.vault3

/** The secure-item repository under the name the settings and backup screens give it. */
typealias VaultRow = data.VaultRow
