/*
 * Stand-in for the app's backend, which is not here: a small gRPC server on loopback for
 * feed.v1 FeedService, feed.v2 LayoutService and search.v1 SearchService. It serves the catalogue
 * in stubs/server/catalogue.json (collections with covers, motions with actors, search tags and
 * suggestions, popular photos), filters by it and pages by cursor (the next item's offset). It also takes media
 * uploads (kept in memory) for media.v1 UploadService; its TranscriptionService recognises no
 * speech: a transcript has empty text and the upload's URL. The catalogue's media URLs
 * (http://127.0.0.1/media/...) are served over HTTP on a second loopback port from the files in
 * stubs/server/media; the popular photos are there.
 * Tests start it in-process on an ephemeral port; to run it alone, see the README.
 */
package stubs

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.sun.net.httpserver.HttpServer
import feed.v1.FeedApi
import feed.v1.FeedServiceGrpc
import feed.v2.Layout
import feed.v2.LayoutServiceGrpc
import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.Status
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import media.v1.Models
import media.v1.TranscriptionServiceGrpc
import media.v1.Upload
import media.v1.UploadServiceGrpc
import search.v1.SearchServiceGrpc
import search.v1.Service

@Serializable
data class Catalogue(
    val layoutPageSize: Int,
    val actors: List<ActorData>,
    val motions: List<MotionData>,
    val covers: List<CoverData>,
    val collections: List<CollectionData>,
    val layouts: Map<String, List<SectionData>>,
    val suggestions: List<String>,
    val popular: List<PopularData> = emptyList(),
) {
    companion object {
        fun read(file: File = File("stubs/server/catalogue.json")): Catalogue =
            Json.decodeFromString(serializer(), file.readText())
    }
}

@Serializable
data class PopularData(val id: String, val url: String, val width: Int, val height: Int)

@Serializable
data class ActorData(val id: String, val previewUrl: String)

@Serializable
data class MotionData(
    val id: Long,
    val videoId: String,
    val title: String,
    val subtitle: String,
    val previewUrl: String,
    val videoUrl: String,
    val actors: List<String>,
    val isPro: Boolean,
    val publishedAt: String,
    val animateCount: Long,
    val effect: String,
    val tags: List<String>,
)

@Serializable
data class CoverData(val id: Long, val title: String, val subtitle: String?, val previewUrl: String, val audience: String, val link: String? = null)

@Serializable
data class ItemData(val motion: Long? = null, val cover: Long? = null)

@Serializable
data class CollectionData(val id: Long, val title: String, val items: List<ItemData>)

@Serializable
data class SectionData(val collection: Long, val audience: String)

class CatalogueServer(private val catalogue: Catalogue, port: Int = 0, vararg interceptors: ServerInterceptor) : AutoCloseable {
    private val actors = catalogue.actors.associateBy { it.id }
    private val motions = catalogue.motions.associateBy { it.id }
    private val covers = catalogue.covers.associateBy { it.id }
    private val collections = catalogue.collections.associateBy { it.id }
    private val uploads = ConcurrentHashMap<String, Upload.MediaRef>()
    private val uploadCount = AtomicInteger()

    private val server: Server =
        OkHttpServerBuilder.forPort(InetSocketAddress(InetAddress.getLoopbackAddress(), port), InsecureServerCredentials.create())
            .addService(ServerInterceptors.intercept(Feed(), *interceptors))
            .addService(ServerInterceptors.intercept(Layouts(), *interceptors))
            .addService(ServerInterceptors.intercept(Search(), *interceptors))
            .addService(ServerInterceptors.intercept(Uploads(), *interceptors))
            .addService(ServerInterceptors.intercept(Transcription(), *interceptors))
            .build()
            .start()

    private val media: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/media/") { exchange ->
            val file = File("stubs/server", exchange.requestURI.path.removePrefix("/"))
            exchange.use {
                if (file.isFile) {
                    it.sendResponseHeaders(200, file.length())
                    file.inputStream().use { input -> input.copyTo(it.responseBody) }
                } else {
                    it.sendResponseHeaders(404, -1)
                }
            }
        }
        start()
    }

    val port: Int get() = server.port

    /** The catalogue's media URL as this stand-in serves it. */
    private fun served(url: String) = url.replace("http://127.0.0.1/", "http://127.0.0.1:${media.address.port}/")

    override fun close() {
        server.shutdownNow().awaitTermination()
        media.stop(0)
    }

    fun awaitTermination() = server.awaitTermination()

    private fun MotionData.toProto(): Models.Motion {
        val published = Instant.parse(publishedAt)
        return Models.Motion.newBuilder()
            .setId(id)
            .setVideoId(videoId)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setPreviewUrl(previewUrl)
            .setVideoUrl(videoUrl)
            .addAllActors(actors.map { actorId ->
                val actor = this@CatalogueServer.actors.getValue(actorId)
                Models.Actor.newBuilder().setId(actor.id).setPreviewUrl(actor.previewUrl).build()
            })
            .setIsPro(isPro)
            .setPublishedAt(Timestamp.newBuilder().setSeconds(published.epochSecond).setNanos(published.nano))
            .setAnimateCount(animateCount)
            .setEffect(Models.Effect.valueOf("EFFECT_$effect"))
            .build()
    }

    private fun ItemData.toProto(): Layout.CollectionItem {
        val builder = Layout.CollectionItem.newBuilder()
        if (motion != null) builder.setMotion(motions.getValue(motion).toProto())
        if (cover != null) {
            val data = covers.getValue(cover)
            builder.setCover(
                Layout.Cover.newBuilder()
                    .setId(data.id)
                    .setTitle(data.title)
                    .setSubtitle(data.subtitle.orEmpty())
                    .setPreviewUrl(data.previewUrl)
                    .setAudience(Layout.Audience.valueOf("AUDIENCE_${data.audience}"))
                    .setLink(data.link.orEmpty())
            )
        }
        return builder.build()
    }

    /** A page of [items] from the offset in [cursor], and the cursor of the next page ("" after the last). */
    private fun <T> page(items: List<T>, cursor: String, limit: Int): Pair<List<T>, String> {
        val from = if (cursor.isEmpty()) 0 else cursor.toIntOrNull()?.takeIf { it in 0..items.size }
            ?: throw Status.INVALID_ARGUMENT.withDescription("bad cursor: $cursor").asRuntimeException()
        if (limit <= 0) throw Status.INVALID_ARGUMENT.withDescription("bad limit: $limit").asRuntimeException()
        val to = minOf(items.size, from + limit)
        return items.subList(from, to) to (if (to < items.size) to.toString() else "")
    }

    private fun <T> StreamObserver<T>.answer(block: () -> T) {
        val value = try {
            block()
        } catch (e: RuntimeException) {
            onError(if (e is io.grpc.StatusRuntimeException) e else Status.INTERNAL.withCause(e).asRuntimeException())
            return
        }
        onNext(value)
        onCompleted()
    }

    private inner class Feed : FeedServiceGrpc.FeedServiceImplBase() {
        override fun getMotion(request: FeedApi.GetMotionRequest, responseObserver: StreamObserver<FeedApi.GetMotionResponse>) =
            responseObserver.answer {
                if (request.videoId.isEmpty() && request.id == 0L) {
                    throw Status.INVALID_ARGUMENT.withDescription("no video id and no id").asRuntimeException()
                }
                val motion = catalogue.motions.firstOrNull {
                    (request.videoId.isEmpty() || it.videoId == request.videoId) && (request.id == 0L || it.id == request.id)
                } ?: throw Status.NOT_FOUND.withDescription("no motion ${request.videoId} ${request.id}").asRuntimeException()
                FeedApi.GetMotionResponse.newBuilder().setMotion(motion.toProto()).build()
            }
    }

    private inner class Layouts : LayoutServiceGrpc.LayoutServiceImplBase() {
        override fun getMainLayout(request: Layout.GetMainLayoutRequest, responseObserver: StreamObserver<Layout.GetMainLayoutResponse>) =
            responseObserver.answer {
                val sections = catalogue.layouts[request.bucket].orEmpty().map { section ->
                    val collection = collections.getValue(section.collection)
                    val (items, cursor) = page(collection.items, "", catalogue.layoutPageSize)
                    Layout.Section.newBuilder()
                        .setAudience(Layout.Audience.valueOf("AUDIENCE_${section.audience}"))
                        .setCollection(
                            Layout.Collection.newBuilder()
                                .setId(collection.id)
                                .setTitle(collection.title)
                                .addAllItems(items.map { it.toProto() })
                                .setCursor(ByteString.copyFromUtf8(cursor))
                                .setWithSeeAll(cursor.isNotEmpty())
                        )
                        .build()
                }
                Layout.GetMainLayoutResponse.newBuilder().addAllSections(sections).build()
            }

        override fun getLayoutCollection(
            request: Layout.GetLayoutCollectionRequest,
            responseObserver: StreamObserver<Layout.GetLayoutCollectionResponse>,
        ) = responseObserver.answer {
            val collection = collections[request.id]
                ?: throw Status.NOT_FOUND.withDescription("no collection ${request.id}").asRuntimeException()
            val (items, cursor) = page(collection.items, request.cursor.toStringUtf8(), request.limit)
            Layout.GetLayoutCollectionResponse.newBuilder()
                .addAllItems(items.map { it.toProto() })
                .setCursor(ByteString.copyFromUtf8(cursor))
                .build()
        }
    }

    private inner class Search : SearchServiceGrpc.SearchServiceImplBase() {
        override fun getMotions(request: Service.GetMotionsRequest, responseObserver: StreamObserver<Service.GetMotionsResponse>) =
            responseObserver.answer {
                val tag = request.tag.trim().lowercase()
                if (tag.isEmpty()) throw Status.INVALID_ARGUMENT.withDescription("no tag").asRuntimeException()
                val found = catalogue.motions.filter { motion ->
                    if (request.advancedFilter) {
                        motion.tags.any { tag in it } || tag in motion.title.lowercase()
                    } else {
                        tag in motion.tags
                    }
                }
                val (items, cursor) = page(found, request.cursor, request.limit)
                Service.GetMotionsResponse.newBuilder().setCursor(cursor).addAllItems(items.map { it.toProto() }).build()
            }

        override fun getSuggestions(
            request: Service.GetSuggestionsRequest,
            responseObserver: StreamObserver<Service.GetSuggestionsResponse>,
        ) = responseObserver.answer {
            val query = request.query.trim().lowercase()
            val suggestions = if (request.searchType != Service.SearchType.SEARCH_TYPE_TAG) {
                emptyList()
            } else {
                (catalogue.suggestions + catalogue.motions.flatMap { it.tags }).distinct().filter { it.startsWith(query) }.take(10)
            }
            Service.GetSuggestionsResponse.newBuilder().addAllSuggestions(suggestions).build()
        }

        override fun getPopularContent(
            request: Service.GetPopularContentRequest,
            responseObserver: StreamObserver<Service.GetPopularContentResponse>,
        ) = responseObserver.answer {
            val (items, cursor) = page(catalogue.popular, request.cursor, request.limit)
            Service.GetPopularContentResponse.newBuilder().setCursor(cursor).addAllItems(
                items.map { Service.PopularImage.newBuilder().setId(it.id).setUrl(served(it.url)).setWidth(it.width).setHeight(it.height).build() }
            ).build()
        }
    }

    private inner class Uploads : UploadServiceGrpc.UploadServiceImplBase() {
        override fun uploadMedia(responseObserver: StreamObserver<Upload.UploadMediaResponse>) =
            object : StreamObserver<Upload.UploadMediaRequest> {
                private var info: Upload.MediaInfo? = null
                private var bytes = ByteString.EMPTY
                private var failed = false

                override fun onNext(value: Upload.UploadMediaRequest) {
                    if (failed) return
                    if (value.hasInfo() && info == null) {
                        info = value.info
                    } else if (value.hasChunk() && info != null) {
                        bytes = bytes.concat(value.chunk)
                    } else {
                        failed = true
                        responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("media info must come first, once").asRuntimeException())
                    }
                }

                override fun onError(t: Throwable) = Unit

                override fun onCompleted() {
                    if (failed) return
                    responseObserver.answer {
                        val info = info ?: throw Status.INVALID_ARGUMENT.withDescription("no media info").asRuntimeException()
                        if (bytes.isEmpty) throw Status.INVALID_ARGUMENT.withDescription("empty media").asRuntimeException()
                        val id = "media-${uploadCount.incrementAndGet()}"
                        val media = Upload.MediaRef.newBuilder()
                            .setId(id)
                            .setUrl("http://127.0.0.1:$port/media/$id.${info.fileExtension}")
                            .build()
                        uploads[id] = media
                        Upload.UploadMediaResponse.newBuilder().setMedia(media).build()
                    }
                }
            }
    }

    private inner class Transcription : TranscriptionServiceGrpc.TranscriptionServiceImplBase() {
        override fun transcribe(request: Upload.TranscribeRequest, responseObserver: StreamObserver<Upload.TranscribeResponse>) =
            responseObserver.answer {
                val media = uploads[request.media.id]
                    ?: throw Status.NOT_FOUND.withDescription("no media ${request.media.id}").asRuntimeException()
                Upload.TranscribeResponse.newBuilder().setAudioUrl(media.url).build()
            }
    }
}

/** Serves the catalogue on 127.0.0.1 at the port given as the first argument (50051 by default). */
fun main(args: Array<String>) {
    val server = CatalogueServer(Catalogue.read(), args.firstOrNull()?.toInt() ?: 50051)
    println("catalogue server on 127.0.0.1:${server.port}")
    server.awaitTermination()
}
