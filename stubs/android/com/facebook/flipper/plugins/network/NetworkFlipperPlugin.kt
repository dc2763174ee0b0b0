/*
 * Stand-in for Flipper's network plugin (see core/FlipperCore.kt): with no desktop connected, the
 * reported requests and responses go nowhere.
 */
package com.facebook.flipper.plugins.network

import com.facebook.flipper.core.NamedFlipperPlugin

interface NetworkReporter {
    class Header(val name: String, val value: String?)

    class RequestInfo {
        var requestId: String? = null
        var timeStamp: Long = 0
        var headers: List<Header> = emptyList()
        var method: String? = null
        var uri: String? = null
        var body: ByteArray? = null
    }

    class ResponseInfo {
        var requestId: String? = null
        var timeStamp: Long = 0
        var statusCode: Int = 0
        var statusReason: String? = null
        var headers: List<Header> = emptyList()
        var body: ByteArray? = null
    }

    fun reportRequest(requestInfo: RequestInfo)
    fun reportResponse(responseInfo: ResponseInfo)
}

open class NetworkFlipperPlugin : NamedFlipperPlugin("Network"), NetworkReporter {
    override fun reportRequest(requestInfo: NetworkReporter.RequestInfo) {}

    override fun reportResponse(responseInfo: NetworkReporter.ResponseInfo) {}
}
