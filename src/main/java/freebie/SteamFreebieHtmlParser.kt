/*
 * Turns a store page's HTML and its candidate listing into a Freebie record. parse first looks for
 * a free-license form, or a cart form inside a zero-price purchase block, and reads its subid. It
 * then classifies the offer from that subid, from the purchase block's countdown text, or finally
 * from the discount percent. It also detects DLC pages and their base app, prefers the page's
 * og:image, and passes the countdown text to SteamSaleTimeParser to get an end time.
 */
package freebie

import org.jsoup.Jsoup
import freebie2.Freebie
import freebie2.FreebieLicenseSource
import freebie2.FreebieOfferKind
import freebie2.FreebieProductType
import java.time.ZoneId

object SteamFreebieHtmlParser {
    private val freeToKeepPattern = Regex(
        "free\\s+to\\s+keep|keep\\s+it\\s+for\\s+free|" +
            "免费保留|永久入库",
        RegexOption.IGNORE_CASE,
    )

    private val freeWeekendPattern = Regex(
        "free\\s+weekend|play\\s+for\\s+free|free\\s+to\\s+play|" +
            "免费周末|免费畅玩|限时免费游玩",
        RegexOption.IGNORE_CASE,
    )

    private val appLinkPattern = Regex(
        "/app/(\\d+)",
        RegexOption.IGNORE_CASE,
    )

    private val sessionIdPattern = Regex(
        """(?i)(?:g_sessionID|sessionID)\s*[:=]\s*[\"']([^\"']+)[\"']""",
    )

    private val tokenPattern = Regex("[A-Za-z0-9]{16,64}")

    fun parse(
        candidate: SteamFreebieCandidate,
        html: String,
        epochMillis: Long = System.currentTimeMillis(),
        zoneId: ZoneId = ZoneId.systemDefault(),
    ): Freebie {
        // The store URL is the base URI, so absUrl can resolve relative links such as the DLC
        // bubble's app link.
        val document = Jsoup.parse(html, candidate.storeUrl)
        val freeLicense = document.selectFirst("form[action*=/freelicense/addfreelicense/]")
        // Non-numeric, zero or negative subid values become null, so only a positive id counts as
        // an offer.
        val freeLicenseSubId = freeLicense?.selectFirst("input[name=subid]")?.attr("value")
            ?.toIntOrNull()
            ?.takeIf { it > 0 }
        // Only cart forms inside a purchase block that contains a data-price-final=0 element
        // count, and the first match wins; checkoutSubId then uses the same positive-id rule.
        val checkoutForm = document.select(".game_area_purchase_game:has([data-price-final=0]) form[action*=/cart/]")
            .firstOrNull()
        val checkoutSubId = checkoutForm
            ?.selectFirst("input[name=subid]")
            ?.attr("value")
            ?.toIntOrNull()
            ?.takeIf { it > 0 }
        // The purchase block that owns the chosen form is preferred; otherwise the first block on
        // the page is used, and with no block at all the text is empty.
        val purchaseArea = freeLicense?.closest(".game_area_purchase_game")
            ?: checkoutForm?.closest(".game_area_purchase_game")
            ?: document.selectFirst(".game_area_purchase_game")
        val purchaseText = purchaseArea
            ?.selectFirst(".game_purchase_discount_quantity, .game_purchase_discount_countdown")
            ?.text()
            .orEmpty()
        val hasOfficialOffer = freeLicenseSubId != null || checkoutSubId != null
        // Order matters here. A positive subid always gives KEEP_FOREVER, and keep wording beats
        // weekend wording. The discount only decides when nothing matched: with discount 100 and
        // the text "Free Weekend", the result is FREE_WEEKEND.
        val kind = when {
            hasOfficialOffer -> FreebieOfferKind.KEEP_FOREVER
            freeToKeepPattern.containsMatchIn(purchaseText) -> FreebieOfferKind.KEEP_FOREVER
            freeWeekendPattern.containsMatchIn(purchaseText) -> FreebieOfferKind.FREE_WEEKEND
            candidate.discountPercent >= 100 -> FreebieOfferKind.KEEP_FOREVER
            else -> FreebieOfferKind.FREE_WEEKEND
        }
        val dlcBubble = document.selectFirst(".game_area_dlc_bubble")
        // Relative hrefs are made absolute first; parseAppId takes the first /app/<digits> segment
        // and yields null if there is none.
        val baseAppId = dlcBubble?.selectFirst("a[href*=/app/]")?.absUrl("href")
            ?.let(::parseAppId)
        val ogImage = document.selectFirst("meta[property=og:image]")?.attr("content").orEmpty()
        // A missing or blank og:image falls back to the candidate's image.
        val imageUrl = if (ogImage.isBlank()) candidate.imageUrl else ogImage
        // The DLC bubble is checked first, so a DLC page that also has #game_area_purchase is
        // still DLC.
        val productType = when {
            dlcBubble != null -> FreebieProductType.DLC
            document.selectFirst("#game_area_purchase") != null -> FreebieProductType.GAME
            else -> FreebieProductType.OTHER
        }
        // When both forms exist, the free-license subid and source win over the checkout form.
        val subId = freeLicenseSubId ?: checkoutSubId
        val source = when {
            freeLicenseSubId != null -> FreebieLicenseSource.FREE_LICENSE
            checkoutSubId != null -> FreebieLicenseSource.OFFICIAL_CHECKOUT
            else -> FreebieLicenseSource.NONE
        }
        // Null when the purchase text is blank or holds no date the time parser recognizes.
        val activeUntilEpochMillis = SteamSaleTimeParser.parse(purchaseText, epochMillis, zoneId)
        return Freebie(
            appId = candidate.appId,
            subId = subId,
            name = candidate.name,
            imageUrl = imageUrl,
            storeUrl = candidate.storeUrl,
            offerKind = kind,
            productType = productType,
            licenseSource = source,
            originalPriceText = candidate.originalPriceText,
            finalPriceText = candidate.finalPriceText,
            discountPercent = candidate.discountPercent,
            activeUntilEpochMillis = activeUntilEpochMillis,
            baseAppId = baseAppId,
        )
    }

    /**
     * For example, "/app/440/Name/" gives 440; digit runs too large for an Int give null.
     */
    private fun parseAppId(href: String): Int? {
        return appLinkPattern.find(href)?.groupValues?.getOrNull(1)?.toIntOrNull()
    }
}
