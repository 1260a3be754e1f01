package com.smart.play;

import com.smart.base.StreamHandle;

public interface PlayerErrorListener {
    /**
     * The player argument tells which stream failed when one listener serves several players.
     */
    void onPlayerError(StreamHandle player, int code, String msg);
}
