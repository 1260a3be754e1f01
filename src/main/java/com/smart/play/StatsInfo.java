package com.smart.play;

import sdk.core.state.CommonStates;

/**
 * 连接统计信息: 会话与地址.
 */
public class StatsInfo {
    private CommonStates.SessionState sessionState;
    private String token;
    private String gameId;
    private String roomId;
    private String deviceId;
    private String address;

    /**
     * Only the session state is needed up front; token, ids and address are filled in later by the
     * setters.
     */
    public StatsInfo(CommonStates.SessionState sessionState) {
        this.sessionState = sessionState;
    }

    public void setToken(String token) { this.token = token; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setAddress(String address) { this.address = address; }

    public void release() {
        // Drops only the session state reference; the other fields keep their values.
        sessionState = null;
    }
}
