/*
 * Builds the settings screen, which has a centered column of on/off toggles and a Done button near
 * the bottom. Each toggle reads its starting state from SettingsConfig.current when init runs.
 * Each flip writes straight through SettingsConfig.update, so there is no separate save or cancel
 * step. Definitions are written as plain strings or styled components, turned into Components,
 * then made into CycleButtons in list order.
 */
package sh.stefan.shulkerlayouts.screen

import net.minecraft.ChatFormatting
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.CycleButton
import net.minecraft.client.gui.components.Tooltip
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import sh.stefan.shulkerlayouts.SettingsConfig

class ShulkerLayoutsSettingsScreen(private val parent: Screen) : Screen(TITLE) {
    override fun init() {
        // Integer division centers the column. For example, a width of 400 gives (400 - 240) / 2 =
        // 80.
        val buttonX = (width - BUTTON_WIDTH) / 2
        // List position sets the row. Index 3 lands at y = 42 + 3 * 24 = 114, and rows 20 pixels
        // high leave a 4-pixel gap between them.
        booleanOptions().forEachIndexed { index, option ->
            addRenderableWidget(
                booleanOption(
                    x = buttonX,
                    y = FIRST_OPTION_Y + index * OPTION_SPACING,
                    width = BUTTON_WIDTH,
                    name = option.name,
                    description = option.description,
                    initialValue = option.initialValue,
                    onChanged = option.onChanged,
                ),
            )
        }

        // The Done button is placed 30 pixels above the bottom edge, however many option rows
        // there are.
        addRenderableWidget(
            Button.builder(CommonComponents.GUI_DONE) { onClose() }
                .bounds((width - DONE_BUTTON_WIDTH) / 2, height - 30, DONE_BUTTON_WIDTH, BUTTON_HEIGHT)
                .build(),
        )
    }

    override fun extractRenderState(graphics: GuiGraphicsExtractor, mouseX: Int, mouseY: Int, partialTick: Float) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick)
        // The title is centered at y = 18, above the first option row at 42.
        graphics.centeredText(font, title, width / 2, 18, 0xFFFFFFFF.toInt())
    }

    override fun onClose() {
        // Every toggle has already written its value to the config, so closing only switches back
        // to the parent screen.
        minecraft.setScreenAndShow(parent)
    }

    /**
     * Each call builds new definitions from SettingsConfig.current, so the toggles show the config
     * as it is at that moment. The first lambda writes this.enabled because its parameter has the
     * same name as the property. The smart shift-click entry passes Components to keep its
     * styling, while the others use the String constructor.
     */
    private fun booleanOptions(): List<BooleanOptionDefinition> =
        listOf(
            BooleanOptionDefinition(
                name = "Enable Shulker Layouts",
                description = "Enable all layout previews and inventory behavior.",
                initialValue = SettingsConfig.current.enabled,
                onChanged = { enabled -> SettingsConfig.update { this.enabled = enabled } },
            ),
            BooleanOptionDefinition(
                name = "Show Item Previews",
                description = "Show the expected item in empty assigned slots.",
                initialValue = SettingsConfig.current.showGhostItems,
                onChanged = { value -> SettingsConfig.update { showGhostItems = value } },
            ),
            BooleanOptionDefinition(
                name = "Highlight Misplaced Items",
                description = "Highlight items that do not match their assigned slot.",
                initialValue = SettingsConfig.current.highlightMisplacedItems,
                onChanged = { value -> SettingsConfig.update { highlightMisplacedItems = value } },
            ),
            BooleanOptionDefinition(
                name = SMART_SHIFT_CLICK_LABEL,
                description = SMART_SHIFT_CLICK_DESCRIPTION,
                initialValue = SettingsConfig.current.smartShiftClickRouting,
                onChanged = { value -> SettingsConfig.update { smartShiftClickRouting = value } },
            ),
            BooleanOptionDefinition(
                name = "Enforce Layout Placement",
                description = "Prevent placing the wrong item into an assigned slot.",
                initialValue = SettingsConfig.current.enforceLayoutPlacement,
                onChanged = { value -> SettingsConfig.update { enforceLayoutPlacement = value } },
            ),
            BooleanOptionDefinition(
                name = "Allow Unnamed Shulker Boxes",
                description = "Allow layouts to be shared by shulker boxes that have not been renamed.",
                initialValue = SettingsConfig.current.allowUnnamedShulkerBoxes,
                onChanged = { value -> SettingsConfig.update { allowUnnamedShulkerBoxes = value } },
            ),
        )

    /**
     * The tooltip shows the description, and the change callback ignores the button argument and
     * passes only the new boolean to onChanged.
     */
    private fun booleanOption(
        x: Int,
        y: Int,
        width: Int,
        name: Component,
        description: Component,
        initialValue: Boolean,
        onChanged: (Boolean) -> Unit,
    ) = CycleButton.onOffBuilder(initialValue)
        .withTooltip { Tooltip.create(description) }
        .create(x, y, width, BUTTON_HEIGHT, name) { _, value -> onChanged(value) }

    /**
     * Holds the label, the tooltip text, the current value and a setter for one toggle. The
     * secondary constructor wraps plain strings in literal Components.
     */
    private data class BooleanOptionDefinition(
        val name: Component,
        val description: Component,
        val initialValue: Boolean,
        val onChanged: (Boolean) -> Unit,
    ) {
        constructor(
            name: String,
            description: String,
            initialValue: Boolean,
            onChanged: (Boolean) -> Unit,
        ) : this(Component.literal(name), Component.literal(description), initialValue, onChanged)
    }

    private companion object {
        val TITLE: Component = Component.literal("Shulker Layouts Settings")
        /**
         * The label is a yellow warning sign followed by white text. Appending a second Component
         * lets each part keep its own style.
         */
        val SMART_SHIFT_CLICK_LABEL: Component = Component.literal("⚠ ")
            .withStyle(ChatFormatting.YELLOW)
            .append(Component.literal("Smart Shift-Click Routing").withStyle(ChatFormatting.WHITE))
        /**
         * The newline puts the multiplayer warning on its own yellow line below the plain
         * description in the tooltip.
         */
        val SMART_SHIFT_CLICK_DESCRIPTION: Component =
            Component.literal("Routes shift-clicked items into the layout using a sequence of normal clicks.")
                .append(
                    Component.literal("\nMultiplayer warning: Servers may reject rapid clicks, and anti-cheats may flag you.")
                        .withStyle(ChatFormatting.YELLOW),
                )
        const val BUTTON_WIDTH: Int = 240
        const val BUTTON_HEIGHT: Int = 20
        const val DONE_BUTTON_WIDTH: Int = 120
        const val FIRST_OPTION_Y: Int = 42
        const val OPTION_SPACING: Int = 24
    }
}
