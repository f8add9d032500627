package vault

/** Data access the password database hands out as `passwordRepository()`. Nothing calls it yet. */
interface PasswordRepository
