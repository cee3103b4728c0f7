package com.raltaren.laohucaijing.push;

import static org.junit.Assert.assertEquals;

import com.raltaren.laohucaijing.HuaWeiPushService;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new HMS token reaches the app's subscribers as event 37, which MainActivity sends to the server. */
@RunWith(RobolectricTestRunner.class)
public class HuaWeiPushServiceTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getEventCode() + " " + event.getData());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aNewTokenIsPostedAsEvent37() {
        EventBus.getDefault().register(this);
        Robolectric.buildService(HuaWeiPushService.class).create().get().onNewToken("hms-token-1");
        assertEquals("[37 hms-token-1]", events.toString());
    }
}
