/*
 * Fetches search results over gRPC from the given channel. Each method creates a new async stub,
 * builds a protobuf request from its arguments, and suspends in suspendCancellableCoroutine with
 * the continuation handed to a CallbackObserver passed to the stub call, so the coroutine carries
 * on with the single response. Responses become a Page of items with the next cursor, or a plain
 * string list for suggestions. The channel is the only state the class keeps.
 */
package app.search.datasource

import app.grpc.CallbackObserver
import app.search.model.Page
import kotlinx.coroutines.suspendCancellableCoroutine
import io.grpc.Channel
import media.v1.Models
import search.v1.SearchServiceGrpc
import search.v1.Service

class SearchGrpcDataSource(private val channel: Channel) :
    SearchDataSource {
    override suspend fun searchMotions(tag: String, cursor: String?, advancedFilter: Boolean, isPro: Boolean, limit: Int): Page<Models.Motion> {
        val stub = SearchServiceGrpc.newStub(channel)

        val request = Service.GetMotionsRequest.newBuilder().apply {
            setTag(tag)
            setLimit(limit)
            setAdvancedFilter(advancedFilter)
            setIsPro(isPro)
            // Protobuf builders reject null strings, so the cursor is set only when present and
            // the first page leaves it unset.
            if (cursor != null) setCursor(cursor)
        }.build()

        val response = suspendCancellableCoroutine<Service.GetMotionsResponse> {
            stub.getMotions(request, CallbackObserver(it))
        }
        // total is the number of items in this response, so a response holding 20 motions gives
        // total 20.
        return Page(
            cursor = response.cursor,
            total = response.itemsCount,
            items = response.itemsList
        )
    }

    override suspend fun searchSuggest(query: String): List<String>  {
        val stub = SearchServiceGrpc.newStub(channel)
        val request = Service.GetSuggestionsRequest.newBuilder()
            .setExperiment("grpc")
            .setQuery(query)
            .setSearchType(Service.SearchType.SEARCH_TYPE_TAG)
            .setWithTenor(false)
            .build()
        val response = suspendCancellableCoroutine<Service.GetSuggestionsResponse> { cont ->
            stub.getSuggestions(request, CallbackObserver(cont))
        }
        return response.suggestionsList
    }

    override suspend fun popularContent(cursor: String?, limit: Int): Page<Service.PopularImage> {
        // Unlike searchMotions, a null cursor is sent here as an empty string instead of being
        // left unset.
        val request = Service.GetPopularContentRequest.newBuilder().setLimit(limit).setCursor(cursor.orEmpty()).build()
        val response = suspendCancellableCoroutine<Service.GetPopularContentResponse> {
            SearchServiceGrpc.newStub(channel).getPopularContent(request, CallbackObserver(it))
        }
        return Page(cursor = response.cursor, total = response.itemsCount, items = response.itemsList)
    }
}
