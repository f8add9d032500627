package vault

/** Data access of `password_history_entries`. No screen or service reads it through this DAO yet. */
interface PasswordHistoryDao
