/*
 * Works out, at construction, the ordered list of proxies to try for one address, and tracks
 * progress through them by index. An explicit proxy on the address is the only candidate;
 * otherwise the address's proxy selector is asked, and a URL with no host or an empty selector
 * result falls back to a direct connection. Selection walks a fixed list of routes the same way.
 */
package app.network.route

import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URI
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: RealCall,
    val eventListener: EventListener,
) {
    var proxies = emptyList<Proxy>()
    var inetSocketAddresses = emptyList<InetSocketAddress>()
    /**
     * hasNext stays true while this holds any route, even after every proxy has been used.
     */
    val failedRoutes: ArrayList<Route> = arrayListOf()
    /**
     * Index into proxies of the next one to try; nothing shown here advances it.
     */
    var nextProxyIndex: Int = 0

    init {
        val url = address.url
        val proxy = address.proxy

        // An explicit proxy wins; otherwise ask the proxy selector, falling back to a direct connection
        proxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri: URI = url.toUri()
            val hostString = uri.host
            if (hostString == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                val selectedProxies = address.proxySelector.select(uri)
                // A null or empty selector result is treated the same as no proxy configured.
                if (!selectedProxies.isNullOrEmpty())
                    selectedProxies.toImmutableList()
                else
                    immutableListOf(Proxy.NO_PROXY)
            }
        }

        nextProxyIndex = 0
    }

    operator fun hasNext(): Boolean {
        return nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()
    }

    /**
     * nextIndex starts at 0 and hasNext is true until it reaches routes.size; an empty list is
     * exhausted at once.
     */
    class Selection(val routes: ArrayList<Route>) {
        var nextIndex: Int = 0

        operator fun hasNext(): Boolean {
            return nextIndex < routes.size
        }
    }
}
