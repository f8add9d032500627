package app.account

/** A Steam account kept as an entry of an MDBX database: the account and the id of its entry. */
typealias SteamAccountRecord = SteamMdbxAccountRecord
