/*
 * Declares six domain matching modes and an empty companion object that extension functions can
 * attach to.
 */
package app.prefs

public enum class DomainMatchType {
    BASE_DOMAIN,
    DOMAIN,
    STARTS_WITH,
    EXACT_MATCH,
    REGEX,
    NEVER,
    ;
    
    public companion object
}
