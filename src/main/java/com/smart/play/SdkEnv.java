/*
 * Process-wide SDK setup kept in one eagerly created instance. init starts a background thread
 * that sets the log tag, resolves and creates the log directory, and stores it in the static
 * storagePath, which is null when logs are not written. initState, guarded by syncLock, makes the
 * setup run at most once. initStarting keeps later init calls from starting another thread.
 */
package com.smart.play;

import android.app.Application;
import android.text.TextUtils;

import com.smart.base.stat.SdkEventReporter;
import com.smart.base.debug.DebugConfig;
import com.smart.log.SmartLog;
import sdk.core.util.FileUtils;

import java.io.File;

/**
 * Description:基础环境信息
 */

public class SdkEnv {
    private static final String INTERNAL_VERSION = "2.1.1";
    private static SdkEnv instance = new SdkEnv();
    public static String storagePath = null;

    private byte[] syncLock = new byte[0];

    private SdkEnv() {
    }

    private int initState = 0;

    private volatile boolean initStarting = false;

    public static void initFromThread(SdkEnv env, Application application, int loglevel, boolean isWrite, String path) {
        env.initInternal(application, loglevel, isWrite, path);
    }

    /**
     * Runs on the worker thread. The initState check inside the lock makes any later call return
     * early once setup has finished.
     */
    private void initInternal(Application application, int logLevel, boolean writeLog, String path) {
        synchronized (syncLock) {
            if (initState == 1) {
                return;
            }
            //自定义日志目录的逻辑
            if (!TextUtils.isEmpty(SdkEventReporter.getCustomPath())) {
                if (!TextUtils.isEmpty(path)) {
                    path = SdkEventReporter.getDefaultPath();
                }
                writeLog = true;
            }
            if (writeLog) {
                try {
                    if (path == null) {
                        path = SdkEventReporter.getDefaultPath();
                    }
                    // Strips one trailing slash so the file name joins with a single separator;
                    // for example "/x/logs/" becomes "/x/logs", and the file is then "/x/logs/"
                    // followed by the name.
                    if (path.endsWith("/")) {
                        path = path.substring(0, path.length() - 1);
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String name = FileUtils.getFileName(path);
                    if (!TextUtils.isEmpty(name)) {
                        FileUtils.ensureFile(path + "/" + name);
                    }
                } catch (Exception e) {
                    // A failure is only printed. storagePath still takes the path, and initState
                    // still becomes 1.
                    e.printStackTrace();
                }
            } else {
                path = null;
            }
            storagePath = path;
            SmartLog.i("SdkEnv-j", String.format("Core SDK version:%s-%s", INTERNAL_VERSION, "release"));
            initState = 1;
        }
    }

    public static SdkEnv getInstance() {
        return instance;
    }
    /**
     * Keeps only the low 32 bits of the millisecond clock, so values wrap around and can be
     * negative; compare two of them by their difference rather than by size.
     */
    public int getTimestamp() {
        synchronized (syncLock) {
            return ((int) System.currentTimeMillis());
        }
    }

    /**
     *
     * @param isWrite  是否写本地日志
     * @param path 本地日志目录，null为默认目录
     */
    public synchronized void init(final Application application, final int loglevel, final boolean isWrite, final String path) {

        SmartLog.i("init inited: " + initState + ", mIisStartInitThread: " + initStarting);
        // The method is synchronized, so concurrent calls pass this check one at a time. It
        // returns at once when setup is done or a thread was already started.
        if (initState == 1 || initStarting) {

            return;
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                DebugConfig.setLogTag(path);
                initFromThread(SdkEnv.this, application, loglevel, isWrite, path);
            }
        }).start();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        initStarting = true;

    }

    public String getVersion() {
        return INTERNAL_VERSION;
    }

}
