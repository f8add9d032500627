/*
 * Renders an icon button that runs the supplied onClick callback and draws its icon from a shared
 * ComposableSingletons2 lambda.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import steam.workshop.ComposableSingletons2

class WorkshopNavButton(
    private val onClick: () -> Unit,
) {

    @Composable
    fun renderNavButton() {
        IconButton(
            onClick = onClick,
            content = ComposableSingletons2.getLambda1(),
        )
    }

    @Composable
    operator fun invoke() {
        return renderNavButton()
    }

}
