package app.vault3

/** The secure item store as the files of this package's importers name it. */
typealias VaultRow = data.VaultRow
