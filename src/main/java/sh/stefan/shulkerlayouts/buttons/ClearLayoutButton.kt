/*
 * Draws a square button that shows a red X on top of the standard button sprite. The X is made
 * from small filled squares. When the button is not available it is inactive, and its tooltip
 * changes to the named-shulker-box notice. A click just forwards to the supplied action.
 */
package sh.stefan.shulkerlayouts.buttons

import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.Tooltip
import net.minecraft.network.chat.Component

class ClearLayoutButton(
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
        // Two diagonal strokes forming an X
        for (offset in 0 until 5) {
            graphics.fill(
                x + 2 + offset,
                y + 2 + offset,
                x + 2 + offset + STROKE_WIDTH,
                y + 2 + offset + STROKE_WIDTH,
                CROSS_COLOR,
            )
            graphics.fill(
                x + 6 - offset,
                y + 2 + offset,
                x + 6 - offset + STROKE_WIDTH,
                y + 2 + offset + STROKE_WIDTH,
                CROSS_COLOR,
            )
        }
    }

    private companion object {
        val LABEL: Component = Component.literal("Clear layout")
        val UNAVAILABLE_LABEL: Component = Component.literal("Layouts only work in named shulker boxes")
        /**
         * The value is ARGB with an opaque alpha byte, which is larger than Int.MAX_VALUE as a
         * literal, so toInt() is needed to store it as a signed Int.
         */
        const val CROSS_COLOR: Int = 0xFFFF5555.toInt()
        const val STROKE_WIDTH: Int = 2
    }
}
