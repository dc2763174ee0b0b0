/*
 * Exposes suggestion lookup for a query as a callable suspend function.
 */
package app.search.viewmodel

import suggestions.SuggestionRepository

class SuggestionsFunctionAdapter(private val repository: SuggestionRepository) {
    suspend operator fun invoke(query: String) = repository.getSuggestions(query)
}
