package app.vault2

/** The quick filters the password list offers (the settings keep the names, comma-joined). */
enum class ContextType {
    FAVORITES,
    AUTHENTICATOR,
    NOTES,
    UNCATEGORIZED,
    LOCAL_ONLY,
}
