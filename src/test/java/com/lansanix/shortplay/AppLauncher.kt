package com.lansanix.shortplay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): Robolectric is the host. App.onCreate runs, then the manifest's launcher activity is
 * started with the launcher intent (or with -Duri=... as a deep link), and what the screen shows is printed as text.
 * A launcher, not a test: it asserts nothing, and its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        val uri = System.getProperty("uri").orEmpty()
        val intent = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.setClassName(app, info.name)
        show(info.name, intent)
        shadowOf(app).nextStartedActivity?.let { next ->
            println("started: ${next.component?.className} ${next.extras?.keySet()?.associateWith { next.extras?.get(it) }}")
            show(next.component!!.className, next)
        }
    }

    /** Starts the activity as Android does; where the app throws, says where and prints what is on screen so far. */
    private fun show(name: String, intent: Intent) {
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        runCatching {
            controller.setup()
            shadowOf(Looper.getMainLooper()).idle()
        }.onFailure { e ->
            println("stopped: $e")
            e.stackTrace.take(4).forEach { println("    at $it") }
        }
        print(controller.get())
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.name}")
        dump(activity.window.decorView, 0)
    }

    private fun dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id != null || text.isNotEmpty()) println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), if (id != null) depth + 1 else depth)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
