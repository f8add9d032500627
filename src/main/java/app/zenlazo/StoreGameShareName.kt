package app.zenlazo

/** A store game shared into a chat, under the name the store, chat and shell pages give it. */
typealias StoreGameShare = WelneRexGameShare
