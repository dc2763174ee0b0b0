/*
 * Wraps a person and a callback so a click calls the callback with that person.
 */
package app.preview

import app.scene.PersonUiModel

class ItemSelectAction(
    private val onSelect: (PersonUiModel) -> Unit,
    private val item: PersonUiModel
) : (() -> Unit) {
    override fun invoke() {
        onSelect(item)
    }
}
