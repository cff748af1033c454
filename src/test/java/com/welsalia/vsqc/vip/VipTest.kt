/*
 * Covers the paid and account screens. These are the VIP page with its goods grid, its unpaid pay
 * click and the discount dialog on back, and the settings page for logged-out, VIP and plain
 * users. They also include the account page's log-out confirmation, the login page's channels and
 * request code, the sample page's VIP button, and the title click that runs a countdown dialog and
 * a reward video. User and VIP state are set through AhzyLib, and reset turns VIP off after each
 * test. next builds whichever activity was started last, page reads the fragment a
 * FragmentAttachActivity hosts, and hosted reads the fragment class name from an intent.
 */
package com.welsalia.vsqc.vip

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import org.robolectric.RuntimeEnvironment
import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.DialogFreeBinding
import com.welsalia.vsqc.ui.act.AccountAct
import com.welsalia.vsqc.ui.act.BuyAct
import com.welsalia.vsqc.ui.act.FeedAct
import com.welsalia.vsqc.ui.act.FragmentAttachActivity
import com.welsalia.vsqc.ui.act.MainAct
import com.welsalia.vsqc.ui.act.SampleAct
import com.welsalia.vsqc.ui.act.SettingAct
import com.welsalia.vsqc.ui.act.TitleClickHandler
import com.welsalia.vsqc.ui.act.TitleDtoClickAction
import com.welsalia.vsqc.ui.act.WeChatLoginAct
import com.welsalia.vsqc.ui.dto.RyLjTitleDTO
import com.welsalia.vsqc.ui.vm.UserStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Undoes a test's VIP. */
    @After
    fun reset() {
        AhzyLib.setVip(false)
    }

    private fun idle(ms: Long = 50) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Builds the activity the app asked for last (from [from], else the Application). */
    private fun next(from: Activity? = null): Activity {
        // With from set, reads that activity's queue. If it is empty, or from is null, falls back
        // to the Application's queue, and !! fails the test when nothing was started.
        val intent = (from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> Activity.page() =
        (this as FragmentAttachActivity).supportFragmentManager.findFragmentById(android.R.id.content) as T

    private fun hosted(intent: Intent) = intent.getStringExtra(Router.EXTRA_FRAGMENT)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun vipPageListsGoodsPaysUnpaidAndBackOffersTheDiscount() {
        BuyAct.start(app, true) // as the guide opens it
        val act = next()
        val page = act.page<BuyAct>()
        // The goods grid uses 3 columns with one item decoration and holds 3 goods. The banner has
        // 2 pages, and the protocol text is set.
        val grid = page.mViewBinding.recyclerView
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(1, grid.itemDecorationCount)
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals(2, page.mViewBinding.topBanner.adapter.realCount)
        assertTrue(page.mViewBinding.protocol.text.isNotEmpty())

        // No payment completes here, so the pay click toasts and VIP stays off.
        page.mViewBinding.btnPay.performClick()
        assertEquals("支付未完成", toast())
        assertFalse(AhzyLib.isVip(app))

        // Back shows the discount dialog instead of finishing. idle() lets it appear.
        act.onBackPressed()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // 30.0 − 12.0
        assertEquals("￥18.00 立即开通", text(dialog.window!!.decorView, R.id.tv_jiage))
        assertFalse(act.isFinishing)
        // Closing the offer opens MainAct, and only then does the VIP page finish.
        dialog.findViewById<View>(R.id.img_close).performClick()
        assertEquals(MainAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test
    fun backWithoutAnOfferLeaves() {
        BuyAct.start(app, false)
        val plain = next()
        // reducedGood() returns a LiveData the test can set. With no offer, back finishes at once.
        plain.page<BuyAct>().viewModel.reducedGood().value = null
        plain.onBackPressed()
        assertTrue(plain.isFinishing)
    }

    @Test
    fun failedLoadToastsAndCloses() {
        BuyAct.start(app, false)
        val act = next()
        // Calls the load callback directly with false, as when the goods fail to load.
        act.page<BuyAct>().onGoodInfoLoaded(false)
        assertEquals("加载商品信息失败，请稍后再试", toast())
        assertTrue(act.isFinishing)
    }

    private fun settings(): Activity {
        SettingAct.start(app, false)
        return next()
    }

    @Test
    fun settingsNotLoggedInAndRows() {
        val act = settings()
        val b = act.page<SettingAct>().binding
        assertEquals("立即登录", b.tvUserName.text.toString())
        assertEquals("开通解锁所有滤镜，去除所有广告", b.textView7.text.toString())
        assertEquals("V1.0.0", b.tvVersion.text.toString())
        // Rows are found by position in llVip's parent: index 5 is the account row and index 6 the
        // version check. Reordering the layout breaks these lookups.
        val rows = (b.llVip.parent as ViewGroup)
        val account = rows.getChildAt(5)
        assertEquals(View.GONE, account.visibility)

        b.linearLayoutCompat.performClick()
        // The login row starts WeChatLoginAct for a result.
        assertEquals(WeChatLoginAct::class.java.name, shadowOf(act).nextStartedActivityForResult.intent.component!!.className)
        b.llVip.performClick()
        assertEquals(BuyAct::class.java.name, hosted(shadowOf(act).nextStartedActivity))
        rows.getChildAt(6).performClick()
        assertEquals("已是最新版本", toast())
        b.imgBack.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun settingsLoggedInVipShowsNameAndExpiryAndAccountRow() {
        // The user is saved before the page opens, so the page shows it from creation.
        AhzyLib.saveUser(app, User("user1", "小明", null, "2027-03-09 23:59:59", true))
        val act = settings()
        val b = act.page<SettingAct>().binding
        assertEquals("小明", b.tvUserName.text.toString())
        // The expiry's first ten characters: the date.
        assertEquals("已享全部特权, 于2027-03-09到期", b.textView7.text.toString())
        val account = (b.llVip.parent as ViewGroup).getChildAt(5)
        assertEquals(View.VISIBLE, account.visibility)
        account.performClick()
        assertEquals(AccountAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        // A signed-in user without nickname and VIP: the user name and the offer.
        AhzyLib.saveUser(app, User("user1", null, null, null, false))
        // Setting oUser pushes the changed user to the page, and idle() lets its observers run.
        // With no nickname the user id is shown, and without VIP the offer text returns.
        act.page<SettingAct>().viewModel.oUser.value = AhzyLib.getUserInfo(app)
        idle()
        assertEquals("user1", b.tvUserName.text.toString())
        assertEquals("开通解锁所有滤镜，去除所有广告", b.textView7.text.toString())
    }

    /**
     * Clicks the row, presses the positive button of the latest AlertDialog and idles so its work
     * completes.
     */
    private fun confirm(act: AccountAct, row: View) {
        row.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun accountLogOutAndNotLoggedInBranch() {
        AhzyLib.saveUser(app, User("user1", "小明", null, null, false))
        val act = Robolectric.buildActivity(AccountAct::class.java).setup().get()
        // Confirming on setting2 logs out. It toasts, clears both AhzyLib's login and UserStore,
        // and finishes.
        confirm(act, act.vb.setting2)
        assertEquals("退出成功", toast())
        assertFalse(AhzyLib.isLoggedIn(app))
        assertNull(UserStore.userInfo.value)
        assertTrue(act.isFinishing)

        // Not logged in: confirming does nothing.
        ShadowToast.reset()
        val again = Robolectric.buildActivity(AccountAct::class.java).setup().get()
        confirm(again, again.vb.setting1)
        assertNull(toast())
        assertFalse(again.isFinishing)
    }

    @Test
    fun loginWithChannelsSignsInAndAnswersUnder1102() {
        val host = Robolectric.buildActivity(FeedAct::class.java).setup().get()
        // runCatching keeps the exception that an empty channel list raises.
        val error = runCatching { WeChatLoginAct.launchLogin(host, emptyList()) }.exceptionOrNull()!!
        assertEquals("loginTypeList must not empty", error.message)

        // With the default channels the QQ button is shown, and the login page is started for a
        // result under 1102.
        WeChatLoginAct.launchLogin(host)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1102, started.requestCode)
        val login = Robolectric.buildActivity(WeChatLoginAct::class.java, started.intent).setup().get()
        val b = login.mViewBinding
        assertEquals(View.VISIBLE, b.btnQq.visibility)
        // A WeChat login shows the placeholder user name and sets RESULT_OK.
        b.btnWechat.performClick()
        assertEquals("微信用户", b.tvUser.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // With only QQ listed, the WeChat button is hidden.
        WeChatLoginAct.launchLogin(host, listOf(LoginChannel.QQ))
        val qq = Robolectric.buildActivity(WeChatLoginAct::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        assertEquals(View.GONE, qq.mViewBinding.btnWechat.visibility)
    }

    @Test
    fun sampleVipButtonAndBack() {
        SampleAct.start(app, RyLjTitleDTO("示例", SampleAct::class.java))
        val act = next()
        // Without VIP the button opens the VIP page and shows a dialog, and the sample page stays
        // open.
        act.page<SampleAct>().mViewBinding.btnVip.performClick()
        idle()
        assertEquals(BuyAct::class.java.name, hosted(shadowOf(act).nextStartedActivity))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(act.isFinishing)

        AhzyLib.setVip(true)
        // With VIP the same button finishes the page.
        act.page<SampleAct>().mViewBinding.btnVip.performClick()
        assertTrue(act.isFinishing)

        SampleAct.start(app, RyLjTitleDTO("示例", SampleAct::class.java))
        val other = next()
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }

    @Test
    fun titleClickCountsDownThenOpensTheTarget() {
        val act = Robolectric.buildActivity(FeedAct::class.java).setup().get()
        val dto = RyLjTitleDTO("我的作品", AccountAct::class.java)
        // Without VIP the click shows a dialog whose countdown drops by one per second of looper
        // time.
        TitleClickHandler(act).onTitleClick(dto)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Reads the countdown through the data binding of the dialog's content view.
        val b = DataBindingUtil.getBinding<DialogFreeBinding>(dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        val shown = mutableListOf(b.tvCountDown.text.toString())
        // Three one-second steps give 3, 2, 1, 0, and one second more closes the dialog.
        repeat(3) { idle(1000); shown += b.tvCountDown.text.toString() }
        assertEquals(listOf("3", "2", "1", "0"), shown)
        idle(1000)
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(act).nextStartedActivity) // the reward video plays: nothing opens before its end
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() // watched
        assertEquals(AccountAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        // Closing stops the countdown: nothing opens.
        TitleClickHandler(act).onTitleClick(dto)
        idle()
        // Closing at once and then idling 5 s of looper time starts nothing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.img_close).performClick()
        idle(5000)
        assertNull(shadowOf(act).nextStartedActivity)

        // VIP opens the target at once.
        AhzyLib.setVip(true)
        // With VIP the target starts at once, with no dialog and no idle.
        TitleClickHandler(act).onTitleClick(dto)
        assertEquals(AccountAct::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        // A title's link opens as a web page.
        val main = Robolectric.buildActivity(MainAct::class.java).get()
        // The action is invoked as a function. With a link set, it starts an intent whose data is
        // that link.
        TitleDtoClickAction(RyLjTitleDTO("官网", SampleAct::class.java, "https://example.com/a"), main)()
        assertEquals("https://example.com/a", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun feedListsTitlesAndOpensThem() {
        // VIP on, so a title opens its target directly.
        AhzyLib.setVip(true)
        val act = Robolectric.buildActivity(FeedAct::class.java).setup().get()
        // The title list is the first child of the content view's first child, so its position in
        // the layout matters.
        val list = (act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf("示例", "贴纸中心", "我的作品"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        list.getChildAt(0).performClick()
        assertEquals(SampleAct::class.java.name, hosted(shadowOf(act).nextStartedActivity))
    }
}
