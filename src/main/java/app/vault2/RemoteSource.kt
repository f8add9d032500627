package app.vault2

/** A vault's remote place (a row of mdbx_remote_sources) as the vault screens name it. */
typealias RemoteSource = MdbxRemoteSource
