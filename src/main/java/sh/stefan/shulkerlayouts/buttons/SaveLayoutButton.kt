/*
 * Draws a square button that shows a green check mark on top of the standard button sprite. The
 * mark is stamped from a fixed list of 2x2 squares. When the button is not available it is
 * inactive and shows the named-shulker-box tooltip instead of its label. A click just forwards to
 * the supplied action.
 */
package sh.stefan.shulkerlayouts.buttons

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.Tooltip
import net.minecraft.network.chat.Component

class SaveLayoutButton(
    x: Int,
    y: Int,
    size: Int,
    available: Boolean,
    action: () -> Unit,
) : Button(x, y, size, size, LABEL, { action() }, DEFAULT_NARRATION) {
    init {
        active = available
        setTooltip(Tooltip.create(if (available) LABEL else UNAVAILABLE_LABEL))
        setOverrideRenderHighlightedSprite { isHovered }
    }

    override fun extractContents(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) {
        extractDefaultSprite(graphics)
        // Each pair is an offset from the button's corner. (2,5) and (3,6) form the short falling
        // stroke, and (4,5) to (6,3) form the rising one. The mark fills x+2..x+8 and y+3..y+8
        // whatever size is given.
        CHECK_PIXELS.forEach { (pixelX, pixelY) ->
            graphics.fill(
                x + pixelX,
                y + pixelY,
                x + pixelX + STROKE_WIDTH,
                y + pixelY + STROKE_WIDTH,
                CHECK_COLOR,
            )
        }
    }

    private companion object {
        val LABEL: Component = Component.literal("Save layout")
        val UNAVAILABLE_LABEL: Component = Component.literal("Layouts only work in named shulker boxes")
        const val CHECK_COLOR: Int = 0xFF55FF55.toInt()
        const val STROKE_WIDTH: Int = 2
        // Top-left corners of the squares that make up the check mark
        val CHECK_PIXELS: Array<Pair<Int, Int>> = arrayOf(
            2 to 5,
            3 to 6,
            4 to 5,
            5 to 4,
            6 to 3,
        )
    }
}
