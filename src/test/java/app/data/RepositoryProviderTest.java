package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import callback.PublicCallback;

import com.smart.oem.client.bean.LoginRes;
import com.smart.oem.client.bean.UserDataRes;
import com.smart.oem.client.net.ClientApi;
import com.smart.oem.client.net.RequestBodies;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RepositoryProviderTest {
    private final BackendStandIn standIn = new BackendStandIn();
    private final RepositoryProvider repository = RepositoryProvider.getRepository();

    @Before
    public void pointAtStandIn() throws Exception {
        standIn.start();
        AppConfig.BASEURL = standIn.url();
        // The same url without its last character.
        AppConfig.openApiHost = standIn.url().substring(0, standIn.url().length() - 1);
        // Rebuilds the Retrofit client, so the new base url is used; clients built earlier would
        // still point at the old host.
        ApiClientManager.getInstance().reSetRetrofitClient();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Records which callback a call ended in: "success", "fail <code>" or "error". */
    private static class Outcome<T> extends PublicCallback<T> {
        final AtomicReference<String> result = new AtomicReference<>();
        T data;

        @Override
        public void onSuccess(T t) {
            data = t;
            result.set("success");
        }

        @Override
        public void onFail(String msg, int code) {
            result.set("fail " + code);
        }

        @Override
        public void onError(Throwable throwable) {
            result.set("error");
        }

        @Override
        public void codeHandle(int code) {
            // Records the code from codeHandle, so a test can tell it apart from onFail.
            result.set("code " + code);
        }

        String await() throws InterruptedException {
            // Polls for up to 200 × 50 ms, about 10 s. Each round idles the main looper, so
            // callbacks posted to the main thread run under Robolectric; the result is null on
            // timeout.
            for (int i = 0; i < 200 && result.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            return result.get();
        }
    }

    private Outcome<LoginRes> login(String pwd) throws InterruptedException {
        Outcome<LoginRes> outcome = new Outcome<>();
        repository.rxSubscribe(repository.getService(ClientApi.class)
                .loginPwd("ua", RequestBodies.loginPwd(BackendStandIn.PHONE, pwd)), outcome);
        outcome.await();
        return outcome;
    }

    @Test
    public void codeZeroReachesOnSuccessAndOtherCodesReachOnFail() throws Exception {
        assertEquals("success", login(BackendStandIn.PASSWORD).result.get());
        // Any wrong password must arrive at onFail with the server's code, not at onError.
        assertEquals("fail " + BackendStandIn.CODE_LOGIN_FAIL, login("wrong1234").result.get());
    }

    @Test
    public void code401RefreshesTheTokenAndRetries() throws Exception {
        LoginRes res = login(BackendStandIn.PASSWORD).data;
        AppConfig.refreshAndSaveData(res.getAccessToken(), res.getRefreshToken());
        // Makes standIn reject the current access token, so the next call gets 401.
        standIn.expireAccessTokens();

        Outcome<UserDataRes> user = new Outcome<>();
        repository.rxSubscribe(repository.getService(ClientApi.class).loginUser(), user);

        // The call must succeed after the refresh, with no error reaching the callback.
        assertEquals("success", user.await());
        assertEquals(BackendStandIn.PHONE, user.data.getMobile());
        // The retry must have stored a new access token.
        assertNotEquals(res.getAccessToken(), AppConfig.accessToken);
        // A request to the refresh endpoint must have been made.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.contains("/auth/refresh-token")));
    }
}
