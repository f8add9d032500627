package app.vault2

/** The pages of the bottom navigation, in the order the settings keep (names, comma-joined). */
enum class ItemKind {
    VAULT_V2,
    PASSWORDS,
    AUTHENTICATOR,
    CARD_WALLET,
    GENERATOR,
    NOTES,
    SEND,
    PASSKEY,
    STEAM,
}
