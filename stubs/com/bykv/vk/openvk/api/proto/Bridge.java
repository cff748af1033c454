// Stand-in for the Pangle (CSJ) ad SDK's bridge interface (not served): one call carries an event code and its
// positional arguments.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet args, Class<T> resultType);
}
