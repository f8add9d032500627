package app.mdbx.ui

// 所有列表项使用同一内容类型
val emptyContentType: (Any?) -> Nothing? = { null }
