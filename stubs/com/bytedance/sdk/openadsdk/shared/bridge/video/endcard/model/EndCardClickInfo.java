// Stand-in for the Pangle (CSJ) ad SDK's end-card click payload (not served); the app only passes it on.
package com.bytedance.sdk.openadsdk.shared.bridge.video.endcard.model;

public class EndCardClickInfo {
}
