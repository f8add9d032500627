package steam.ui

/**
 * The avatar shapes the user can pick, with the value each is stored under in the avatar-shape
 * DataStore.
 */
enum class ProtoWriter(val storageValue: String) {
    SQUARE("square"),
    ROUNDED("rounded"),
    CIRCLE("circle");

    /** The name the settings list keys its items by. */
    val storedValue: String get() = storageValue

    companion object {
        /** An unset or unknown stored value reads as [SQUARE], the default of the avatar locals. */
        fun fromString(value: String?): ProtoWriter =
            entries.firstOrNull { it.storageValue.equals(value, ignoreCase = true) } ?: SQUARE
    }
}
