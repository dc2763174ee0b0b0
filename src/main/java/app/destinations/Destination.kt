package app.destinations

import navspec.ComposableDestination

/**
 * Common supertype of the app's screen destinations.
 */
interface Destination<T> : ComposableDestination<T>
