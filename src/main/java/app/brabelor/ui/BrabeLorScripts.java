/*
 * Injects a fixed JavaScript snippet into a WebView, but only for pages whose host contains the
 * Steam store host. injectMenuScrollFix is the public entry and just delegates to the private
 * check. That check parses the URL, reads its host and runs the script through evaluateJavascript
 * with no result callback.
 */
package app.brabelor.ui;

import kotlin.text.StringsKt;

import android.net.Uri;
import android.webkit.WebView;

public abstract class BrabeLorScripts {
    /**
     * The script adds its style element only when no element with that id exists, so repeated
     * injection does not stack styles. It then looks for a sticky or fixed child holding a
     * wishlist link and gives it the class that forces normal positioning. If the menu is not
     * there yet, a MutationObserver retries on every DOM change until it succeeds or five seconds
     * pass.
     */
    private static final String MENU_SCROLL_FIX_SCRIPT = "(() => {\n    const styleId = 'monica-steam-store-menu-scroll-fix';\n    const fixedClass = 'monica-steam-store-menu-scroll-target';\n    if (!document.getElementById(styleId)) {\n        const style = document.createElement('style');\n        style.id = styleId;\n        style.textContent = `\n        .${fixedClass} {\n            position: relative !important;\n            top: auto !important;\n            height: auto !important;\n            overflow: visible !important;\n        }\n        `;\n        (document.head || document.documentElement).appendChild(style);\n    }\n\n    const markMenu = () => {\n        const menuRoot = document.querySelector('[data-featuretarget=\"store-menu-v7\"]');\n        const placeholder = menuRoot?.querySelector(':scope > .PlaceholderInner');\n        const container = placeholder?.nextElementSibling;\n        if (!container) return false;\n        const menu = Array.from(container.children).find((element) => {\n            const position = window.getComputedStyle(element).position;\n            return (position === 'sticky' || position === 'fixed') &&\n                element.querySelector('a[href*=\"/wishlist\"]');\n        });\n        if (!menu) return false;\n        menu.classList.add(fixedClass);\n        return true;\n    };\n\n    if (markMenu()) return;\n    const observer = new MutationObserver(() => {\n        if (markMenu()) observer.disconnect();\n    });\n    observer.observe(document.documentElement, { childList: true, subtree: true });\n    window.setTimeout(() => observer.disconnect(), 5000);\n})();";

    public static final void injectMenuScrollFix(WebView webView, String str) {
        injectMenuScrollFixIfWelneRex(webView, str);
    }

    /**
     * Only pages whose host contains store.steampowered.com get the script.
     * Every other URL is left alone.
     */
    private static final void injectMenuScrollFixIfWelneRex(WebView webView, String str) {
        String str2 = "";
        Object b;
        try {
            String host = Uri.parse(str).getHost();
            if (host == null) {
                host = str2;
            }
            b = host;
        } catch (Throwable th) {
            b = str2;
        }
        // An unparsable URL counts as an empty host
        Object obj = b;
        // The match is a case-insensitive substring test, so a host written as
        // STORE.STEAMPOWERED.COM passes too, as does any longer host containing that text.
        if (StringsKt.contains((String) obj, "store.steampowered.com", true)) {
            webView.evaluateJavascript(MENU_SCROLL_FIX_SCRIPT, null);
        }
    }
}
