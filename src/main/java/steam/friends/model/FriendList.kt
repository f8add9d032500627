package steam.friends.model

/** The friends list the caches store: the one the friends gateway returns. */
typealias FriendList = friendsapi.FriendList

/** A friend's relationship to the account (friend, or an open request). */
typealias FriendStatus = friends.FriendRelationship
