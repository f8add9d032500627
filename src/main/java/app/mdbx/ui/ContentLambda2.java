/*
 * Captures twenty values and, when called with a Composer and an Integer, forwards them all,
 * followed by those two arguments, to SteamSettingsScreens.showSteamSettingsScreen and returns its
 * result. Fields are filled in constructor-parameter order and read back in that same order by
 * invoke, so the three sequences must match the target's parameter list. Nothing is computed here;
 * the four Function0 and three Function1 fields are passed as-is for the screen function to call.
 */
package app.mdbx.ui;

import A1.m_2;

import app.vault.PasswordViewModel;
import app.vault.SettingsViewModel;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import state.SecurityManager;

import app.backup.PasswordStore;

import app.vault2.DecryptedEntry;

import app.dock.DockStyle;

public final class ContentLambda2 implements Function2 {
    public final DecryptedEntry scope;
    public final PasswordStore store;
    public final SettingsViewModel navigator;
    public final PasswordViewModel loader;
    public final SecurityManager dao;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final DockStyle fifth;
    public final Function1 sixth;
    public final List items;
    public final Function1 seventh;
    public final List extras;
    public final Function1 eighth;
    public final boolean enabled;
    public final m_2 context;
    public final int width;
    public final int height;
    public final int columns;

    /**
     * Field names do not mirror parameter names, and the two List, three Function1 and three int
     * parameters are interchangeable by type, so the assignment order below is what decides where
     * each argument ends up.
     */
    public ContentLambda2(DecryptedEntry decryptedEntry, PasswordStore passwordStore, SettingsViewModel settingsViewModel, PasswordViewModel passwordViewModel, SecurityManager securityManager, Function0 action, Function0 action2, Function0 action3, Function0 action4, DockStyle dockStyle, Function1 function1, List list, Function1 function12, List list2, Function1 function13, boolean z, m_2 modifier, int i, int i2, int i3) {
        this.scope = decryptedEntry;
        this.store = passwordStore;
        this.navigator = settingsViewModel;
        this.loader = passwordViewModel;
        this.dao = securityManager;
        this.first = action;
        this.second = action2;
        this.third = action3;
        this.fourth = action4;
        this.fifth = dockStyle;
        this.sixth = function1;
        this.items = list;
        this.seventh = function12;
        this.extras = list2;
        this.eighth = function13;
        this.enabled = z;
        this.context = modifier;
        this.width = i;
        this.height = i2;
        this.columns = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the call: a first argument that is not a Composer, or a second
        // that is not an Integer, throws ClassCastException.
        return SteamSettingsScreens.showSteamSettingsScreen(this.scope, this.store, this.navigator, this.loader, this.dao, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.items, this.seventh, this.extras, this.eighth, this.enabled, this.context, this.width, this.height, this.columns, (Composer) obj, (Integer) obj2);
    }
}
