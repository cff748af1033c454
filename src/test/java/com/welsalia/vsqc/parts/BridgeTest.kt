/*
 * Unit tests, run under Robolectric, for the video event and end-card bridge wrappers. A Recorder
 * bridge stores each call's code and ValueSet in order, so the tests can read back which code each
 * wrapper method sent and which slot holds each argument. The last test only requires that passing
 * null instead of a bridge does not throw.
 */
package com.welsalia.vsqc.parts

import android.os.Bundle
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.bridge.video.event.EndCardBridge
import com.bytedance.sdk.openadsdk.bridge.video.event.VideoEventBridge
import com.bytedance.sdk.openadsdk.shared.bridge.video.endcard.model.EndCardClickInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** each bridge call sends its event code and its arguments in their slots, through the given bridge or the default one. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {

    private class Recorder : Bridge {
        val calls = ArrayList<Pair<Int, ValueSet>>()
        /**
         * Records every call in order and returns null for any result type.
         */
        override fun <T : Any?> call(code: Int, args: ValueSet, resultType: Class<T>): T? {
            calls.add(code to args)
            return null
        }
    }

    @Test
    fun videoEventsSendTheirCodes() {
        val rec = Recorder()
        val bridge = VideoEventBridge(rec)
        bridge.onVideoStart(); bridge.onVideoProgress(); bridge.onVideoResume()
        bridge.onVideoComplete(); bridge.onVideoPause(); bridge.onVideoError()
        // One code per method, in call order, and none of these events carries arguments.
        assertEquals(listOf(121101, 121102, 121103, 121104, 121105, 121108), rec.calls.map { it.first })
        rec.calls.forEach { assertEquals(0, it.second.size()) }
    }

    @Test
    fun argumentsGoInTheirSlots() {
        val rec = Recorder()
        val bridge = VideoEventBridge(rec)
        bridge.reportVideoState(true, 3, "first", 7, null)
        val extras = Bundle()
        bridge.reportVideoExtras(false, 42, extras)
        val info = EndCardClickInfo()
        EndCardBridge(rec).sendEndCardClick(5, info)
        // A null click info still sends a call; slot 1 of that call reads back as null.
        EndCardBridge(rec).sendEndCardClick(6, null)

        val (stateCode, state) = rec.calls[0]
        assertEquals(121106, stateCode)
        assertEquals(true, state.booleanValue(0))
        assertEquals(3, state.intValue(1))
        assertEquals("first", state.stringValue(2))
        assertEquals(7, state.intValue(3))
        // A null string argument reads back as null from its slot.
        assertNull(state.stringValue(4))

        val (extrasCode, ext) = rec.calls[1]
        assertEquals(121107, extrasCode)
        assertEquals(false, ext.booleanValue(0))
        assertEquals(42, ext.intValue(1))
        // Object slots must hold the very same instance that was passed in.
        assertSame(extras, ext.objectValue(2, Bundle::class.java))

        val (clickCode, click) = rec.calls[2]
        assertEquals(122101, clickCode)
        assertEquals(5, click.intValue(0))
        assertSame(info, click.objectValue(1, EndCardClickInfo::class.java))
        assertNull(rec.calls[3].second.objectValue(1, EndCardClickInfo::class.java))
    }

    @Test
    fun withoutBridgeTheDefaultOneIsUsed() {
        // This test passes as long as neither call throws; it has no assertions.
        VideoEventBridge(null).reportVideoState(false, 0, null, 0, null)
        EndCardBridge(null).sendEndCardClick(1, EndCardClickInfo())
    }
}
