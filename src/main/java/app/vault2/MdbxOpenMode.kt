package app.vault2

/** The KDF preset an MDBX vault is opened with, as the open forms name it. */
typealias MdbxOpenMode = KdfPreset
