package steam.friends

/** A Steam user of a friends list or group, as the files of this package's importers name it. */
typealias Friend = friends.Friend
