/*
 * Keeps one JSON file per shop category in the app's private files directory. save encodes a page
 * and writes it through a temporary file named after the target file; load reads the same
 * category's file and yields null when the file is missing or when reading or decoding throws.
 */
package app.shop

import android.content.Context
import kotlinx.serialization.json.Json
import steam.points.domain.ShopCategory
import steam.points.domain.SteamPointsShopPage
import java.io.File

/** 持久化缓存每个分类最近一次取得的页面。 */
class PageCache(context: Context) {
    private val cacheDir = File(context.applicationContext.filesDir, "steam_points_shop_cache")
    /**
     * Extra stored keys are skipped when decoding, and default values are still written.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun load(category: ShopCategory): SteamPointsShopPage? = runCatching {
        val file = File(cacheDir, "${category.name.lowercase()}.json")
        if (!file.isFile) return@runCatching null
        json.decodeFromString<SteamPointsShopPage>(file.readText())
    }.getOrNull()

    fun save(page: SteamPointsShopPage) {
        runCatching {
            cacheDir.mkdirs()
            val destination = File(cacheDir, "${page.category.name.lowercase()}.json")
            val temporary = File(cacheDir, "${destination.name}.tmp")
            // 先写入临时文件再重命名；重命名失败时改为复制内容
            temporary.writeText(json.encodeToString(page))
            if (!temporary.renameTo(destination)) {
                destination.writeText(temporary.readText())
                temporary.delete()
            }
        }
    }
}
