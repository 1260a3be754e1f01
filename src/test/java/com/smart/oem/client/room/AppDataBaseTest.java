package com.smart.oem.client.room;

import static org.junit.Assert.assertEquals;

import com.smart.oem.client.bean.AccountBean;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {
    @Test
    public void savedAccountIsReadBackAndSavingAgainReplacesIt() {
        // Clears nothing first, so a row left by an earlier test in this run would change the
        // count checked below.
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        AccountBean bean = new AccountBean();
        bean.setUserNo("U1");
        bean.setMobile("13800138000");
        bean.setPwd("cHdk");
        db.accountDao().insert(bean).subscribeOn(Schedulers.io()).blockingGet();
        // The same bean is saved again with a new name; the checks expect one row carrying the
        // later name.
        bean.setName("second");
        db.accountDao().insert(bean).subscribeOn(Schedulers.io()).blockingGet();

        List<AccountBean> all = db.accountDao().loadAll().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, all.size());
        assertEquals("13800138000", all.get(0).getMobile());
        assertEquals("cHdk", all.get(0).getPwd());
        assertEquals("second", all.get(0).getName());
        // Drops the static instance so the next test does not get this test's database.
        AppDataBase.instance = null;
    }
}
