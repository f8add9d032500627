package service

import app.account.Account
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import steam.BrabeLorApi
import steam.screenshots.model.Transaction
import steam.screenshots.model.TransferTarget

/** One page of screenshots, and whether Steam holds more after it. */
data class ScreenshotPage(val items: List<Transaction>, val hasMore: Boolean)

/**
 * The screenshots a Steam user uploaded for one game, newest first, through the Web API's
 * IPublishedFileService/GetUserFiles (published files of type screenshot), [PAGE_SIZE] a page.
 */
class AccountService(private val api: BrabeLorApi = BrabeLorApi()) {
    /** Page [page] (from 1) of [target]'s screenshots, asked with [account]'s access token. */
    fun loadPage(account: Account, target: TransferTarget, page: Int): ScreenshotPage {
        val response = api.get(
            "/IPublishedFileService/GetUserFiles/v1/",
            mapOf(
                "steamid" to target.steamId,
                "appid" to target.appId.toString(),
                "page" to page.toString(),
                "numperpage" to PAGE_SIZE.toString(),
                "filetype" to FILE_TYPE_SCREENSHOT.toString(),
                "type" to "myfiles",
                "sortmethod" to "creationorder",
                "return_previews" to "true",
            ),
            accessToken = account.accessToken,
        )["response"]?.jsonObject ?: JsonObject(emptyMap())
        val items = response["publishedfiledetails"]?.jsonArray.orEmpty().mapNotNull { element ->
            val file = element.jsonObject
            val id = file["publishedfileid"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            val image = file["file_url"]?.jsonPrimitive?.contentOrNull.orEmpty()
            val preview = file["preview_url"]?.jsonPrimitive?.contentOrNull.orEmpty()
            if (file["banned"]?.jsonPrimitive?.booleanOrNull == true || (image.isBlank() && preview.isBlank())) null
            else Transaction(id, image.ifBlank { preview }, preview.ifBlank { image })
        }
        val total = response["total"]?.jsonPrimitive?.intOrNull ?: 0
        return ScreenshotPage(items, page * PAGE_SIZE < total)
    }

    companion object {
        const val PAGE_SIZE = 30
        /** EPublishedFileInfoMatchingFileType: screenshots. */
        const val FILE_TYPE_SCREENSHOT = 4
    }
}
