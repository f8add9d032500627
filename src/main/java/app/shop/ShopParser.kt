/*
 * Builds points-shop query requests for a category and decodes protobuf responses into page and
 * item models. buildRequest puts the query fields inside a message at field 1. parsePage unwraps
 * field 1, checks the status and reads items, total count and cursor from the nested result.
 * imageUrl turns image names into full URLs.
 */
package app.shop

import steam.ProtoReader
import steam.ProtoWriter
import steam.points.domain.ShopCategory
import steam.points.domain.ShopItem
import steam.points.domain.SteamPointsShopPage

internal object ShopParser {
    /** 构造分类商品查询请求，数量限制在 1..50。 */
    fun buildRequest(category: ShopCategory, language: String, count: Int, cursor: String?): ProtoWriter {
        val body = ProtoWriter()
        if (category.itemTypes.isNotEmpty()) {
            // Item types are sent as one packed field and left out when the category has none.
            body.writePackedVarints(3, category.itemTypes.map { it.toInt().toLong() })
        }
        body.writeString(4, language)
        // For example, a count of 0 is sent as 1 and 120 as 50.
        body.writeVarintField(5, count.toLong().coerceIn(1L, 50L))
        // A blank cursor is treated like null, so field 6 is not written.
        cursor?.takeIf { it.isNotBlank() }?.let { body.writeString(6, it) }
        body.writeVarintField(7, 1L)
        body.writeBool(8, true)
        return ProtoWriter().also { it.writeMessage(1, body) }
    }

    /**
     * Null when the outer field 1 or its nested field 1 is missing.
     */
    fun parseVersion(response: ByteArray): Long? =
        ProtoReader(response).fieldMap()[1]?.bytesValue()?.let { ProtoReader(it).fieldMap()[1]?.longValue() }

    fun parsePage(response: ByteArray, category: ShopCategory): SteamPointsShopPage {
        val root = ProtoReader(response).fields()
        // A response without the query message gives an empty page instead of an error.
        val queryBytes = root.firstOrNull { it.fieldNumber() == 1 }?.bytesValue() ?: return SteamPointsShopPage(category)
        val query = ProtoReader(queryBytes).fields()
        val success = query.firstOrNull { it.fieldNumber() == 1 }?.intValue() ?: 0
        // A missing status reads as 0, so it also throws IllegalArgumentException.
        require(success == 1) { "Steam 点数商城返回错误：$success" }
        val resultBytes = query.firstOrNull { it.fieldNumber() == 2 }?.bytesValue() ?: return SteamPointsShopPage(category)
        val result = ProtoReader(resultBytes).fields()
        // Undecodable entries are dropped, and only the first item per appId is kept.
        val items = result.filter { it.fieldNumber() == 1 }.mapNotNull { it.bytesValue()?.let(::parseItem) }.distinctBy { it.appId }
        return SteamPointsShopPage(
            category = category,
            items = items,
            totalCount = result.firstOrNull { it.fieldNumber() == 2 }?.intValue() ?: 0,
            cursor = result.firstOrNull { it.fieldNumber() == 4 }?.stringValue()?.ifBlank { null },
        )
    }

    private fun parseItem(bytes: ByteArray): ShopItem? {
        val flat = ProtoReader(bytes).fieldMap()
        // Items without an id or version are skipped. Title uses field 2 and falls back to field 1
        // when field 2 is blank or missing.
        val id = flat[1]?.intValue() ?: return null
        val version = flat[2]?.intValue() ?: return null
        val details = flat[13]?.bytesValue()?.let { ProtoReader(it).fieldMap() }.orEmpty()
        fun url(field: Int): String = imageUrl(id, details[field]?.stringValue())
        return ShopItem(
            appId = id,
            version = version,
            currentPoints = flat[3]?.intValue() ?: 0,
            originalPoints = flat[4]?.intValue() ?: 0,
            expiresAtSeconds = flat[6]?.longValue() ?: 0L,
            title = details[2]?.stringValue()?.ifBlank { null } ?: details[1]?.stringValue().orEmpty(),
            description = details[3]?.stringValue().orEmpty(),
            splashUrl = url(4),
            movieUrl = url(5),
            capsuleUrl = url(6),
            headerUrl = url(7),
            isAnimated = details[8]?.boolValue() ?: false,
            miniCapsuleUrl = url(10),
            miniHeaderUrl = url(11),
            reviewSummary = details[12]?.stringValue().orEmpty(),
            reviewPercent = details[13]?.boolValue() ?: false,
        )
    }

    fun imageUrl(appId: Int, value: String?): String {
        val image = value?.trim().orEmpty()
        // Absolute http(s) values pass through unchanged. Otherwise only the part after the last
        // slash is kept, so "a/c.jpg" for app 10 ends in items/10/c.jpg.
        return if (image.isBlank()) "" else if (image.startsWith("https://") || image.startsWith("http://")) image
        else "https://shared.fastly.steamstatic.com/community_assets/images/items/$appId/${image.substringAfterLast('/')}"
    }
}
