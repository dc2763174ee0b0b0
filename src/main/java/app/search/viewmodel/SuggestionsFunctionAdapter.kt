package app.search.viewmodel

import suggestions.SuggestionRepositoryImpl

class SuggestionsFunctionAdapter(private val repository: SuggestionRepositoryImpl) {
    /**
     * The invoke operator lets this adapter be called like a function taking a query.
     */
    suspend operator fun invoke(query: String) = repository.getSuggestions(query)
}
