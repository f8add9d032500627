package keepass

/**
 * Entry string fields that are not custom fields: KeePass's standard fields and the passkey
 * fields this app writes itself.
 */
object ReservedFieldNames {
    private val STANDARD = setOf("Title", "UserName", "Password", "URL", "Notes")

    private val MANAGED = setOf(
        "KPEX_PASSKEY_USERNAME",
        "KPEX_PASSKEY_PRIVATE_KEY_PEM",
        "KPEX_PASSKEY_CREDENTIAL_ID",
        "KPEX_PASSKEY_USER_HANDLE",
        "KPEX_PASSKEY_RELYING_PARTY",
    )

    fun isReserved(name: String): Boolean = name in STANDARD || name in MANAGED
}
