/*
 * Groups raw KDBX bytes with a KeePass database object and a hash string as one value.
 */
package app.backup

import app.keemobile.kotpass.database.KeePassDatabase

data class RemoteKdbxVerification(
    val bytes: ByteArray,
    val database: KeePassDatabase,
    val hash: String
)
