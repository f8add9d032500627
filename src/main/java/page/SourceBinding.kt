package page

import raltatix.ru.monica.steam.data.DatabaseLocation

/** Where a Steam account is kept: the local store, or the entry [entryId] of an MDBX database (named [mdbxName]). */
data class SourceBinding(
    val source: DatabaseLocation,
    val entryId: String = "",
    val mdbxName: String? = null,
)
