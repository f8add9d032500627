package steam.workshop

/** Carries the [reason] a workshop operation failed with; the message is the reason's name. */
internal class WorkshopFailureException(val reason: ErrorCode) :
    Exception(reason.name)
