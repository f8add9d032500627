package liquidglass.render

import liquidglass.backdrop.LayerBackdrop

/**
 * Pass [LayerBackdrop] created by Backdrop lib
 */
class BackdropHolder(val delegate: LayerBackdrop)
