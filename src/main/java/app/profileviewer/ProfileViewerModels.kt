package app.profileviewer

/** A user of the target's friends list. */
typealias SteamFriendUser = steam.friends.Friend

/** A group the target belongs to. */
typealias SteamUserGroup = velvirel.ProfileGroup
