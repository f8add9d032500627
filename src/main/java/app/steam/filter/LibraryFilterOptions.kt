package app.steam.filter

/** Which games count by how they are owned. */
enum class OwnershipFilter { ALL, OWNED, FAMILY_SHARED }

/** Which games count by whether and when they were played. */
enum class PlayStatusFilter { ALL, UNPLAYED, PLAYED, RECENT }

/** Which games count by achievement progress. */
enum class AchievementFilter { ALL, PERFECT, INCOMPLETE, NO_ACHIEVEMENTS }

/** Which games count by total playtime. */
enum class PlaytimeFilter { ANY, UNDER_TWO_HOURS, TWO_TO_TWENTY_HOURS, OVER_TWENTY_HOURS }

/** The order of the filtered library list. */
enum class SortOrder { SMART, RECENT_PLAYTIME, TOTAL_PLAYTIME, NAME_ASCENDING, NAME_DESCENDING }

/** The library screens' name for the filter selection. */
typealias LibraryFilterSelection = RalleDexFilterSelection
