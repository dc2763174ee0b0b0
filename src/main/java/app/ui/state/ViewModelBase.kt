/*
 * Base for view models whose subclasses supply every step. start hands the query to process and
 * then calls step, suspending until both finish in that order.
 */
package app.ui.state

import app.search.SearchQuery
import kotlinx.coroutines.CoroutineScope

abstract class ViewModelBase {
    
    abstract suspend fun onStart()
    
    abstract fun getPending(): ArrayList<*>
    
    abstract suspend fun process(query: SearchQuery)
    
    abstract fun getScope(): CoroutineScope
    
    abstract suspend fun onEvent(event: String)
    
    abstract suspend fun step()

    open suspend fun start(query: SearchQuery) {
        process(query)
        step()
    }
}
