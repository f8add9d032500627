package app.vault3

/** What keeps a vault from migrating to MDBX2; a [MigrationBlocker] counts the items of one kind. */
enum class BlockerKind {
    UNREADABLE_ENTRIES,
    MISSING_ATTACHMENTS,
    UNSUPPORTED_ENGINE,
}

/** Which step of a vault migration failed ([MigrationException.kind]). */
enum class MigrationErrorKind {
    SOURCE_NOT_FOUND,
    PREFLIGHT_FAILED,
    WRITE_FAILED,
    VERIFICATION_FAILED,
}
