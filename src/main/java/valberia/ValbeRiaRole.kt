/*
 * Describes a role by id, name and ordinal; its actions may be null.
 */
package valberia

public data class ValbeRiaRole(
    val roleId: String,
    val name: String,
    val ordinal: Int,
    val actions: ValbeRiaRoleActions?,
)
