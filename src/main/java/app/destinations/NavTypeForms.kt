package app.destinations

import android.os.Bundle
import com.ramcosta.composedestinations.navargs.DestinationsNavType

/** A nav type's value from a bundle that may be absent, the form the written-out destinations call. */
fun <T> DestinationsNavType<T>.get(bundle: Bundle?, key: String): T? = safeGet(bundle, key)
