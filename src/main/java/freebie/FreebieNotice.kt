package freebie

/** A notice a freebie card can carry about the user's claim. */
enum class FreebieNotice {
    PENDING_VERIFICATION,
}
