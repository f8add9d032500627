package freebie

/** The tone a freebie card's status line is drawn in; the card passes it on unchanged. */
enum class FreebieTone
