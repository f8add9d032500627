/*
 * Wraps the PackageManager.ComponentEnabledSetting constructor, so callers build a setting from a
 * component, new state and flags with one static call.
 */
package app.backup;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public abstract class ComponentSettings {
    public static PackageManager.ComponentEnabledSetting newComponentSetting(ComponentName componentName, int newState, int flags) {
        return new PackageManager.ComponentEnabledSetting(componentName, newState, flags);
    }
}
