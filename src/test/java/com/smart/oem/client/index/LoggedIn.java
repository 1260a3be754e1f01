package com.smart.oem.client.index;

import com.smart.oem.client.MainActivity;

import org.junit.After;
import org.junit.Before;

import standin.BackendStandIn;

/** The device tests' start: a backend stand-in running, its account logged in, the main screen listing its phones. */
public abstract class LoggedIn {
    protected final BackendStandIn standIn = new BackendStandIn();
    protected MainActivity main;

    @Before
    public void startAndLogIn() throws Exception {
        standIn.start();
        main = DeviceFlow.login(standIn, BackendStandIn.PHONE, BackendStandIn.PASSWORD);
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }
}
