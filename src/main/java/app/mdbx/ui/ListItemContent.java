/*
 * Holds every argument for the security question card and replays them on invoke, so the card can
 * be called again with identical inputs. The constructor stores fourteen values unchanged, and
 * invoke forwards them in the same order, followed by the composer and change flags it receives.
 */
package app.mdbx.ui;

import app.vault2.SecurityQuestion;

import base.Function1;
import base.Function2;

import model.Composer;

import java.util.List;

// Re-invokes the security question card with its captured arguments when the group restarts.
public final class ListItemContent implements Function2 {
    public final String title;
    public final SecurityQuestion model;
    public final List items;
    public final boolean enabled;
    public final String name;
    public final String description;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Integer badgeCount;
    public final boolean selected;
    public final int position;
    public final int count;

    public ListItemContent(String title, SecurityQuestion securityQuestionsModel, List items, boolean enabled, String name, String description, Function1 onClick, Function1 onLongClick, Function1 onEdit,
                    Function1 onDelete, Integer badgeCount, boolean selected, int position, int count) {
        this.title = title;
        // The constructor parameter securityQuestionsModel is stored in the field named model.
        this.model = securityQuestionsModel;
        this.items = items;
        this.enabled = enabled;
        this.name = name;
        this.description = description;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.badgeCount = badgeCount;
        this.selected = selected;
        this.position = position;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object $changed) {
        return SecurityQuestionsSetupScreenKt.SecurityQuestionConfigCardWrapper(this.title, this.model, this.items, this.enabled, this.name, this.description, this.onClick, this.onLongClick, this.onEdit, this.onDelete, this.badgeCount, this.selected, this.position, this.count, (Composer) obj, (Integer) $changed);
    }
}
