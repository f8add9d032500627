package app.mdbx.ui

// 将列表下标映射为对应元素的取值结果
fun <T> indexedListFunction(selector: (T) -> Any?, items: List<T>): (Int) -> Any? =
    { index -> selector(items[index]) }
