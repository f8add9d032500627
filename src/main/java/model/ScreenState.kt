package model

/** What the free-games page's pieces read: the freebies view model's state. */
typealias ScreenState = steam.accounts.ui.BatchOutcome
