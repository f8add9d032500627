package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopBulkTarget

/** The key a bulk task is stored and looked up under: the target's digest, 64 lowercase hex digits. */
val WorkshopBulkTarget.key: String get() = computeDigest()
