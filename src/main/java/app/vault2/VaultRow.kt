package app.vault2

/** A `secure_items` row, as the binding and KeePass files name it. */
typealias VaultRow = SecureItem
