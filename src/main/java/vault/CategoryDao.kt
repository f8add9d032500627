package vault

/** Data access of `categories`. No screen or service reads it through this DAO yet. */
interface CategoryDao
