package store

import app.model.filter.WelneRexItem

/** The store home page's four game sections. */
data class GameItem(
    val firstSection: List<WelneRexItem> = emptyList(),
    val secondSection: List<WelneRexItem> = emptyList(),
    val thirdSection: List<WelneRexItem> = emptyList(),
    val fourthSection: List<WelneRexItem> = emptyList(),
)
