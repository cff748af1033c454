/*
 * Sends an end-card click, tagged with its source type, across a Bridge as a two-slot argument
 * list under one fixed call code. The constructor picks the target bridge once.
 */
package com.bytedance.sdk.openadsdk.bridge.video.event;

import com.bykv.vk.openvk.api.proto.Bridge;

import v2.ArgsBuilder;

public class EndCardBridge {

    private final Bridge bridge;

    public EndCardBridge(Bridge bridge) {
        // Fall back to the shared default bridge when none is supplied
        this.bridge = bridge != null ? bridge : ArgsBuilder.DEFAULT_BRIDGE;
    }

    public void sendEndCardClick(final int sourceType, final com.bytedance.sdk.openadsdk.shared.bridge.video.endcard.model.EndCardClickInfo click) {
        final ArgsBuilder args = ArgsBuilder.create(2);
        args.putInt(0, sourceType);
        args.putObject(1, click);
        // Passing Void.class means no result value is read back from the call.
        bridge.call(122101, args.build(), Void.class);
    }
}
