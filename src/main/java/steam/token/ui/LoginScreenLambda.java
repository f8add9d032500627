package steam.token.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Keeps the arguments of a login-screen call so loginScreenRestart can be called later with the
 * same inputs.
 */
public final class LoginScreenLambda implements Function2 {
    public final String $title;
    public final String $method;
    public final Function1 $key;
    public final boolean $type;
    public final Function1 $platform;
    public final String $label;
    public final int $contentColor;
    public final Function0 $onOpen;
    public final Function0 $onKey;
    public final Function2 $header;
    public final Function0 $onConfirm;
    public final Function2 $content;
    public final int $changed;
    public final int $default;

    public LoginScreenLambda(String title, String method, Function1 key, boolean type, Function1 platform, String label, int contentColor, Function0 onOpen, Function0 onKey, Function2 header, Function0 onConfirm, Function2 content, int changed, int defaults) {
        this.$title = title;
        this.$method = method;
        this.$key = key;
        this.$type = type;
        this.$platform = platform;
        this.$label = label;
        this.$contentColor = contentColor;
        this.$onOpen = onOpen;
        this.$onKey = onKey;
        this.$header = header;
        this.$onConfirm = onConfirm;
        this.$content = content;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SteamScreenHelpers.loginScreenRestart(this.$title, this.$method, this.$key, this.$type, this.$platform, this.$label, this.$contentColor, this.$onOpen, this.$onKey, this.$header, this.$onConfirm, this.$content, this.$changed, this.$default, (Composer) obj, (Integer) obj2);
    }
}
