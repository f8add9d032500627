package app.vault2

/** The kind of value a preset custom field holds; stored by name, unknown names read as TEXT. */
enum class FieldType {
    TEXT,
}
