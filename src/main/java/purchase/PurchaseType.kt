package purchase

/** Whether the account owns a game itself, through family sharing, or not at all. */
enum class PurchaseType {
    OWNED,
    FAMILY_SHARED,
    NOT_OWNED,
}
