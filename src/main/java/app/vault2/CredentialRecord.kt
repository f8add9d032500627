package app.vault2

import java.util.Date

/** A stored credential as the vault's list sorts it: its id and its date. */
data class CredentialRecord(val id: Long, val date: Date)
