/*
 * Turns Retrofit Observables into callback-style requests and chooses the thread that receives the
 * result: the main thread, an io thread, or the calling thread when blocking. Calls returning a
 * BaseResponse go through createObserver. It maps code 0 to onSuccess, 401 to a token refresh
 * followed by one retry, and other codes to onFail. The Pub variants skip this mapping and hand
 * the raw value to onSuccess. Services come from the shared ApiClientManager, and refreshed tokens
 * are written back through AppConfig.
 */
package app.data;

import android.os.Looper;
import android.text.TextUtils;

import app.util.LogUtils;

import base.EmptyOnClearedListener;

import callback.PublicCallback;

import com.smart.oem.basemodule.base.BaseResponse;
import com.smart.oem.basemodule.bean.TokenRes;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class RepositoryProvider extends EmptyOnClearedListener {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    public final String TAG = "Repository";

    public String contentType = "application/json; charset=utf-8";

    public RepositoryProvider() {
    }

    public static RepositoryProvider getRepository() {
        return INSTANCE;
    }

    /**
     * Asks ApiClientManager.getInstance on each call, so after a reset the next service comes from
     * the new manager.
     */
    public <T> T getService(Class<T> tClass) {
        return ApiClientManager.getInstance().getApiService(tClass);
    }

    public <T> T getServicePub(Class<T> tClass) {
        return ApiClientManager.getInstance().getPubApiService(tClass);
    }

    /**
     * The original call is captured so a 401 can resubscribe it after a refresh. isRefreshToken
     * marks a request that is itself a refresh or a retry after one.
     */
    public final <T> Observer<BaseResponse<T>> createObserver(final boolean isRefreshToken,final Observable<BaseResponse<T>> call, final String tag, final PublicCallback<T> callback) {

        return new Observer<BaseResponse<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<T> response) {
                LogUtils.i(TAG, "createObserver onNext:code" + response.getCode() + "isRefreshToken:" + isRefreshToken);
                // With a null callback the response is only logged.
                if (callback != null) {
                    if (response.getCode() == 0) {
                        callback.onSuccess(response.getResult());
                    } else if (response.getCode()==401){
                        if (isRefreshToken){
                            callback.codeHandle(response.getCode());
                        }else {
                            retryAfterRefresh(RepositoryProvider.this,call,callback);
                        }
                    }else {
                        // Any other code is a failure. An empty or null message is replaced by a
                        // fixed text with code -1.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            callback.onFail(response.getMsg(), response.getCode());
                        } else {
                            callback.onFail("获取数据为空", -1);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(TAG, "createObserver onError");
                // Transport and conversion errors go to onError without any refresh or retry.
                if (callback != null) {
                    callback.onError(e);
                }
                if (e.getLocalizedMessage() != null) {
                    LogUtils.e("http error" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Static bridge that lets the anonymous observer start refreshTokenAndRetry on the given
     * repository.
     */
    public static <T> void retryAfterRefresh(RepositoryProvider repository, Observable<BaseResponse<T>> call, PublicCallback<T> callback) {
        repository.refreshTokenAndRetry(call,callback);
    }

    /**
     * No code check is made: every emitted value reaches onSuccess, and only errors go to onError.
     */
    public final <T> Observer<T> createPubObserver(final Observable<T> call, final String tag, final PublicCallback<T> callback) {
        return new Observer<T>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                if (callback != null) {
                    callback.onSuccess(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
                if (e.getLocalizedMessage() != null) {
                    LogUtils.e("http error" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public final <T> void rxSubscribe(final Observable<BaseResponse<T>> call,final PublicCallback<T> callback) {
        // Defaults to a normal request, so a 401 triggers a refresh.
        rxSubscribe(false,call,callback);
    }

    public final <T> void rxSubscribe(final boolean isRefreshToken, final Observable<BaseResponse<T>> call, final PublicCallback<T> callback) {
        Observer<BaseResponse<T>> observer = createObserver(isRefreshToken,call, "", callback);
        // The request runs on an io thread and callbacks arrive on the Android main thread.
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求api,转发到工作线程
     */
    public final <T> void rxSubscribeBackground(final Observable<BaseResponse<T>> call,final PublicCallback<T> callback) {
        rxSubscribeBackground(false,call,callback);
    }



    /**
     * 请求api,转发到工作线程
     */
    public final <T> void rxSubscribeBackground(final boolean isRefreshToken,final Observable<BaseResponse<T>> call,final PublicCallback<T> callback) {
        Observer<BaseResponse<T>> observer = createObserver(isRefreshToken,call,"",callback);
        // Callbacks arrive on an io thread, not the main thread, so callers must not touch views
        // from them.
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }
    /**
     * 在当前线程同步请求api
     */
    public final <T> void rxSubscribeBackgroundBlocking(final Observable<BaseResponse<T>> call, final PublicCallback<T> callback) {
        rxSubscribeBackgroundBlocking(false,call,callback);
    }

    public final <T> void rxSubscribeBackgroundBlocking(final boolean isRefreshToken, final Observable<BaseResponse<T>> call, final PublicCallback<T> callback) {
        Observer<BaseResponse<T>> observer = createObserver(isRefreshToken,call,"",callback);
        // blockingSubscribe runs the observer on the calling thread and returns only after the
        // call ends. When called off the main thread, this includes any refresh and retry the call
        // starts.
        call.blockingSubscribe(observer);
    }

    /**
     * 请求api,转发到UI线程
     */
    public final <T> void rxSubscribePub(Observable<T> call, final PublicCallback<T> callback) {
        Observer<T> observer = createPubObserver(call, "", callback);
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 刷新token并重新请求链接
     */
    public final <T> void refreshTokenAndRetry(final Observable<BaseResponse<T>> call, final PublicCallback<T> callback){
        // The stored refresh token is sent with isRefreshToken=true. On success the new tokens are
        // stored, then the original call is retried. Refresh and retry run asynchronously on the
        // main thread when started there, otherwise blocking on the current thread. The retry uses
        // isRefreshToken=true, so another 401 goes to codeHandle.
        final boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        // onMain is captured before the refresh starts, so both the refresh and the retry follow
        // the caller's thread mode even though the callbacks below run later.
        subscribeOnCurrent(onMain,true,getService(AuthApi.class).refreshToken(AppConfig.refreshToken),new PublicCallback<TokenRes>(){
            @Override
            public void onError(Throwable throwable) {
                // Refresh errors and failures are logged and passed to the original callback.
                LogUtils.e(TAG,"refreshToken onError");
                callback.onError(throwable);
            }

            @Override
            public void onFail(String msgStr, int code) {
                LogUtils.e(TAG,"refreshToken onFail "+"errorCode:"+code);
                callback.onFail(msgStr, code);
            }

            @Override
            public void onSuccess(TokenRes data) {
                LogUtils.e(TAG,"refreshToken onSuccess");
                AppConfig.refreshAndSaveData(data.getAccessToken(),data.getRefreshToken());
                // Resubscribing the same Retrofit Observable sends the request again, now after
                // the new tokens are stored in AppConfig.
                subscribeOnCurrent(onMain,true,call,callback);
            }

            @Override
            public void codeHandle(int code) {
                // A 401 on the refresh itself arrives here and is handed to the original callback.
                callback.codeHandle(code);
            }
        });

    }

    private <T> void subscribeOnCurrent(boolean onMain, boolean isRefreshToken, Observable<BaseResponse<T>> call, PublicCallback<T> callback) {
        // On the main thread the call is subscribed asynchronously so the thread is not blocked.
        // Elsewhere it blocks, keeping the whole refresh and retry inside the caller's blocking
        // call.
        if (onMain) {
            rxSubscribe(isRefreshToken, call, callback);
        } else {
            rxSubscribeBackgroundBlocking(isRefreshToken, call, callback);
        }
    }

    /**
     * 请求api,无转换过滤,转发到工作线程
     */
    public final <T> void rxSubscribePubBackground(final Observable<T> call, final PublicCallback<T> callback) {
        Observer<T> observer = createPubObserver(call, "", callback);
        // Callbacks arrive on an io thread and receive the raw value with no code handling.
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer);
    }

}
