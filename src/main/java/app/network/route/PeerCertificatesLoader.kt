/*
 * When invoked, returns the peer certificates from the connection's TLS handshake, cast to
 * X509Certificate; the handshake must already exist, or the !! throws.
 */
package app.network.route

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

internal class PeerCertificatesLoader(private val connection: RealConnection) :
    Function0<List<X509Certificate>> {

    override fun invoke(): List<X509Certificate> {
        return connection.handshake()!!.peerCertificates.map { it as X509Certificate }
    }

}
