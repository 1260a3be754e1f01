package credential;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.smart.oem.client.Constant;
import com.smart.oem.client.bean.AccountBean;
import com.smart.oem.client.room.AppDataBase;

import java.io.UnsupportedEncodingException;

import app.data.AppConfig;
import app.price.Base64Util;
import app.util.LogUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * 本机保存的账号凭证：把当前登录用户的资料、token和密码写回账号库（AppDataBase 的 account 表）
 */
public class CredentialManager {
    private static final CredentialManager INSTANCE = new CredentialManager();

    private CredentialManager() {
    }

    public static CredentialManager getInstance() {
        return INSTANCE;
    }

    /**
     * 用 Constant 中的用户资料和当前 token 更新已保存的账号，保存过的密码保留
     */
    public void update(Context context) {
        // A null password selects the profile-and-token update. An empty userNo makes this a
        // no-op.
        save(context, Constant.userNo, null);
    }

    /**
     * 修改密码后更新已保存账号的密码
     */
    public void updatePwd(Context context, String userNo, String pwd) throws UnsupportedEncodingException {
        // Only the Base64 form of the password is passed on and stored.
        save(context, userNo, Base64Util.encode(pwd));
    }

    @SuppressLint("CheckResult")
    private void save(Context context, String userNo, String encodedPwd) {
        // With a null or empty userNo, nothing is loaded or written.
        if (TextUtils.isEmpty(userNo)) {
            return;
        }
        // Loading and writing run on the io scheduler, so this returns at once. Failures are only
        // logged.
        AppDataBase.getInstance(context).accountDao().loadAll()
                .subscribeOn(Schedulers.io())
                .subscribe(accounts -> {
                    for (AccountBean bean : accounts) {
                        if (!userNo.equals(bean.getUserNo())) {
                            continue;
                        }
                        // A non-null password means a password change: only pwd is set, and
                        // profile and tokens stay as stored.
                        if (encodedPwd != null) {
                            bean.setPwd(encodedPwd);
                        } else {
                            bean.setName(Constant.userName);
                            bean.setMobile(Constant.phoneNum);
                            // A null avatar URL is treated as empty rather than failing the
                            // encode.
                            bean.setAvatar(Base64Util.encode(Constant.headUrl == null ? "" : Constant.headUrl));
                            bean.setAccessToken(AppConfig.accessToken);
                            bean.setRefreshToken(AppConfig.refreshToken);
                        }
                        // The REPLACE insert overwrites the row with the same userNo. blockingGet
                        // keeps the writes in sequence on the io thread.
                        AppDataBase.getInstance(context).accountDao().insert(bean).blockingGet();
                    }
                }, throwable -> LogUtils.i("Credential", "账号更新出错：" + throwable));
    }
}
