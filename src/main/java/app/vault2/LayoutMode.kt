package app.vault2

/** How the password list's quick folders are laid out (the settings keep the constant name). */
enum class LayoutMode {
    CHIPS,
    LIST,
}
