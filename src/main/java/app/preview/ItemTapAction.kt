/*
 * Binds a person to a tap callback and calls it with that person when invoked.
 */
package app.preview

import app.scene.PersonUiModel

class ItemTapAction(
    private val onTap: (PersonUiModel) -> Unit,
    private val item: PersonUiModel
) : (() -> Unit) {
    override fun invoke() {
        onTap(item)
    }
}
