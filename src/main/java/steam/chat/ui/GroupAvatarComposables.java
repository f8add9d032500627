package steam.chat.ui;

import t1.m_2;

import t8.p_2;

public final class GroupAvatarComposables {
    public static final GroupAvatarComposables INSTANCE = new GroupAvatarComposables();
    public static p_2 groupAvatarBoxLambda = m_2.b(1556967210, false, GroupAvatarBoxLambda.INSTANCE);
    /**
     * GroupAvatarIconLambda reads this field through its getter at render time. Each key matches
     * its lambda's t_2.o call.
     */
    public static p_2 groupAvatarLabelLambda = m_2.b(1212721810, false, GroupAvatarLabelLambda.INSTANCE);
    public static p_2 groupAvatarIconLambda = m_2.b(-125753843, false, GroupAvatarIconLambda.INSTANCE);

    public final p_2 getGroupAvatarBoxLambda() {
        return groupAvatarBoxLambda;
    }

    public final p_2 getGroupAvatarLabelLambda() {
        return groupAvatarLabelLambda;
    }

    public final p_2 getGroupAvatarIconLambda() {
        return groupAvatarIconLambda;
    }
}
