package app.vault

/** The app's main database under the name the vault view model gives it. */
typealias AppDatabase = raltatix.ru.monica.data.PasswordDatabase
