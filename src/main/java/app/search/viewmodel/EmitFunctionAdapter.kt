/*
 * Wraps a MutableStateFlow so that emitting a content list can be called like a suspend function.
 */
package app.search.viewmodel

import app.popular.ContentItem
import kotlinx.coroutines.flow.MutableStateFlow

class EmitFunctionAdapter(private val collector: MutableStateFlow<List<ContentItem>>) {
    suspend operator fun invoke(value: List<ContentItem>) = collector.emit(value)
}
