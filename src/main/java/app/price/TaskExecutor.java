package app.price;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池：图片加载、apk下载等不在主线程执行的任务
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * A cached pool reuses idle threads and starts a new one whenever all are busy, so the number
     * of concurrent tasks has no cap.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
