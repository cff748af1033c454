/*
 * Drives the app's startup chain under Robolectric. Each pass of the loop builds the activity its
 * intent names, lets the main looper run for a while, then takes the next intent that was started.
 * Once the chain ends, printViews walks the last decor view depth first.
 */
package com.welsalia.vsqc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): Robolectric plays the device. It launches the manifest's launcher
 * activity through the real Application, runs the main looper, follows each activity the app
 * starts, then prints the screen it reached and writes it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Idle time per activity in seconds, read from -Dstart.seconds; a value that is not a
        // number throws here.
        val seconds = System.getProperty("start.seconds", "10").toLong()
        var hops = 0
        // The post-increment caps the chain at ten activities, so screens that keep starting each
        // other still end.
        while (intent != null && hops++ < 10) {
            // This needs an explicit component; an implicit intent started by the app fails here.
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            // Starts made through the activity are checked before starts made through the
            // application context.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
        val root = activity!!.window.decorView
        println("Screen reached: ${activity.javaClass.name}")
        printViews(root, "  ")
        // A view that was never laid out has size 0, which createBitmap rejects, hence the floor
        // of 1 px.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")
    }

    private fun printViews(view: View, indent: String) {
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown) return
        // Only ids with a nonzero package byte are looked up; generated ids have a zero top byte
        // and no resource name.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) " #" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}
