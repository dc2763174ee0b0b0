// Hands on to compose-destinations 1.10.2: any destination of a graph.
package destinations

typealias Destination = com.ramcosta.composedestinations.spec.DestinationSpec<*>
