/*
 * Declares the contract for handing a ContextListener to something that supplies contexts.
 */
package app.context

interface ContextBinder {
    fun bind(listener: ContextListener)
}
