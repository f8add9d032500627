package app.graphics.blur

/**
 * AGSL sources: the Gaussian blur passes of [BlurKernels] and the bloom highlight stroke
 * (glow.shader.BloomStroke). The two stroke shaders draw a lit stroke just inside a
 * rounded rectangle of half size `halfView` with corner radii `cornerRadii` (top-left, top-right,
 * bottom-right, bottom-left), softened inwards over `innerBlurRadius`. Each of two lights brightens the edge
 * where the edge normal faces it: the single-peak shader along its `axis`, the dual-peak one on both sides
 * facing towards and away from it. Output is premultiplied, meant for an additive blend.
 */
internal object BloomShaders {

    private const val COMMON = """
uniform float2 halfView;
uniform float2 halfViewFloor;
uniform float4 cornerRadii;
uniform float strokeWidth;
uniform float innerBlurRadius;
uniform float innerBlurRadiusSq;
uniform float highlightAlpha;
layout(color) uniform half4 strokeColor;
uniform float strokeAlphaMul;
uniform float3 lightDir1;
layout(color) uniform half4 lightColor1;
uniform float lightIntensity1;
uniform float3 lightDir2;
layout(color) uniform half4 lightColor2;
uniform float lightIntensity2;

float cornerRadius(float2 p) {
    if (p.x < 0.0) {
        return p.y < 0.0 ? cornerRadii.x : cornerRadii.w;
    }
    return p.y < 0.0 ? cornerRadii.y : cornerRadii.z;
}

// Signed distance to the rounded rectangle (negative inside).
float roundedRectDistance(float2 p, float r) {
    float2 q = abs(p) - halfView + r;
    return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;
}

// Outward normal of the nearest edge.
float2 edgeNormal(float2 p, float r) {
    float2 q = abs(p) - halfView + r;
    float2 s = float2(p.x < 0.0 ? -1.0 : 1.0, p.y < 0.0 ? -1.0 : 1.0);
    if (q.x > 0.0 && q.y > 0.0) {
        return normalize(q) * s;
    }
    return q.x > q.y ? float2(s.x, 0.0) : float2(0.0, s.y);
}

half4 shade(float2 fragCoord, float light1, float light2) {
    float2 p = fragCoord - halfView;
    float r = min(cornerRadius(p), min(halfView.x, halfView.y));
    float d = roundedRectDistance(p, r);
    float coverage = clamp(0.5 - d, 0.0, 1.0);
    float depth = max(-d, 0.0);
    // Full strength across the stroke, then a Gaussian fall-off inwards over the blur radius.
    float beyond = max(depth - strokeWidth, 0.0);
    float falloff = innerBlurRadius > 0.0 ? exp(-beyond * beyond / innerBlurRadiusSq) : step(beyond, 0.0);
    float mask = coverage * falloff;
    float3 rgb = strokeColor.rgb * strokeAlphaMul
        + lightColor1.rgb * (lightIntensity1 * light1)
        + lightColor2.rgb * (lightIntensity2 * light2);
    float a = clamp(strokeAlphaMul + lightIntensity1 * light1 + lightIntensity2 * light2, 0.0, 1.0);
    float k = mask * highlightAlpha;
    return half4(half3(clamp(rgb, 0.0, 1.0) * k), half(a * k));
}
"""

    private const val SINGLE_PEAK = COMMON + """
uniform float2 axis1;
uniform float2 axis2;

half4 main(float2 fragCoord) {
    float2 p = fragCoord - halfView;
    float2 n = edgeNormal(p, min(cornerRadius(p), min(halfView.x, halfView.y)));
    float light1 = max(dot(n, axis1), 0.0);
    float light2 = max(dot(n, axis2), 0.0);
    return shade(fragCoord, light1, light2);
}
"""

    private const val DUAL_PEAK = COMMON + """
float facing(float2 n, float3 dir) {
    float len = length(dir.xy);
    return len > 0.001 ? abs(dot(n, dir.xy / len)) : 0.0;
}

half4 main(float2 fragCoord) {
    float2 p = fragCoord - halfView;
    float2 n = edgeNormal(p, min(cornerRadius(p), min(halfView.x, halfView.y)));
    return shade(fragCoord, facing(n, lightDir1), facing(n, lightDir2));
}
"""

    /**
     * One pass of the separable Gaussian blur with `taps` linearly filtered taps a side
     * (app.graphics.blur.BlurKernels): each tap reads the child at `+offset` and `-offset`, clamped to the
     * texel centres up to `in_maxCoord`, and the weights of one side total 0.5.
     */
    private fun gaussianPassSource(taps: Int): String = """
uniform shader child;
uniform float2 in_blurOffset[$taps];
uniform float in_blurWeight[$taps];
uniform float2 in_maxCoord;

half4 main(float2 coord) {
    half4 sum = half4(0.0);
    for (int i = 0; i < $taps; i++) {
        float2 offset = in_blurOffset[i];
        half4 pair = child.eval(clamp(coord + offset, float2(0.5), in_maxCoord))
            + child.eval(clamp(coord - offset, float2(0.5), in_maxCoord));
        sum += pair * half(in_blurWeight[i]);
    }
    return sum;
}
"""

    /** The blur pass sources indexed by tap count (1 to 7; index 0 is never used and stays empty). */
    private val gaussianPasses: Array<String> = Array(8) { taps -> if (taps == 0) "" else gaussianPassSource(taps) }

    fun kernelScales(): Array<String> = gaussianPasses

    fun singlePeakSource(): String = SINGLE_PEAK

    fun dualPeakSource(): String = DUAL_PEAK
}
