// Stand-in for the streaming SDK's local mic/camera capture-and-upstream engine: it takes no
// stream, so dispatch() returns false and the caller falls back to PlayHelper.
package com.smart.base.av;

import sdk.core.callback.AvCallback;

public class AvDispatcher {
    public static boolean dispatch(int avType, int state, String configJson, AvCallback callback) {
        return false;
    }
}
