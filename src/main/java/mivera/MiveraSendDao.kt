package mivera

/** Data access of `mivera_sends`. No screen or service reads it through this DAO yet. */
interface MiveraSendDao
