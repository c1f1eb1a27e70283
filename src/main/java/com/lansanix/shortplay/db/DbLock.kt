/*
 * Provides one process-wide reentrant lock that callers share through a singleton object.
 */
package com.lansanix.shortplay.db

import java.util.concurrent.locks.ReentrantLock

object DbLock {
    val lock = ReentrantLock()
}
