/*
 * Mirrors each intercepted call into Flipper's network plugin as a request and a response that
 * share one random id. RequestListener wraps the call: sendMessage fills in and reports the request,
 * and start records the request headers and wraps the response listener. ResponseListener keeps the
 * response headers and message text, then in onClose adds the status and reports the response.
 */
package app.flipper

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.flipper.plugins.network.NetworkReporter
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import java.nio.charset.StandardCharsets
import java.util.UUID

class NetworkFlipperInterceptor(private val plugin: NetworkFlipperPlugin) : ClientInterceptor {

    /**
     * Creates per-call report objects and a request id, then returns the result of next.newCall wrapped
     * in RequestListener.
     */
    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        // The same id is put on both RequestInfo and ResponseInfo so the reporter can pair the
        // two.
        val requestId = UUID.randomUUID().toString()
        val requestInfo = NetworkReporter.RequestInfo()
        val responseInfo = NetworkReporter.ResponseInfo()
        val call = next.newCall(method, callOptions)
        return RequestListener(
            requestInfo,
            requestId,
            method,
            this@NetworkFlipperInterceptor,
            responseInfo,
            call
        )
    }

    private class RequestListener<ReqT, RespT> constructor(
        private val requestInfo: NetworkReporter.RequestInfo,
        private val requestId: String?,
        private val method: MethodDescriptor<ReqT, RespT>,
        private val interceptor: NetworkFlipperInterceptor,
        private val responseInfo: NetworkReporter.ResponseInfo,
        call: ClientCall<ReqT, RespT>,
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {

        /**
         * super.sendMessage runs first. Each call overwrites the shared RequestInfo with a fresh timestamp
         * and this message's toString text, then reports it again.
         */
        override fun sendMessage(message: ReqT) {
            super.sendMessage(message)
            requestInfo.requestId = requestId
            requestInfo.timeStamp = System.currentTimeMillis()
            requestInfo.uri = "https://grpc.service.example/${method.fullMethodName}"
            requestInfo.body = message.toString().toByteArray(StandardCharsets.UTF_8)

            interceptor.plugin.reportRequest(requestInfo)
        }

        override fun start(
            responseListener: Listener<RespT>,
            headers: Metadata
        ) {
            // Each key from headers.keys() becomes a Header whose value is looked up through an
            // ASCII key.
            requestInfo.headers = headers.keys().map { key ->
                val encoded: Metadata.Key<String> = Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)
                NetworkReporter.Header(key, headers.get(encoded))
            }
            // Swaps in a ResponseListener that shares this call's ResponseInfo and request id.
            super.start(
                ResponseListener(
                    responseListener,
                    responseInfo,
                    requestId,
                    interceptor
                ), headers
            )
        }

        private class ResponseListener<RespT> constructor(
            responseListener: ClientCall.Listener<RespT>?,
            private val responseInfo: NetworkReporter.ResponseInfo,
            private val requestId: String?,
            private val interceptor: NetworkFlipperInterceptor
        ) : ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {

            override fun onHeaders(headers: Metadata?) {
                super.onHeaders(headers)
                headers?.let {
                    responseInfo.headers = headers.keys().map { key ->
                        val encoded = Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER)
                        NetworkReporter.Header(key, headers.get(encoded))
                    }
                }
            }

            /**
             * Fills in the id, timestamp and status, reports, and only then calls super.onClose. A null
             * status leaves statusCode and statusReason unset.
             */
            override fun onClose(status: Status?, trailers: Metadata?) {
                responseInfo.apply {
                    this.requestId = this@ResponseListener.requestId
                    timeStamp = System.currentTimeMillis()
                    status?.let {
                        statusReason = status.description
                        // When status.isOk the code is 200 whatever status.code holds.
                        // Otherwise NOT_FOUND, for example, gives 404, and any unlisted value
                        // gives 400.
                        if (status.isOk) {
                            statusCode = 200
                        } else {
                            statusCode = when(status.code) {
                                Status.Code.UNAUTHENTICATED -> 401
                                Status.Code.NOT_FOUND -> 404
                                Status.Code.INTERNAL -> 500
                                Status.Code.UNIMPLEMENTED -> 501
                                else -> 400
                            }
                            // This text replaces any message body that onMessage stored earlier.
                            body =
                                "Request failure!\nStatus code: ${status.code}\nDescription: ${status.description}".toByteArray(
                                    StandardCharsets.UTF_8
                                )
                        }
                    }
                }
                interceptor.plugin.reportResponse(responseInfo)
                super.onClose(status, trailers)
            }

            /**
             * Each message overwrites the body, so only the last one is reported.
             */
            override fun onMessage(message: RespT) {
                super.onMessage(message)
                responseInfo.body = message.toString().toByteArray(StandardCharsets.UTF_8)
            }
        }
    }
}
