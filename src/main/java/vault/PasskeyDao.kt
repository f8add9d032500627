package vault

/** Data access of `passkeys`. No screen or service reads it through this DAO yet. */
interface PasskeyDao
