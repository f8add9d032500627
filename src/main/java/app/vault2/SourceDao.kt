package app.vault2

/** The DAO side that [SourceBase] implements. Nothing calls it yet. */
interface SourceDao
