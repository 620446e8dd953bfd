/*
 * Registers the settings screen with Mod Menu. The factory builds a new
 * ShulkerLayoutsSettingsScreen each time and passes in the screen that opened it, so closing the
 * settings screen goes back there.
 */
package sh.stefan.shulkerlayouts.integration

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi
import net.minecraft.client.gui.screens.Screen
import sh.stefan.shulkerlayouts.screen.ShulkerLayoutsSettingsScreen

object ShulkerLayoutsModMenu : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> =
        ConfigScreenFactory<Screen> { parent -> ShulkerLayoutsSettingsScreen(parent) }
}
