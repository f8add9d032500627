package model

/** The create form's names for the MDBX types of app.vault2. */
typealias UnlockMode = app.vault2.UnlockMethod
typealias DatabaseType = app.vault2.StorageEngine
typealias StorageMode = app.vault2.MdbxOpenMode
