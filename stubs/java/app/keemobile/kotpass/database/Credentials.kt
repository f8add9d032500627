package app.keemobile.kotpass.database

import java.security.MessageDigest

/**
 * Stand-in for the KeePass library's credentials (kotpass, app.keemobile:kotpass, which no registry
 * reachable here serves): the master password a KDBX file is opened with. The composite key is
 * SHA-256 over SHA-256 of the password's UTF-8 bytes, as the KDBX format defines it.
 */
class Credentials private constructor(private val passwordHash: ByteArray) {

    internal fun compositeKey(): ByteArray = MessageDigest.getInstance("SHA-256").digest(passwordHash)

    companion object {
        fun from(passphrase: String): Credentials =
            Credentials(MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray(Charsets.UTF_8)))
    }
}
