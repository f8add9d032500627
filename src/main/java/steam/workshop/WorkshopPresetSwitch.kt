/*
 * Compares a preset, parsed from its share code, with ids that were held before. The lazy
 * properties build on each other: addedIds are preset ids that were not held, unknownPreviousIds
 * are held ids absent from the preset, and allIds puts the preset's order first and then those
 * leftovers.
 */
package steam.workshop

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.workshop.WorkshopPresetSwitch")
data class WorkshopPresetSwitch(
    val name: String,
    val code: String,
    val previousIds: List<String>
) {
    val parsedPreset: WorkshopShare by lazy { parsePreset() }

    val addedIds: List<String> by lazy { computeAddedIdsList() }

    val presetIdSet: Set<String> by lazy { presetIdSet() }

    val unknownPreviousIds: List<String> by lazy { filterUnknownPreviousIds() }

    val allIds: List<String> by lazy { computeAllIds() }

    private fun parsePreset(): WorkshopShare = IdValidator.parse(code)

    private fun presetIdSet() = parsedPreset.itemIds.toSet()

    /**
     * A hash set makes each membership test constant time. For example, preset [1,2,3] with
     * previous [2,9] gives added [1,3] and allIds [1,2,3,9].
     */
    private fun computeAddedIdsList(): List<String> = previousIds.toHashSet()
        .let { prev -> parsedPreset.itemIds.filter { it !in prev } }

    private fun filterUnknownPreviousIds(): List<String> = previousIds.filter { it !in presetIdSet }

    private fun computeAllIds(): List<String> = parsedPreset.itemIds + unknownPreviousIds

    /**
     * Throws IllegalArgumentException at the first failing check, and parses the code if that has
     * not been done yet.
     */
    fun validate(expectedAppId: Int) {
        require(name.isNotBlank() && name.length <= 60)
        require(parsedPreset.appId == expectedAppId)
        require(previousIds.size <= 5000)
        require(previousIds.distinct().size == previousIds.size)
        // Each id must be valid and written in canonical unsigned decimal form
        previousIds.forEach { id ->
            require(IdValidator.isValid(id) && id.toULong().toString() == id)
        }
    }

    /**
     * Counts preset entries that are also in previousIds; in the example above, 3 - 2 = 1.
     */
    fun countPreviousInPreset(): Int = parsedPreset.itemIds.size - addedIds.size
}
