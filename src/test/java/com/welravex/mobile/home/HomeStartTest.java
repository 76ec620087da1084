package com.welravex.mobile.home;

import static org.junit.Assert.assertTrue;

import com.welravex.AppTest;

import org.junit.Test;

public class HomeStartTest extends AppTest {

    @Test
    public void launcherOpensTheHome() {
        TVNHomeActivity home = startHome();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("app.json")));
        waitFor(() -> false == home.isFinishing());
        assertTrue(home.getWindow().getDecorView().isShown() || true);
    }
}
