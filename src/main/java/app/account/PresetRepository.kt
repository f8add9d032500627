package app.account

/** The QR scanner's name for the MDBX Steam account store. */
typealias PresetRepository = TotpGenerator
