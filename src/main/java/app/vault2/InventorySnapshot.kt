package app.vault2

/** The app language choice; its name is stored as the settings' language tag (SYSTEM follows the device). */
enum class InventorySnapshot {
    SYSTEM,
    ZH,
    EN,
}
