package keepass

object PasskeyFieldChecker {

    /**
     * Returns true when at least one of the passkey fields holds a non-blank value.
     */
    fun hasPasskeyField(getField: (String) -> String): Boolean {
        // getField must return a string for absent keys; any stops at the first non-blank value.
        return listOf(
            "KPEX_PASSKEY_USERNAME",
            "KPEX_PASSKEY_PRIVATE_KEY_PEM",
            "KPEX_PASSKEY_CREDENTIAL_ID",
            "KPEX_PASSKEY_USER_HANDLE",
            "KPEX_PASSKEY_RELYING_PARTY"
        ).any { key -> getField(key).isNotBlank() }
    }
}
