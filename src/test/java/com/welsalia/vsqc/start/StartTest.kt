/*
 * Drives the app start flow under Robolectric, with time on the main looper advanced by hand.
 * SplashAct, the launcher activity, fills a progress bar and then starts either the guide
 * fragment, hosted in FragmentAttachActivity, or MainAct. The choice depends on a
 * shared-preference flag. runSplash advances the looper in two steps and checks the progress at
 * the first one. host builds FragmentAttachActivity for a captured intent, and hosted reads the
 * fragment it placed in android.R.id.content. Further tests follow the guide's start button to the
 * VIP page and its closing dialog, and check that Router's startFragmentActivity carries the
 * fragment class and its arguments.
 */
package com.welsalia.vsqc.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.rainy.ktx.putSp
import com.rainy.ktx.spGetBoolean
import com.welsalia.base.util.Router
import com.welsalia.vsqc.R
import com.welsalia.vsqc.ui.act.BuyAct
import com.welsalia.vsqc.ui.act.FragmentAttachActivity
import com.welsalia.vsqc.ui.act.MainAct
import com.welsalia.vsqc.ui.act.SplashAct
import com.welsalia.vsqc.ui.act.startFragmentActivity
import com.welsalia.vsqc.ui.fragment.GudeFg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each use reads the Application that Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher activity and lets the splash run to its end; answers the screen it opens. */
    private fun runSplash(): Pair<SplashAct, Intent> {
        // Resolves the MAIN/LAUNCHER activity from the merged manifest, so the next assertion ties
        // the test to the manifest entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashAct::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashAct::class.java, launch).setup().get()
        // Runs the tasks posted within 450 ms of looper time. The splash must show 40% by then and
        // must not have started anything yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(450))
        assertEquals("40%", splash.findViewById<TextView>(R.id.pb_text).text.toString())
        assertEquals(40, splash.findViewById<SeekBar>(R.id.sb_progress).progress)
        assertTrue(shadowOf(splash).nextStartedActivity == null)
        // 700 ms more (1150 ms in all) brings the bar to 100%, and the splash finishes itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals("100%", splash.findViewById<TextView>(R.id.pb_text).text.toString())
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes the intent from the shadow's queue, so callers must use the
        // returned one and not read the queue again.
        return splash to shadowOf(splash).nextStartedActivity
    }

    private fun host(intent: Intent) = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()

    private fun hosted(activity: FragmentAttachActivity) =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)

    @Test
    fun firstRunShowsProgressThenTheGuide() {
        // No flag has been written in this test, so the splash treats it as the first run.
        val (_, next) = runSplash()
        assertEquals(FragmentAttachActivity::class.java.name, next.component!!.className)
        assertEquals(GudeFg::class.java.name, next.getStringExtra(Router.EXTRA_FRAGMENT))
        assertTrue(hosted(host(next)) is GudeFg)
    }

    @Test
    fun laterRunsGoStraightToMain() {
        // Writes the flag before the splash starts, which sends it to MainAct instead of the
        // guide.
        app.putSp("is_frist_anim_in_use_crlip", true)
        val (_, next) = runSplash()
        assertEquals(MainAct::class.java.name, next.component!!.className)
    }

    @Test
    fun guideStoresItsFlagAndOpensTheVipPageAsFromTheGuide() {
        val guide = host(runSplash().second)
        assertFalse(app.spGetBoolean("is_frist_anim_in_use_crlip"))

        // Clicking the start button must set the flag, finish the guide and open the VIP page in
        // that order of checks below.
        guide.findViewById<TextView>(R.id.btn_start).performClick()

        assertTrue(app.spGetBoolean("is_frist_anim_in_use_crlip"))
        assertTrue(guide.isFinishing)
        val vip = shadowOf(guide).nextStartedActivity
        assertEquals(FragmentAttachActivity::class.java.name, vip.component!!.className)
        assertEquals(BuyAct::class.java.name, vip.getStringExtra(Router.EXTRA_FRAGMENT))
        // The from_guide argument marks the VIP page as opened from the guide.
        assertTrue(vip.getBundleExtra(Router.EXTRA_ARGS)!!.getBoolean("from_guide"))

        // Leaving the VIP page (back, then closing its discount offer) goes on to the main screen.
        val vipPage = host(vip)
        assertTrue(hosted(vipPage) is BuyAct)
        // Back on the VIP page shows a dialog instead of leaving. idle() lets it appear before its
        // close button is clicked.
        vipPage.onBackPressed()
        shadowOf(getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_close).performClick()
        assertEquals(MainAct::class.java.name, shadowOf(vipPage).nextStartedActivity.component!!.className)
        assertTrue(vipPage.isFinishing)
    }

    @Test
    fun startFragmentActivityHostsTheFragmentWithItsOptions() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The fragment type is given as a type parameter, and the Bundle becomes the fragment's
        // arguments.
        Router.from(caller).startFragmentActivity<GudeFg>(Bundle().apply { putString("tab", "stickers") })

        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(FragmentAttachActivity::class.java.name, intent.component!!.className)
        val fragment = hosted(host(intent))
        assertTrue(fragment is GudeFg)
        assertEquals("stickers", fragment!!.requireArguments().getString("tab"))
    }
}
