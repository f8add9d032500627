/*
 * Bundles a field patch for one managed scope, made of replacement fields, names to remove and
 * optional base values, and checks it when it is built.
 */
package rb

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import keepass.ManagedFieldScope

/**
 * 显式字段补丁指令。
 *
 * 至少需要替换或移除一个字段。
 */
@Serializable
@SerialName("raltatix.ru.monica.keepass.KeePassFieldChangePatch")
data class KeePassFieldChangePatch(
    val managedScope: ManagedFieldScope,
    val replacementFields: List<KeePassFieldChange>,
    val removeFieldNames: List<String> = emptyList(),
    val baseFields: List<KeePassFieldBaseValue> = emptyList(),
) {
    init {
        // Base values alone do not count, so a patch with only baseFields is rejected. Blank or
        // duplicate removal names are not checked here.
        if (replacementFields.isEmpty() && removeFieldNames.isEmpty()) {
            throw IllegalArgumentException("field patch must replace or remove at least one field")
        }
    }
}
