// Stand-in for the Pangle (CSJ) ad SDK's argument set (not served): values by slot index.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int size();

    int intValue(int key);

    boolean booleanValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
