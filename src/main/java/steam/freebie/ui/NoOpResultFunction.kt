package steam.freebie.ui

import freebie2.Freebie

/**
 * Always yields null, for callers needing a Freebie.() -> Nothing? value.
 */
val NoOpResultFunction: Freebie.() -> Nothing? = { null }
