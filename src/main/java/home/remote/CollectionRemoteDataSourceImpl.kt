/*
 * Fetches home layout collections over gRPC and maps them into app content models. Both methods
 * build a protobuf request, create a fresh async stub on the shared channel, suspend until the
 * stub's first callback, then map the response through CollectionMapper. getLayoutCollections
 * yields the collections for a bucket, each with its first page of items. getLayoutCollection
 * fetches a later page of one collection and takes a cursor string in the same UTF-8 form that the
 * returned pages carry.
 */
package home.remote

import com.google.protobuf.ByteString
import feed.v2.Layout
import feed.v2.LayoutServiceGrpc
import io.grpc.stub.StreamObserver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import io.grpc.Channel
import mapping.CollectionMapper
import app.content.CollectionItem
import app.content.LayoutCollection
import app.content.PagedResources

class CollectionRemoteDataSourceImpl(
    private val channel: Channel,
) : LayoutRemoteDataSource {
    override suspend fun getLayoutCollections(bucket: String): List<LayoutCollection> {
        val request = Layout.GetMainLayoutRequest.newBuilder().setBucket(bucket).build()
        // Resumes with the first response; later callbacks are ignored.
        val response = suspendCancellableCoroutine<Layout.GetMainLayoutResponse> { continuation ->
            val stub = LayoutServiceGrpc.newStub(channel)
            stub.getMainLayout(
                request,
                object : StreamObserver<Layout.GetMainLayoutResponse> {
                    override fun onNext(value: Layout.GetMainLayoutResponse) {
                        // The isActive check skips resuming after cancellation or an earlier
                        // resume, since resuming the same continuation twice would throw.
                        if (continuation.isActive) {
                            continuation.resume(value)
                        }
                    }

                    override fun onError(t: Throwable) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(t)
                        }
                    }

                    // Completion is not forwarded, so the call returns only through onNext or
                    // onError.
                    override fun onCompleted() = Unit
                },
            )
        }

        return response.sectionsList.mapNotNull { section ->
            val audience = CollectionMapper.mapAudience(section.audience)
            val collection = section.collection
            // Sections whose collection has no items are dropped, so the result can be shorter
            // than the response's list of sections.
            if (collection.itemsList.isEmpty()) {
                return@mapNotNull null
            }

            // Items the mapper returns null for are also dropped, so a kept collection may still
            // hold an empty page.
            val items = collection.itemsList.mapNotNull { item ->
                CollectionMapper.mapCollectionItem(item, collection.id)
            }
            // The cursor is decoded as UTF-8 and stored both as the page's cursor and on the
            // collection.
            LayoutCollection(
                id = collection.id,
                title = collection.title,
                items = PagedResources(content = items, cursor = collection.cursor.toStringUtf8()),
                audience = audience,
                withSeeAll = collection.withSeeAll,
                cursor = collection.cursor.toStringUtf8(),
            )
        }
    }

    override suspend fun getLayoutCollection(collectionId: Long, limit: Int, cursor: String?): PagedResources<CollectionItem> {
        val request =
            Layout.GetLayoutCollectionRequest.newBuilder()
                .apply {
                    // A null cursor leaves the field unset; otherwise the string is re-encoded as
                    // UTF-8, mirroring the toStringUtf8 decoding of returned cursors.
                    if (cursor != null) setCursor(ByteString.copyFromUtf8(cursor))
                }
                .setId(collectionId)
                .setLimit(limit)
                .build()

        val response = suspendCancellableCoroutine<Layout.GetLayoutCollectionResponse> { continuation ->
            val stub = LayoutServiceGrpc.newStub(channel)
            stub.getLayoutCollection(
                request,
                object : StreamObserver<Layout.GetLayoutCollectionResponse> {
                    override fun onNext(value: Layout.GetLayoutCollectionResponse) {
                        // This uses the same single-response bridge as getLayoutCollections, so
                        // any later callbacks are ignored.
                        if (continuation.isActive) {
                            continuation.resume(value)
                        }
                    }

                    override fun onError(t: Throwable) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(t)
                        }
                    }

                    override fun onCompleted() = Unit
                },
            )
        }

        // Items are mapped with the requested collectionId rather than an id from the response,
        // and unmappable ones are dropped.
        val items = response.itemsList.mapNotNull { item -> CollectionMapper.mapCollectionItem(item, collectionId) }
        return PagedResources(content = items, cursor = response.cursor.toStringUtf8())
    }
}
