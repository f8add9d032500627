package app.mdbx.ui

import base.Function2
import filledicons.createIcon
import icons.IconSet
import layout.padding
import layout.size
import material.Icon
import material.MaterialThemeTokens
import model.Composer
import ui.Modifier
import unit.dp

object ThemedIconLambda93 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        val IconImage = IconSet.Default.createIcon
        // The tint is read from the theme's accentColor during composition instead of being a
        // fixed color value.
        val invoke = MaterialThemeTokens.colorScheme(composer, MaterialThemeTokens.stableFlags).accentColor
        // Padding is applied before size, so a 22 dp icon with 10 dp on every side fills a 42 dp
        // box.
        Icon(IconImage, null, Modifier.padding(10.dp).size(22.dp), invoke, composer, 432, 0)
    }
}
