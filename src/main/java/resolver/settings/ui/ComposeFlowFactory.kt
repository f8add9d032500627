/*
 * Exposes a suspend function value that wraps the first string list in a ResolverRequest and
 * returns whatever combineWith yields for the callback and second list.
 */
package resolver.settings.ui

import resolver.ResolverRequest

fun create(): suspend (List<String>, List<String>, (String) -> Unit) -> Any? = buildCombinedFlow()

private fun buildCombinedFlow(): suspend (List<String>, List<String>, (String) -> Unit) -> Any? =
    { flowA, flowB, transform ->
        val resolver = ResolverRequest(flowA = flowA)
        resolver.combineWith(transform, flowB)
    }
