/*
 * One shulker's layout, held as a map from slot index to a string.
 */
package sh.stefan.shulkerlayouts

data class StoredLayout(
    var slots: MutableMap<Int, String> = mutableMapOf(),
) {
    companion object {
        const val SLOT_COUNT = 27
    }
}
