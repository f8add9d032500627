package app.graphics.blur

import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.asComposeRenderEffect
import shaderbuilder.RuntimeShaderBuilder

/** Render effects over the runtime shaders of the blur passes (Android 13 and later). */
@RequiresApi(33)
internal object BlurEffects {
    /** Runs the builder's shader over the content, which the shader reads as [childName]. */
    fun createRenderEffect(builder: RuntimeShaderBuilder, childName: String): RenderEffect =
        android.graphics.RenderEffect.createRuntimeShaderEffect(builder.shader, childName).asComposeRenderEffect()

    /** [first], then [second] over its result. */
    fun chain(first: RenderEffect, second: RenderEffect): RenderEffect =
        android.graphics.RenderEffect.createChainEffect(
            second.asAndroidRenderEffect(),
            first.asAndroidRenderEffect(),
        ).asComposeRenderEffect()
}
