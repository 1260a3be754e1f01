package sdk.core.decoder;

/**
 * 一次送帧的结果: OK 已送入, PAUSE 解码暂停 (丢弃), 其它为稍后重送.
 */
public enum DecodeResult {
    /**
     * Only OK means the frame was queued; TRY_AGAIN and ERROR leave it unqueued.
     */
    OK, PAUSE, TRY_AGAIN, ERROR
}
