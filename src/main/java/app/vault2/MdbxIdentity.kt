package app.vault2

/**
 * A passkey, a row of `passkeys`: the credential, its relying party and user, and the vault
 * (KeePass, MDBX or cloud) it is bound to through the nullable ids.
 */
data class MdbxIdentity(
    val id: Long = 0L,
    val credentialId: String,
    val rpId: String,
    val rpName: String = "",
    val userId: String = "",
    val userName: String = "",
    val userDisplayName: String = "",
    val publicKeyAlgorithm: Int = 0,
    val publicKey: String = "",
    val privateKeyAlias: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val lastUsedAt: Long = createdAt,
    val useCount: Int = 0,
    val iconUrl: String? = null,
    val isDiscoverable: Boolean = true,
    val isUserVerificationRequired: Boolean = false,
    val transports: String = "",
    val aaguid: String = "",
    val signCount: Long = 0L,
    val isBackedUp: Boolean = false,
    val notes: String = "",
    val boundPasswordId: Long? = null,
    val categoryId: Long? = null,
    val keepassDatabaseId: Long? = null,
    val keepassGroupPath: String? = null,
    val mdbxDatabaseId: Long? = null,
    val mdbxFolderId: String? = null,
    val miveraVaultId: Long? = null,
    val miveraFolderId: String? = null,
    val miveraCipherId: String? = null,
    val syncStatus: String = "NONE",
    val passkeyMode: String = "LEGACY",
) {
    /** `passkeys` keeps no KeePass entry of its own, so a passkey names none. */
    val keepassEntryId: String? get() = null

    /** `passkeys` keeps no MDBX item of its own, so a passkey names none. */
    val mdbxItemId: String? get() = null

    /** `passkeys` keeps no MDBX link, so a passkey's link mode is always NONE. */
    val mdbxLinkMode: String get() = "NONE"
}

/** The passkey row under the name the binding rules give it. */
typealias CredentialEntity = MdbxIdentity
