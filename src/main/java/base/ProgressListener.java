package base;

/**
 * Download progress: total is -1 when the length is unknown.
 */
public interface ProgressListener {
    /**
     * progress is the running total of bytes read, not the size of the last chunk.
     */
    void onProgress(long total, long progress);
}
