/*
 * Mirrors each intercepted call into Flipper's network plugin as a request and a response that
 * share one random id. RequestListener wraps the call: d fills in and reports the request, and e
 * records the request headers and wraps the response listener. ResponseListener keeps the response
 * headers and message text, then in a adds the status and reports the response.
 */
package app.flipper

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.flipper.plugins.network.NetworkReporter
import ll.c1_2
import ll.c_2
import ll.d_2
import ll.f_2
import ll.g
import ll.n0_2
import ll.o0_2
import ll.w_2
import ll.x_2
import java.nio.charset.StandardCharsets
import java.util.UUID

class NetworkFlipperInterceptor(private val plugin: NetworkFlipperPlugin) : g {

    /**
     * Creates per-call report objects and a request id, then returns the result of next.h wrapped
     * in RequestListener.
     */
    override fun <ReqT, RespT> a(
        method: o0_2<ReqT, RespT>,
        callOptions: c_2,
        next: d_2
    ): f_2<ReqT, RespT> {
        // The same id is put on both RequestInfo and ResponseInfo so the reporter can pair the
        // two.
        val requestId = UUID.randomUUID().toString()
        val requestInfo = NetworkReporter.RequestInfo()
        val responseInfo = NetworkReporter.ResponseInfo()
        val call = next.h(method, callOptions)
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
        private val method: o0_2<ReqT, RespT>,
        private val interceptor: NetworkFlipperInterceptor,
        private val responseInfo: NetworkReporter.ResponseInfo,
        call: f_2<ReqT, RespT>,
    ) : w_2.a_2<ReqT, RespT>(call) {

        /**
         * super.d runs first. Each call overwrites the shared RequestInfo with a fresh timestamp
         * and this message's toString text, then reports it again.
         */
        override fun d(message: ReqT) {
            super.d(message)
            requestInfo.requestId = requestId
            requestInfo.timeStamp = System.currentTimeMillis()
            requestInfo.uri = "https://grpc.service.example${method.b}"
            requestInfo.body = message.toString().toByteArray(StandardCharsets.UTF_8)

            interceptor.plugin.reportRequest(requestInfo)
        }

        override fun e(
            responseListener: f_2.a_2<RespT>,
            headers: n0_2
        ) {
            // Each key from headers.d() becomes a Header whose value is looked up through a key
            // built with n0_2.d.
            requestInfo.headers = headers.d().map { key ->
                val encoded: n0_2.b_2<String> = n0_2.b_2(key, n0_2.d)
                NetworkReporter.Header(key, headers.c(encoded))
            }
            // Swaps in a ResponseListener that shares this call's ResponseInfo and request id.
            super.e(
                ResponseListener(
                    responseListener,
                    responseInfo,
                    requestId,
                    interceptor
                ), headers
            )
        }

        private class ResponseListener<RespT> constructor(
            responseListener: f_2.a_2<RespT>?,
            private val responseInfo: NetworkReporter.ResponseInfo,
            private val requestId: String?,
            private val interceptor: NetworkFlipperInterceptor
        ) : x_2.a_2<RespT>(responseListener) {

            override fun b(headers: n0_2?) {
                super.b(headers)
                headers?.let {
                    responseInfo.headers = headers.d().map { key ->
                        val encoded = n0_2.b_2(key, n0_2.d)
                        NetworkReporter.Header(key, headers.c(encoded))
                    }
                }
            }

            /**
             * Fills in the id, timestamp and status, reports, and only then calls super.a. A null
             * status leaves statusCode and statusReason unset.
             */
            override fun a(trailers: n0_2?, status: c1_2?) {
                responseInfo.apply {
                    this.requestId = this@ResponseListener.requestId
                    timeStamp = System.currentTimeMillis()
                    status?.let {
                        statusReason = status.b
                        // When status.f() is true the code is 200 whatever status.a holds.
                        // Otherwise NOT_FOUND, for example, gives 404, and any unlisted value
                        // gives 400.
                        if (status.f()) {
                            statusCode = 200
                        } else {
                            statusCode = when(status.a) {
                                c1_2.a_2.UNAUTHENTICATED -> 401
                                c1_2.a_2.NOT_FOUND -> 404
                                c1_2.a_2.INTERNAL -> 500
                                c1_2.a_2.UNIMPLEMENTED -> 501
                                else -> 400
                            }
                            // This text replaces any message body that c stored earlier.
                            body =
                                "Request failure!\nStatus code: ${status.a}\nDescription: ${status.b}".toByteArray(
                                    StandardCharsets.UTF_8
                                )
                        }
                    }
                }
                interceptor.plugin.reportResponse(responseInfo)
                super.a(trailers, status)
            }

            /**
             * Each message overwrites the body, so only the last one is reported.
             */
            override fun c(message: RespT) {
                super.c(message)
                responseInfo.body = message.toString().toByteArray(StandardCharsets.UTF_8)
            }
        }
    }
}
