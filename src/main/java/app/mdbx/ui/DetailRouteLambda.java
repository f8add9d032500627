/*
 * Captures twelve values and, when called with a Composer and an Integer, forwards them with those
 * two arguments to SettingsScreenKt.showSettingsDetail, returning its result; the single Function1
 * is passed on uninvoked.
 */
package app.mdbx.ui;

import A1.m_2;

import O1.d_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailRouteLambda implements Function2 {
    public final d_2 source;
    public final String name;
    public final String tag;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 loader;
    public final boolean cached;
    public final boolean expanded;
    public final m_2 onClick;
    public final m_2 onLongClick;
    public final int minSize;
    public final int maxSize;

    /**
     * Four boolean, two String, two int and two m_2 parameters repeat types, so only their order
     * keeps them matched to showSettingsDetail's parameters.
     */
    public DetailRouteLambda(d_2 iconImage, String str, String str2, boolean z, boolean z2, Function1 function1, boolean z3, boolean z4, m_2 modifier, m_2 modifier2, int i, int i2) {
        this.source = iconImage;
        this.name = str;
        this.tag = str2;
        this.enabled = z;
        this.visible = z2;
        this.loader = function1;
        this.cached = z3;
        this.expanded = z4;
        this.onClick = modifier;
        this.onLongClick = modifier2;
        this.minSize = i;
        this.maxSize = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A wrong argument type fails at the casts with ClassCastException.
        return SettingsScreenKt.showSettingsDetail(this.source, this.name, this.tag, this.enabled, this.visible, this.loader, this.cached, this.expanded, this.onClick, this.onLongClick, this.minSize, this.maxSize, (Composer) obj, (Integer) obj2);
    }
}
