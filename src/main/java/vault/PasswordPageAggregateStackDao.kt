package vault

/** Data access of `password_page_aggregate_stack_entries`. No screen or service reads it through this DAO yet. */
interface PasswordPageAggregateStackDao
