/*
 * Feature toggles that are read and changed through SettingsConfig; the defaults apply when no
 * settings file exists.
 */
package sh.stefan.shulkerlayouts

data class ModSettings(
    var enabled: Boolean = true,
    var showGhostItems: Boolean = true,
    var highlightMisplacedItems: Boolean = true,
    var smartShiftClickRouting: Boolean = true,
    var enforceLayoutPlacement: Boolean = true,
    var allowUnnamedShulkerBoxes: Boolean = false,
)
