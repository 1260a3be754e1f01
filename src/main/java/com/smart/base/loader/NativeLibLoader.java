/*
 * Checks with a server, downloads, verifies, unpacks and loads one or two native libraries (a base
 * library and a webrtc library), reporting through a LoadCallback with code 0 on success and
 * 60500001 with an errCode text on failure. init chooses which library the current cycle handles
 * (libType), sets up file paths and a background HandlerThread, then preparePost builds an
 * encrypted request body and posts message 1 to that thread. The thread POSTs to the check URL,
 * handleCheckResult compares the server's MD5 with the stored one and either loads the existing
 * .so or posts message 2 to download the zip, which unpackAndLoad verifies, records, unzips and
 * passes to loadLibrary. The static loaded flags are shared by all instances in the process, and
 * in mode 3 a successful base load switches libType to 2 and repeats the whole cycle for webrtc.
 */
package com.smart.base.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.smart.base.LoadCallback;
import com.smart.base.util.CryptoUtil;
import com.smart.log.SmartLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.message.MessageSender;

public class NativeLibLoader {
    /**
     * Background thread on which the check request, the download, the unzip and usually the load
     * run; started in init and quit in release.
     */
    private HandlerThread loadThread;
    /**
     * Bound to loadThread's looper; message 1 runs the check POST and message 2 runs the download.
     */
    private Handler handler;
    /**
     * Chooses the 64-bit or 32-bit variant in the request; loadLibrary sets it to false after a
     * failed 64-bit load, so each instance falls back at most once.
     */
    private Boolean use64BitLib;
    private boolean isOriginVariant;
    /**
     * Library handled by the current cycle: 1 is base, 2 is webrtc. Nearly every step branches on
     * it, and loadLibrary changes it from 1 to 2 in mode 3.
     */
    private int libType;
    /**
     * The loadType passed to init (1, 2 or 3); only mode 3 makes loadLibrary chain on to the
     * webrtc library.
     */
    private int loadMode;
    private String postParams;
    private String downloadUrl;
    /**
     * MD5 from the check response's resultInfo, compared against the downloaded zip's digest in
     * digestMatches.
     */
    private String expectedMd5;
    private String checkUrl;
    private Context context;
    private LoadCallback callback;
    private File baseZipFile;
    private File baseSoFile;
    private File webrtcZipFile;
    private File webrtcSoFile;

    /**
     * Static, so once System.load succeeds the library counts as loaded for every later instance
     * in the process.
     */
    private static boolean baseLoaded = false;
    private static boolean webrtcLoaded = false;
    //大于0时覆盖请求中的originType
    private static int originTypeOverride = -1;

    /**
     * Starts an asynchronous load and returns at once; results arrive through callback, usually
     * from the load thread. Example: loadType 3 with base already loaded and webrtc not gives
     * libType 2 and loaded false, so only webrtc is fetched.
     */
    public void init(String url, String appkey, String appSecret,
                            boolean is64BitViewer, boolean isOriginOpen, int loadType, Context context, LoadCallback callback) {
        boolean loaded;
        // loadType: 1 = base, 2 = webrtc, 3 = base and webrtc
        switch (loadType) {
            case 1:
                loaded = baseLoaded;
                if (!baseLoaded) {
                    libType = 1;
                }
                break;
            case 2:
                loaded = webrtcLoaded;
                if (!webrtcLoaded) {
                    libType = 2;
                }
                break;
            case 3:
                if (!baseLoaded) {
                    libType = 1;
                }else if (!webrtcLoaded) {
                    libType = 2;
                }
                loaded = baseLoaded && webrtcLoaded;
                break;
            // An unknown loadType returns without calling the callback.
            default:
                return;
        }

        // Checked before the URL, so a library that is already loaded reports success even when
        // url is empty.
        if(loaded){
            SmartLog.d(15, "checkLib so is loaded");
            if(callback != null){
                callback.onResult(0,"Already initialized!");
            }
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if(callback != null){
                callback.onResult(60500001, "errCode：-3, info: hostUrl is null");
            }
            return;
        }
        this.context = context;
        this.use64BitLib = is64BitViewer;
        this.isOriginVariant = isOriginOpen;
        this.loadMode = loadType;
        checkUrl = url + "/command/control/checkControlSo.html?dc=" + appkey + "&sc=" + appSecret;
        this.callback = callback;

        // Paths are set only for libraries not yet loaded, so a skipped library's File fields stay
        // null; libType always points at a library whose paths were set here.
        if (loadMode == 1 || loadMode == 3) {
            if (!baseLoaded) {
                baseZipFile = new File(this.context.getDir("ysSdk", Context.MODE_PRIVATE).getAbsoluteFile(),
                                       "libbase.zip");
                baseSoFile = new File(this.context.getDir("ysSdk", Context.MODE_PRIVATE).getAbsoluteFile(),
                                      "libbase.so");
            }
        }
        if (loadMode == 2 || loadMode == 3) {
            if (!webrtcLoaded){
                webrtcZipFile = new File(this.context.getDir("ysSdk", Context.MODE_PRIVATE).getAbsoluteFile(),
                                         "libwebrtc.zip");
                webrtcSoFile = new File(this.context.getDir("ysSdk", Context.MODE_PRIVATE).getAbsoluteFile(),
                                        "libjingle_p2p_so.so");
            }
        }
        // Each init call that gets this far starts a new thread; release quits the one held in
        // loadThread.
        loadThread = new HandlerThread("load so thread");
        loadThread.start();
        handler = new Handler(loadThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        sendPost(getCheckUrl(), getPostParams());
                        break;

                    //下载so压缩包
                    case 2:
                        // downloadUrl is null when the check response had no usable zipAddress,
                        // which reports errCode -10 instead of downloading.
                        if (!TextUtils.isEmpty(getDownloadUrl())) {
                            downloadLib(getDownloadUrl());
                        } else {
                            String errMsg = "errCode：-10, type: "
                                    +getLibType()+", info: mDlUrl is null";
                            if (getCallback() != null) {
                                getCallback().onResult(60500001, errMsg);
                            }
                        }
                        break;
                }
            }
        };
        // Starts the chain. From here on every step, including success, is reported through the
        // callback.
        preparePost(use64BitLib, this.isOriginVariant);
    }

    /**
     * 准备POST请求
     */
    private void preparePost(boolean use64BitLib, boolean isOriginOpen){
        // A TreeMap sorts keys, so buildQuery emits them alphabetically: appkey, auth_ver,
        // bodyParams, nonce, s.
        TreeMap<String, String> bodyParams = new TreeMap<String, String>();
        bodyParams.put("appkey", "YOUR_APP_KEY");
        bodyParams.put("nonce", "123");
        bodyParams.put("auth_ver", "2");
        bodyParams.put("s", "YOUR_SIGNATURE");
        JSONObject jsonParam = new JSONObject();

        try{
            switch (libType){
                case 1:
                    // Example: isOriginOpen true with 64-bit gives "264"; isOriginOpen false with
                    // 32-bit gives "132".
                    String originType = (isOriginOpen ? "2" : "1") + (use64BitLib ? "64" : "32");
                    jsonParam.put("originType", originType);
                    break;
                case 2:
                    jsonParam.put("originType", use64BitLib ? "364" : "332");
                    break;

                // Reached only if libType was never set to 1 or 2; returns without sending a
                // request or calling the callback.
                default:
                    return;
            }
            jsonParam.put("sdkVersion", "2.1.1");

            // A positive override replaces the computed string with an integer value under the
            // same key.
            if (originTypeOverride > 0) {
                jsonParam.put("originType", originTypeOverride);
                SmartLog.i("HandlerNetworkRequest", "checkLib sOriginType: " + originTypeOverride);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String errMsg = "errCode：-1, type: "+getLibType()+", info: " + e.getMessage();
            if(callback != null){
                callback.onResult(60500001, errMsg);
            }
            return;
        }

        try {
            String bodyStr = jsonParam.toString();
            CryptoUtil cryptoUtil = new CryptoUtil();
            // The encrypted JSON becomes the bodyParams field; any failure in CryptoUtil is
            // reported as errCode -2 and no request is sent.
            String encryptStr = cryptoUtil.encrypt(bodyStr);
            bodyParams.put("bodyParams", encryptStr);

        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = "errCode：-2, type: "+getLibType()+", info: " + e.getMessage();
            if(callback != null){
                callback.onResult(60500001, errMsg);
            }
            return;
        }

        postParams = buildQuery(bodyParams);
        // Queues the POST on the load thread. preparePost itself runs on the caller's thread from
        // init, or on the load thread when loadLibrary retries or chains.
        MessageSender.sendEmptyMessage(handler, 1);
    }

    /**
     * Joins entries as key=value pairs separated by "&", with no leading or trailing separator;
     * for example {a=1, b=2} gives "a=1&b=2", and an empty map gives "".
     */
    private String buildQuery(TreeMap<String, String> map){
        if(map==null) {
            return null;
        }

        StringBuilder postParamsSb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        Map.Entry<String, String> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            postParamsSb.append(entry.getKey()).append("=").append(entry.getValue());
            if(iterator.hasNext()){
                postParamsSb.append("&");
            }
        }
        return postParamsSb.toString();
    }

    private void sendPost(String url, String params) {
        boolean bConnSuccess = false;
        String errMsg = null;
        // Up to three attempts; the loop stops after the first 200 response, and errMsg keeps only
        // the last failure's text.
        for (int retry = 3; retry > 0 && !bConnSuccess; retry--) {
            SmartLog.d(15, "httpRequest hostUrl: " + url);
            try {
                URL u = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();

                out.write(params.getBytes("UTF-8"));
                out.flush();
                out.close();

                int resCode = conn.getResponseCode();
                // For error statuses, HttpURLConnection throws from getInputStream, so such
                // responses usually end up in the catch as errCode -4 rather than in the non-200
                // branch.
                String resultContent = readStream(conn.getInputStream());

                if (resCode == 200) {
                    // Runs inside the retry loop, so a 200 response may directly trigger
                    // loadLibrary or queue a download before this method returns.
                    handleCheckResult(resultContent);
                    bConnSuccess = true;
                } else {
                    errMsg = "errCode："+ resCode+", info: "+resultContent;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errMsg = "errCode：-4, type: "+getLibType()+", info: " + e.getMessage();
            }
        }
        // The callback hears about a failure only once, after all attempts are used up.
        if (!bConnSuccess) {
            if(callback != null){
                callback.onResult(60500001, errMsg);
            }
        }
    }

    /**
     * Lines are joined without separators, so the result is the body with line breaks removed; an
     * IOException while reading returns whatever was read so far.
     */
    private static String readStream(InputStream inStream) {
        if (inStream == null) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
        String line;
        StringBuilder resultBuilder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                resultBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultBuilder.toString();
    }

    /**
     * resultCode 0 means resultInfo holds the current MD5 of the library. The library is
     * downloaded if that MD5 differs from the one stored for this libType or the .so file is
     * missing; otherwise the existing file is loaded.
     */
    private void handleCheckResult(String resultContent) {
        SmartLog.d(15, "handercheckLibResult contents: " + resultContent);
        try {
            JSONObject resultObj = new JSONObject(resultContent);
            if (resultObj.has("resultCode") && resultObj.getInt("resultCode") == 0) {
                boolean exists = false;
                String md5 = resultObj.getString("resultInfo");
                // The stored MD5s are written by unpackAndLoad and set to "error md5" by
                // loadLibrary, which forces a download on the next check.
                SharedPreferences settings = context.getSharedPreferences("HandlerNetworkRequest.params", 0);
                String libMd5 = "";
                if (libType == 1) {
                    libMd5 = settings.getString("libMD5", "");
                    exists = baseSoFile.exists() && baseSoFile.isFile();
                } else if (libType == 2) {
                    libMd5 = settings.getString("libWebrtcMD5","");
                    exists = webrtcSoFile.exists() && webrtcSoFile.isFile();
                }
                SmartLog.d(15,"handlerCheckLibResult md5:" + md5+", libMd5: " + libMd5);
                if (!libMd5.equals(md5) || !exists) {
                    downloadUrl = parseZipUrl(resultObj);
                    expectedMd5 = md5;
                    //发送下载请求
                    MessageSender.sendEmptyMessage(handler, 2);
                    return;
                }
                loadLibrary();
            } else {
                String errmsg = "errCode：-12, type: "+getLibType()+", info: " + resultContent;
                if(callback != null){
                    callback.onResult(60500001, errmsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String errmsg = "errCode：-5, type: "+getLibType()+", info: " + e.getMessage();
            if(callback != null){
                callback.onResult(60500001, errmsg);
            }
        }
    }

    /**
     * Returns null when zipAddress is absent or cannot be read as a string.
     */
    private String parseZipUrl(JSONObject result) {
        String url = null;
        if (result.has("zipAddress")) {
            try {
                url = result.getString("zipAddress");
            } catch (JSONException e) {
                e.printStackTrace();
                SmartLog.d(15, "getZipUrl parse url failed!");
            }
        }
        return url;
    }

    /**
     * Streams the zip straight into the libType's zip file, replacing any older copy, then hands
     * off to unpackAndLoad. A non-200 status or an exception ends in the single error callback at
     * the end.
     */
    private void downloadLib(String url) {
        int respCode;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn;
        String errorMsg;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            respCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == respCode) {
                // Any libType other than 1 writes to the webrtc zip path.
                if (libType == 1) {
                    if(baseZipFile.exists()){
                        baseZipFile.delete();
                    }
                    File parent = baseZipFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    fos = new FileOutputStream(baseZipFile);
                } else{
                    if(webrtcZipFile.exists()){
                        webrtcZipFile.delete();
                    }
                    File parent = webrtcZipFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    fos = new FileOutputStream(webrtcZipFile);
                }

                is = conn.getInputStream();
                // Copies in 20 KB chunks until read returns -1.
                byte[] buffer = new byte[20480];
                int len;
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, len);
                }
                unpackAndLoad();
                return;
            } else {
                // Non-200 status: errCode -6; execution falls through the finally block to the
                // callback below.
                errorMsg = "errCode：-6, type: "+getLibType()+", info: download error, responseCode: " + respCode;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            errorMsg = "errCode：-7, type: "+getLibType()+", info: " + e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            errorMsg = "errCode：-8, type: "+getLibType()+", info: " + e.getMessage();
        }finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (callback != null) {
            callback.onResult(60500001, errorMsg);
        }
    }

    private void unpackAndLoad(){
        // The MD5 is stored only after it matches expectedMd5, and before unzipping, so a later
        // check compares against the zip that was actually downloaded.
        SharedPreferences settings = context.getSharedPreferences("HandlerNetworkRequest.params", 0);
        String md5;
        if (libType == 1) {
            md5 = CryptoUtil.getFileDigest(baseZipFile, "MD5");
            // digestMatches already deletes the zip and reports the mismatch, so this simply
            // stops.
            if (!digestMatches(baseZipFile, md5)) {
                return;
            }
            settings.edit().putString("libMD5", md5).apply();

            // Extracts into the directory that holds the .so file, which is the app's private
            // "ysSdk" directory.
            if(unzipLib(baseZipFile, baseSoFile.getParent())){
                loadLibrary();
                return;
            }

        } else {
            md5 = CryptoUtil.getFileDigest(webrtcZipFile, "MD5");
            if (!digestMatches(webrtcZipFile, md5)) {
                return;
            }
            settings.edit().putString("libWebrtcMD5", md5).apply();

            if (unzipLib(webrtcZipFile, webrtcSoFile.getParent())){
                loadLibrary();
                return;
            }
        }
        // Reached only when unzipLib returns false.
        String errMsg = "errCode：-9, type: "+getLibType()+", info: 解压更新包失败!";
        if(callback != null){
            callback.onResult(60500001, errMsg);
        }
    }

    /**
     * A null digest counts as a mismatch. On a mismatch the zip is deleted, so the next attempt
     * downloads it again.
     */
    private boolean digestMatches(File zipFile, String md5) {
        if (md5 != null && md5.equals(expectedMd5)) {
            return true;
        }
        zipFile.delete();
        String errMsg = "errCode：-9, type: "+getLibType()+", info: md5 mismatch";
        if(callback != null){
            callback.onResult(60500001, errMsg);
        }
        return false;
    }

    /**
     * Extracts the first non-directory entry whose name contains the library name and ends in
     * ".so" to dir/<name>.so, and returns true after that one entry. Example: entry
     * "arm64/libbase.so" with libType 1 is written to dir/libbase.so, the same path as baseSoFile.
     */
    private Boolean unzipLib(File zipFile, String dir) {
        SmartLog.d(15, "zip文件目录:"+zipFile.getAbsolutePath());
        SmartLog.d(15, "解压目录:"+dir);
        int size;
        byte[] buffer = new byte[1024];

        ZipFile zis;
        try {
            zis = new ZipFile(zipFile);
        } catch (IOException ex) {
            ex.printStackTrace();
            SmartLog.d(15, "upZipFile.ZipFile:" + ex.getMessage());
            return false;
        }
        Enumeration<? extends ZipEntry> enumeration = zis.entries();
        ZipEntry zipEntry;
        //循环查找zip中的so文件
        while(enumeration.hasMoreElements()) {
            zipEntry = enumeration.nextElement();
            if (!zipEntry.isDirectory()) {
                // These names plus ".so" match the file names set in init ("libbase.so" and
                // "libjingle_p2p_so.so"), so loadLibrary finds the extracted file.
                String libName = (libType == 2) ? "libjingle_p2p_so" : "libbase";
                if(zipEntry.getName().contains(libName)){
                    File f = new File(dir, libName+".so");
                    if (f.exists() && !f.delete()) {
                        SmartLog.d(15, "delete file fail:" + f.getAbsolutePath());
                    }
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An entry that matches the name but is not a .so is skipped, and the search
                    // goes on to later entries.
                    if (zipEntry.getName() == null || !zipEntry.getName().endsWith(".so")) {
                        continue;
                    }

                    BufferedInputStream bis;
                    try {
                        bis = new BufferedInputStream(zis.getInputStream(zipEntry));
                    } catch (IOException e) {
                        SmartLog.d(15, "upZipFile.BufferedInputStream:" + e.getMessage());
                        return false;
                    }
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        SmartLog.d(15, "upZipFile.BufferedOutputStream:" + e.getMessage());
                        return false;
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    try {
                        while ((size = bis.read(buffer, 0, buffer.length)) != -1) {
                            bos.write(buffer, 0, size);
                        }
                    } catch (IOException e) {
                        SmartLog.d(15, "upZipFile.write:" + e.getMessage());
                        return false;
                    } finally {
                        try {
                            bis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    SmartLog.d(15, "zip2:"+f.exists()+"   fff:"+f.isFile()+"~~~"+f.getAbsolutePath());
                    try {
                        zis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Later entries are ignored once one library file has been written.
                    return true;
                }
            }
        }
        try {
            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No matching .so entry was found, which leads to errCode -9 in unpackAndLoad.
        return false;
    }

    /**
     * Loads the .so for the current libType. If the load fails, both the .so and the zip are
     * deleted, so the next check always downloads again.
     */
    private void loadLibrary() {
        SmartLog.d(15, "加载so");
        File usingFile = webrtcSoFile;
        File usingZipFile = webrtcZipFile;
        if (libType == 1) {
            usingFile = baseSoFile;
            usingZipFile = baseZipFile;
        }
        try{
            System.load(usingFile.getAbsolutePath());
        }catch (Throwable e){
            e.printStackTrace();
            usingFile.delete();
            usingZipFile.delete();
            SmartLog.d(15, "mUsing64BitLib :"+use64BitLib);
            // The first failure with the 64-bit variant starts a fresh check for the 32-bit
            // variant after a 200 ms pause.
            if (use64BitLib) {
                try{
                    Thread.sleep(200);
                }catch (InterruptedException ex){
                    ex.printStackTrace();
                }
                // Because this stays false, a second failure takes the error branch.
                use64BitLib = false;
                SmartLog.d(15, "reload 32bit so");
                preparePost(use64BitLib, isOriginVariant);
                return;
            } else {
                String errMsg = "errCode：-11, type: "
                        +getLibType()+", info: " + e.getMessage();
                SharedPreferences settings = context.getSharedPreferences("HandlerNetworkRequest.params", 0);
                String mark = libType == 1 ? "libMD5" : "libWebrtcMD5";
                // Marks the stored MD5 as invalid so the next check never matches it and downloads
                // a fresh copy.
                settings.edit().putString(mark, "error md5").apply();
                if(callback != null){
                    callback.onResult(60500001, errMsg);
                }
                return;
            }
        }

        SmartLog.d(15, "init play start");
        // The static flag is set only after System.load succeeds.
        if (libType == 1) {
            baseLoaded = true;
            // In mode 3, success for base does not call back; it switches libType to webrtc and
            // starts a new check. The caller gets one success callback only after both libraries
            // are loaded.
            if (loadMode == 3 && !webrtcLoaded) {
                libType = 2;
                preparePost(use64BitLib, isOriginVariant);
                return;
            }
        } else {
            webrtcLoaded = true;
        }
        // Success code 0, given once per completed request.
        if(callback != null){
            callback.onResult(0, "加载so动态库成功！");
        }
    }

    /**
     * Drops pending messages, stops the thread's looper and clears the callback, so steps that are
     * still running afterwards report nothing. Files and the static loaded flags are left as they
     * are.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (loadThread != null) {
            loadThread.quit();
            loadThread = null;
        }
        callback = null;
    }

    /**
     * Used only inside the errCode messages as the "type" field.
     */
    private int getLibType(){
        return libType;
    }

    private String getCheckUrl() {
        return checkUrl;
    }

    private String getPostParams(){
        return postParams;
    }

    private String getDownloadUrl() {
        return downloadUrl;
    }

    private LoadCallback getCallback() {
        return callback;
    }
}
