/*
 * The d method forwards to log, which hands the decoded TAG and the content to write, and write
 * does nothing with either.
 */
package com.lansanix.shortplay.common

import com.lansanix.shortplay.pro.StringDecoder

/**
 * Application-wide logging hooks; output is disabled.
 */
class AppLog {

    companion object Logger {
        var enable = false

        private val TAG = StringDecoder.decode("", "")

        fun log(content: String) {
            write(TAG, content)
        }

        fun d(content: String) {
            log(content)
        }

        fun write(tag: String, content: String) {}
    }
}
