package threadpool;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Used by FileUploadManager's pool: a task that finds the queue full and every thread busy is
 * logged and dropped; its record keeps its state, so it can be retried from the history screen.
 */
public class RejectHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // Only logs: the task is dropped without running, and the submitter gets no exception.
        Log.e("FileUpload", "upload task rejected, queue size = " + executor.getQueue().size());
    }
}
