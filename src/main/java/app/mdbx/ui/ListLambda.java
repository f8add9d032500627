/*
 * Captures fourteen values and, when called with a Composer and an Integer, forwards them with
 * those two arguments to QrScannerScreenKt.showQrScannerScreen, returning its result. The
 * Collection is held by reference, and the Function0 and three Function1 fields are passed on
 * uninvoked.
 */
package app.mdbx.ui;

import A1.m_2;

import androidx.compose.runtime.Composer;

import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t8.q_2;

public final class ListLambda implements Function2 {
    public final Function1 source;
    public final Function0 sink;
    public final m_2 context;
    public final String name;
    public final String tag;
    public final Collection values;
    public final Function1 loader;
    public final String title;
    public final String subtitle;
    public final Function1 action;
    public final q_2 mode;
    public final int width;
    public final int height;
    public final int limit;

    /**
     * Four String, three Function1 and three int parameters repeat types, so the assignment order
     * here and the argument order in invoke must stay in step with the screen function's
     * parameters.
     */
    public ListLambda(Function1 function1, Function0 action, m_2 modifier, String str, String str2, Collection collection, Function1 function12, String str3, String str4, Function1 function13, q_2 function3, int i, int i2, int i3) {
        this.source = function1;
        this.sink = action;
        this.context = modifier;
        this.name = str;
        this.tag = str2;
        this.values = collection;
        this.loader = function12;
        this.title = str3;
        this.subtitle = str4;
        this.action = function13;
        this.mode = function3;
        this.width = i;
        this.height = i2;
        this.limit = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException when the arguments are not a Composer and an Integer.
        return QrScannerScreenKt.showQrScannerScreen(this.source, this.sink, this.context, this.name, this.tag, this.values, this.loader, this.title, this.subtitle, this.action, this.mode, this.width, this.height, this.limit, (Composer) obj, (Integer) obj2);
    }
}
