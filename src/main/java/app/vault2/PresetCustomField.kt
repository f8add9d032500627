/*
 * Converts preset custom field definitions to and from compact JSON text by hand, without a JSON
 * library. toJson and listToJson write keys with no whitespace, and the regex extractors used by
 * fromJson expect exactly that layout, so the writer and the reader must change together.
 * fromJsonList splits an array into top-level object texts by tracking brace depth and string
 * state, then parses each one. Both list directions drop fields whose name is blank.
 */
package app.vault2

/**
 * 预设自定义字段
 */
data class PresetCustomField(
    val id: String,
    val fieldName: String,
    val fieldType: FieldType,
    val isSensitive: Boolean,
    val isRequired: Boolean,
    val defaultValue: String,
    val placeholder: String,
    val order: Int
) {
    companion object {
        /**
         * Missing keys do not fail: strings read as empty, booleans as false and order as 0, so
         * almost any text yields an object, and null comes back only if something in the body
         * throws.
         */
        fun fromJson(json: String): PresetCustomField? {
            return try {
                val id = extractString(json, "id")
                val fieldName = extractString(json, "fieldName")
                // If valueOf throws for the extracted name, including the empty name of a missing
                // key, the type falls back to TEXT.
                val fieldType = try {
                    FieldType.valueOf(extractString(json, "fieldType"))
                } catch (e: Exception) {
                    FieldType.TEXT
                }
                val isSensitive = extractBoolean(json, "isSensitive")
                val isRequired = extractBoolean(json, "isRequired")
                val defaultValue = extractString(json, "defaultValue")
                val placeholder = extractString(json, "placeholder")
                val order = extractInt(json, "order")
                
                PresetCustomField(
                    id = id,
                    fieldName = fieldName,
                    fieldType = fieldType,
                    isSensitive = isSensitive,
                    isRequired = isRequired,
                    defaultValue = defaultValue,
                    placeholder = placeholder,
                    order = order
                )
            } catch (e: Exception) {
                null
            }
        }

        fun fromJsonList(json: String): List<PresetCustomField> {
            if (json.isBlank() || json == "[]") return emptyList()
            return try {
                // One leading and one trailing bracket are removed after trimming, so input like
                // "[ ]" also ends up blank and returns empty below.
                val cleanJson = json.trim().removePrefix("[").removeSuffix("]")
                if (cleanJson.isBlank()) return emptyList()
                
                val items = mutableListOf<String>()
                var depth = 0
                var currentItem = StringBuilder()
                // inString keeps braces and commas inside quoted values from changing depth, and
                // escaped stops a \" from ending the string.
                var inString = false
                var escaped = false
                
                for (char in cleanJson) {
                    if (inString) {
                        currentItem.append(char)
                        if (escaped) escaped = false
                        else if (char == '\\') escaped = true
                        else if (char == '"') inString = false
                        continue
                    }
                    when (char) {
                        '"' -> {
                            // Text at depth 0, including stray quotes, whitespace and separators,
                            // is thrown away; only characters inside an object are kept.
                            if (depth > 0) {
                                inString = true
                                currentItem.append(char)
                            }
                        }
                        '{' -> {
                            depth++
                            currentItem.append(char)
                        }
                        '}' -> {
                            currentItem.append(char)
                            // An item is emitted only when depth returns to 0, so nested objects
                            // stay inside their outer item and an unclosed final object is never
                            // added.
                            depth--
                            if (depth == 0) {
                                items.add(currentItem.toString())
                                currentItem = StringBuilder()
                            }
                        }
                        ',' -> {
                            if (depth == 0) {
                                // between items, skip comma
                            } else {
                                currentItem.append(char)
                            }
                        }
                        else -> {
                            if (depth > 0) {
                                currentItem.append(char)
                            }
                        }
                    }
                }
                
                // Items with a blank fieldName are dropped here, matching the filter in
                // listToJson.
                items.mapNotNull { fromJson(it) }.filter { it.fieldName.trim().isNotEmpty() }
            } catch (e: Exception) {
                emptyList()
            }
        }

        /**
         * Items are joined with commas and no spaces, the layout the extract patterns require.
         */
        fun listToJson(fields: List<PresetCustomField>): String {
            val items = fields.filter { it.fieldName.trim().isNotEmpty() }
                .joinToString(",") { it.toJson() }
            return "[$items]"
        }

        private fun extractString(json: String, key: String): String {
            // The pattern allows no whitespace around the colon and takes the first match anywhere
            // in the text. The captured value is then unescaped for only \\ and \", the two
            // escapes toJson writes.
            val pattern = Regex(""""$key":"((?:[^"\\]|\\.)*)"""")
            return pattern.find(json)?.groupValues?.get(1)
                ?.let { Regex("""\\([\\"])""").replace(it) { m -> m.groupValues[1] } } ?: ""
        }

        private fun extractBoolean(json: String, key: String): Boolean {
            val pattern = Regex(""""$key":(true|false)""")
            return pattern.find(json)?.groupValues?.get(1) == "true"
        }

        private fun extractInt(json: String, key: String): Int {
            // Only unsigned digits match, so a negative order reads as 0. A value too large for
            // Int makes toIntOrNull return null, which also gives 0.
            val pattern = Regex(""""$key":(\d+)""")
            return pattern.find(json)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        }
    }

    fun toJson(): String {
        val parts = mutableListOf<String>()
        parts.add(""""id":"$id"""")
        // Backslashes are doubled before quotes are escaped; with the order reversed, a"b would
        // become a\\"b instead of a\"b.
        parts.add(""""fieldName":"${fieldName.replace("\\", "\\\\").replace("\"", "\\\"")}"""")
        parts.add(""""fieldType":"${fieldType.name}"""")
        parts.add(""""isSensitive":$isSensitive""")
        parts.add(""""isRequired":$isRequired""")
        parts.add(""""defaultValue":"${defaultValue.replace("\\", "\\\\").replace("\"", "\\\"")}"""")
        parts.add(""""placeholder":"${placeholder.replace("\\", "\\\\").replace("\"", "\\\"")}"""")
        parts.add(""""order":$order""")
        
        return "{${parts.joinToString(",")}}"
    }
}
