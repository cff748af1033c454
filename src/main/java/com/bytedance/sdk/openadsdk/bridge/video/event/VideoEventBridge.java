/*
 * Turns video playback events into calls on a Bridge. Each method packs its arguments into an
 * ArgsBuilder by slot index and sends them under its own numeric call code, with no result read
 * back. The bridge is chosen once in the constructor and used by every method. Six notifications
 * carry no arguments; the two report methods pass playback details.
 */
package com.bytedance.sdk.openadsdk.bridge.video.event;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;

import v2.ArgsBuilder;

public class VideoEventBridge {

    private final Bridge bridge;

    public VideoEventBridge(Bridge bridge) {
        // Fall back to the shared default bridge when none is supplied
        this.bridge = bridge != null ? bridge : ArgsBuilder.DEFAULT_BRIDGE;
    }

    public void onVideoPause() {
        // A capacity of 0 matches the empty argument list, so only the call code is sent.
        final ArgsBuilder args = ArgsBuilder.create(0);
        bridge.call(121105, args.build(), Void.class);
    }

    public void onVideoStart() {
        final ArgsBuilder args = ArgsBuilder.create(0);
        bridge.call(121101, args.build(), Void.class);
    }

    public void onVideoComplete() {
        final ArgsBuilder args = ArgsBuilder.create(0);
        bridge.call(121104, args.build(), Void.class);
    }

    public void onVideoError() {
        final ArgsBuilder args = ArgsBuilder.create(0);
        bridge.call(121108, args.build(), Void.class);
    }

    public void onVideoResume() {
        final ArgsBuilder args = ArgsBuilder.create(0);
        bridge.call(121103, args.build(), Void.class);
    }

    public void onVideoProgress() {
        final ArgsBuilder args = ArgsBuilder.create(0);
        bridge.call(121102, args.build(), Void.class);
    }

    public void reportVideoState(final boolean buf, final int bufCount, final String first, final int err, final String errMsg) {
        // The count given to create matches the five slots, 0 through 4, filled below.
        final ArgsBuilder args = ArgsBuilder.create(5);
        args.putBoolean(0, buf);
        args.putInt(1, bufCount);
        args.putString(2, first);
        args.putInt(3, err);
        args.putString(4, errMsg);
        bridge.call(121106, args.build(), Void.class);
    }

    public void reportVideoExtras(final boolean buf, final int position, final Bundle extras) {
        final ArgsBuilder args = ArgsBuilder.create(3);
        args.putBoolean(0, buf);
        args.putInt(1, position);
        // The extras Bundle goes in slot 2 as a generic object.
        args.putObject(2, extras);
        bridge.call(121107, args.build(), Void.class);
    }
}
