package steam.chat.ui;

import t1.m_2;

import t8.p_2;

public final class FriendDetailComposables {
    public static final FriendDetailComposables INSTANCE = new FriendDetailComposables();
    /**
     * The key 1843109674 must stay equal to the key FriendDetailIconLambda passes to t_2.o.
     */
    public static p_2 friendDetailLambda = m_2.b(1843109674, false, FriendDetailIconLambda.INSTANCE);

    public final p_2 getFriendDetailLambda() {
        return friendDetailLambda;
    }
}
