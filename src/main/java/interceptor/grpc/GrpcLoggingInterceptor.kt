/*
 * Logs each gRPC call at debug level under the Timber tag "gRPC": outgoing headers, every request
 * message, server headers, every response message and the closing status. interceptCall wraps each
 * call in a LoggingClientCall. Its start swaps in a LoggingCallListener, so the response side is
 * logged without changing what the caller receives.
 */
package interceptor.grpc

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.MethodDescriptor
import io.grpc.Metadata
import io.grpc.Status
import timber.log.Timber

internal class GrpcLoggingInterceptor : ClientInterceptor {
    class LoggingClientCall<ReqT, RespT>(private val method: MethodDescriptor<ReqT, RespT>, call: ClientCall<ReqT, RespT>?) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {

        /**
         * The request is logged before forwarding, so it appears even if sending then fails.
         */
        override fun sendMessage(message: ReqT) {
            Timber.tag("gRPC").d("\n=========== ${method.fullMethodName} request:>\n $message")
            super.sendMessage(message)
        }

        override fun start(listener: Listener<RespT>?, headers: Metadata) {
            Timber.tag("gRPC").d("=========== ${method.fullMethodName} headers from client:>\n $headers")
            // The listener is only reachable in start, so the wrapper is installed here; a null
            // listener is passed through as given.
            super.start(LoggingCallListener(listener, method), headers)
        }

        class LoggingCallListener<RespT>(
            listener: ClientCall.Listener<RespT>?,
            private val method: MethodDescriptor<*, *>
        ) : ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(listener) {

            /**
             * The status is logged for both successful and failed calls, before the caller is
             * notified.
             */
            override fun onClose(status: Status, trailers: Metadata) {
                Timber.tag("gRPC").d("=========== ${method.fullMethodName} response status:>\n $status")
                super.onClose(status, trailers)
            }

            override fun onHeaders(headers: Metadata) {
                Timber.tag("gRPC").d("=========== ${method.fullMethodName} headers from server:>\n $headers")
                super.onHeaders(headers)
            }

            /**
             * The response is logged after the wrapped listener handles it. If that listener
             * throws, this log line is skipped.
             */
            override fun onMessage(message: RespT) {
                super.onMessage(message)
                Timber.tag("gRPC").d("=========== ${method.fullMethodName} response:>\n $message")
            }
        }
    }

    override fun <ReqT : Any, RespT : Any> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        // The next channel creates the real call; the wrapper only adds logging around it.
        val call = next.newCall(method, callOptions)
        return LoggingClientCall(method, call)
    }
}
