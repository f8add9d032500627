/*
 * Runs the given suspend block once with the supplied vault entry.
 */
package app.vault

import app.vault2.DatabaseEntry

private suspend fun withVault(
    entry: DatabaseEntry,
    block: suspend (DatabaseEntry) -> Unit,
) {
    block(entry)
}
