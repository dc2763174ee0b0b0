package app.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * Common supertype of the app's screen destinations.
 */
interface Destination<T> : DestinationSpec<T>
