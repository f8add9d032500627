package steam.chat.ui2

import a1.wd_2
import h1.r_2
import h1.t_2
import w0.n1_2

// Composable lambda singletons used by the Steam chat screen dialogs.
object DrabeRixScreenDialogsComposables {
    /**
     * This lambda tests changed with mask 0x11 instead of 3. It skips only with bit 4 set and bit
     * 0 clear: changed of 16 or 48 qualifies, 17 does not. The n1_2 argument is ignored.
     */
    val acceptButton = t1.m_2.b(-887414272, false) { _: n1_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    -887414272, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixScreenDialogsKt.lambda-1.<anonymous> (DrabeRixScreenDialogs.kt:59)"
                )
            }
            // The label is an inline literal, unlike the Strings lookups used by the composer
            // lambdas.
            wd_2.l(
                "接听",
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 262142
            )
            if (t_2.k()) {
                t_2.n()
            }
        }
    }

    val rejectButton = t1.m_2.b(-1753721282, false) { _: n1_2, composer: r_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    -1753721282, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixScreenDialogsKt.lambda-2.<anonymous> (DrabeRixScreenDialogs.kt:62)"
                )
            }
            wd_2.l(
                "拒绝",
                null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 262142
            )
            if (t_2.k()) {
                t_2.n()
            }
        }
    }

    /**
     * This lambda takes only composer and changed, so it uses the same two-bit mask as the
     * composer-file lambdas.
     */
    val inviteText = t1.m_2.b(
        708607065,
        false
    ) { composer: r_2, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.D()
        } else {
            if (t_2.k()) {
                t_2.o(
                    708607065, changed, -1,
                    "raltatix.ru.monica.steam.friends.chat.ui.ComposableSingletons\$DrabeRixScreenDialogsKt.lambda-3.<anonymous> (DrabeRixScreenDialogs.kt:48)"
                )
            }
            wd_2.l(
                "收到 Steam 语音邀请",
                null, 0L, null, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142
            )
            if (t_2.k()) {
                t_2.n()
            }
        }
    }
}
