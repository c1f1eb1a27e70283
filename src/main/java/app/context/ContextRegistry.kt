/*
 * Keeps the latest Android Context in a volatile field and passes it to registered listeners.
 * setContext stores the context and then notifies every current listener, while addListener first
 * replays a stored context, if one exists, to the newcomer.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 保存上下文并通知监听器的注册表。
 */
class ContextRegistry {
    /**
     * Copy-on-write set lets setContext iterate while other threads add or remove listeners, and
     * adding the same listener twice keeps one entry.
     */
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    @Volatile
    private var context: Context? = null

    /**
     * 注册一个监听器。如果已有上下文，会立即回调 [ContextListener.onContextAvailable]。
     */
    fun addListener(listener: ContextListener) {
        // The callback runs on the caller's thread before the listener joins the set, and a null
        // context skips it.
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    /**
     * 移除指定的监听器。
     */
    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

    /**
     * 清空上下文引用。
     */
    fun clearContext() {
        // Listeners stay registered, but later addListener calls get no replay until setContext
        // runs again.
        context = null
    }

    /**
     * 记录上下文并通知所有监听器。
     */
    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextAvailable(context) }
    }
}
