package steam.analytics

/** How the library distribution groups games: by playtime or by price. */
enum class GroupMode {
    PLAYTIME,
    PRICE,
}

/** The ranges of the library distribution, playtime ranges first, then price ranges (CNY). */
enum class BucketRange {
    UNPLAYED,
    UNDER_ONE_HOUR,
    ONE_TO_THREE_HOURS,
    THREE_TO_TEN_HOURS,
    TEN_TO_THIRTY_HOURS,
    THIRTY_TO_HUNDRED_HOURS,
    OVER_HUNDRED_HOURS,
    FREE,
    PRICE_UNDER_25,
    PRICE_25_TO_50,
    PRICE_50_TO_100,
    PRICE_100_TO_200,
    PRICE_200_TO_400,
    PRICE_OVER_400,
    PRICE_UNKNOWN,
}
