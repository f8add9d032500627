package app.vault2

/** How password entries of one website are stacked together (the settings keep the constant name). */
enum class StackMatchMode {
    STRICT,
    RELAXED,
}
