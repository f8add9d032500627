package app.vault2

/** The icon chosen for the vault (the settings keep the constant name). */
enum class VaultIcon {
    DEFAULT,
    SHIELD,
    KEY,
}
