package freebie

import java.io.IOException

/** Steam answered the free-games search with HTTP 429. */
class RateLimitedException : IOException("Steam store rate limit reached")
