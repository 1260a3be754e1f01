package com.smart.play;

/**
 * 解码输入帧: 数据与时间戳.
 */
public class DecoderInputBuffer {
    public byte[] data;
    public long pts;
    public long dts;
    public long discardPts;
    public long discardDts;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }

    public boolean haveData() {
        // Only a null array counts as empty; a zero-length array still counts as data.
        return data != null;
    }

    public void copyFrom(DecoderInputBuffer other) {
        // Shares the array without copying, so both buffers see later writes to it.
        data = other.data;
        pts = other.pts;
        dts = other.dts;
        discardPts = other.discardPts;
        discardDts = other.discardDts;
    }

    public void reset() {
        // Dropping the array makes haveData false; the popped frame is not reused.
        data = null;
        pts = 0;
        dts = 0;
        discardPts = 0;
        discardDts = 0;
    }
}
