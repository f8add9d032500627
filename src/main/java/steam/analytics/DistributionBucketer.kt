/*
 * Sorts a list of games into fixed playtime or price buckets. bucketGames picks the bucket order
 * for the mode and groups every game through bucketOf in one pass. It then maps over that order,
 * so every bucket is returned in display order, including empty buckets with an empty list.
 */
package steam.analytics

import steam.library.SteamGame

fun bucketGames(games: List<SteamGame>, mode: GroupMode): List<SteamGameDistributionBucket> {
    val order = when (mode) {
        GroupMode.PLAYTIME -> listOf(
            BucketRange.UNPLAYED, BucketRange.UNDER_ONE_HOUR, BucketRange.ONE_TO_THREE_HOURS,
            BucketRange.THREE_TO_TEN_HOURS, BucketRange.TEN_TO_THIRTY_HOURS,
            BucketRange.THIRTY_TO_HUNDRED_HOURS, BucketRange.OVER_HUNDRED_HOURS
        )
        GroupMode.PRICE -> listOf(
            BucketRange.FREE, BucketRange.PRICE_UNDER_25, BucketRange.PRICE_25_TO_50,
            BucketRange.PRICE_50_TO_100, BucketRange.PRICE_100_TO_200, BucketRange.PRICE_200_TO_400,
            BucketRange.PRICE_OVER_400, BucketRange.PRICE_UNKNOWN
        )
    }

    val grouped = LinkedHashMap<BucketRange, MutableList<SteamGame>>()
    for (game in games) {
        val bucket = bucketOf(game, mode)
        grouped.getOrPut(bucket) { mutableListOf() }.add(game)
    }

    return order.map { bucket ->
        SteamGameDistributionBucket(bucket, grouped[bucket].orEmpty())
    }
}

private fun bucketOf(game: SteamGame, mode: GroupMode): BucketRange {
    return when (mode) {
        GroupMode.PLAYTIME -> {
            val m = game.playtimeMinutes
            when {
                // Thresholds are in minutes: 59 is under one hour, 60 starts one to three hours,
                // and 6000 (100 hours) or more falls to OVER_HUNDRED_HOURS.
                m == 0 -> BucketRange.UNPLAYED
                m in 1..59 -> BucketRange.UNDER_ONE_HOUR
                m in 60..179 -> BucketRange.ONE_TO_THREE_HOURS
                m in 180..599 -> BucketRange.THREE_TO_TEN_HOURS
                m in 600..1799 -> BucketRange.TEN_TO_THIRTY_HOURS
                m in 1800..5999 -> BucketRange.THIRTY_TO_HUNDRED_HOURS
                else -> BucketRange.OVER_HUNDRED_HOURS
            }
        }
        GroupMode.PRICE -> {
            // An overview whose isAvailable is false counts as no price and ends up in
            // PRICE_UNKNOWN.
            val overview = game.priceOverview?.takeIf { it.isAvailable }
            // 优先使用 CNY 价格，否则仅在币种为 CNY 时使用最终价格
            val cents = overview?.priceCentsCny ?: overview?.finalPrice?.takeIf {
                overview?.currency.equals("CNY", ignoreCase = true)
            }
            when {
                cents == null -> BucketRange.PRICE_UNKNOWN
                cents == 0L -> BucketRange.FREE
                // Values are cents: 2499 is under 25, 2500 starts the 25 to 50 bucket, and 40000
                // or more is over 400.
                cents in 1..2499 -> BucketRange.PRICE_UNDER_25
                cents in 2500..4999 -> BucketRange.PRICE_25_TO_50
                cents in 5000..9999 -> BucketRange.PRICE_50_TO_100
                cents in 10000..19999 -> BucketRange.PRICE_100_TO_200
                cents in 20000..39999 -> BucketRange.PRICE_200_TO_400
                else -> BucketRange.PRICE_OVER_400
            }
        }
    }
}
