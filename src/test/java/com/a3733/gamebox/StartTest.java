package com.a3733.gamebox;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.MainZhActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void launcherAndZhHomeOpenAgainstTheStandIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.container));
        MainZhActivity zh = Robolectric.buildActivity(MainZhActivity.class).setup().get();
        waitUntil(() -> !texts(zh.getWindow().getDecorView()).isEmpty());
        assertTrue(server.requestCount() > 0);
    }
}
