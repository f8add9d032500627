package app.vault2

/** How authenticator codes are written out (the settings keep the constant name). */
enum class ValueMode {
    PLAIN,
    GROUPED,
}
