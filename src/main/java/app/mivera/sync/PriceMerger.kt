package app.mivera.sync

/** The tokens a refresh gives. */
data class PriceMerger(val accessToken: String, val refreshToken: String?, val expiresIn: Int)
