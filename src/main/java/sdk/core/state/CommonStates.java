package sdk.core.state;

import com.smart.socket.error.ErrorInfo;

/**
 * 一次播放的共享状态: 会话状态, 控制权, 暂停/停止, 退出码与错误码.
 */
public class CommonStates {

    /**
     * 会话连接状态: 0 初始, 1 重连中, 2 已连接. 每进入一次重连, 重连次数加一.
     */
    public static class SessionState {
        private volatile int state = 0;
        private volatile int reconnectCount = 0;

        public void setState(int newState) {
            // The count rises only on entering state 1; setting 1 again while already reconnecting
            // does not count. 0→1→2→1 gives 2.
            if (newState == 1 && state != 1) {
                reconnectCount++;
            }
            state = newState;
        }

        public int getState() {
            return state;
        }

        public int getReconnectCount() {
            return reconnectCount;
        }
    }

    private final SessionState sessionState = new SessionState();
    /**
     * -1 until a reconnect start time is recorded.
     */
    private volatile long reconnectStartTime = -1L;
    private volatile boolean closed = false;
    private volatile boolean stopped = false;
    private volatile boolean paused = false;
    private volatile boolean hidden = false;
    private volatile boolean interrupted = false;
    /**
     * Control is allowed by default.
     */
    private volatile boolean controllable = true;
    private volatile boolean videoRenderNeeded = false;
    private volatile int exitCode = 0;
    private volatile int errorCode = 0;

    public SessionState getSessionState() {
        return sessionState;
    }

    public void setReconnectStartTime(long time) {
        reconnectStartTime = time;
    }

    /**
     * 连接状态: 有过连接 (已连上或在重连) 时为会话状态, 否则 0.
     */
    public int getConnectState() {
        return sessionState.getState();
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean value) {
        stopped = value;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean value) {
        paused = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public boolean isControllable() {
        return controllable;
    }

    public boolean isVideoRenderNeeded() {
        return videoRenderNeeded;
    }

    public void setExitCode(int code) {
        exitCode = code;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    /**
     * 最近一次错误; 没有错误时为 null.
     */
    public ErrorInfo getErrorInfo() {
        // The code is read once, so the returned object keeps that code even if setErrorCode runs
        // later.
        final int code = errorCode;
        // 0 means no error.
        if (code == 0) {
            return null;
        }
        return new ErrorInfo() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMsg() {
                // The message is just the code as text, e.g. 1003 gives "1003".
                return String.valueOf(code);
            }

            @Override
            public String getMsg(String... args) {
                // Format arguments are ignored.
                return getMsg();
            }
        };
    }
}
