package com.smart.play;

/**
 * 播放观察者 (DataSource.setObserver).
 */
public interface PlayObserver {
}
