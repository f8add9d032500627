package app.availability

/** [Availability.valueOrEmpty] in call form: the available text, or "" for every other state. */
fun valueOrEmpty(availability: Availability): String = availability.valueOrEmpty()
