package mivera

/** Data access of `mivera_pending_operations`. No screen or service reads it through this DAO yet. */
interface MiveraPendingOperationDao
