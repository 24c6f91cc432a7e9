/*
 * Sends push broadcasts to the app through the Robolectric application and checks what the
 * receiver does with them. A registration id broadcast must end in a device record at the test
 * Backend, keyed by the device id set on the shadow TelephonyManager. A custom message whose
 * extras carry a Base64 JSON result must reach EventBus as one VoiceResultEvent. A message without
 * extras must post nothing. Events collects what EventBus delivers and is registered only around
 * the broadcast and settle, in a finally block, so no subscriber is left on the default bus.
 */
package com.obrano.trip.module.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import unnamed.VoiceResultEvent;

/** Push broadcasts as the push service sends them to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    public static class Events {
        final List<VoiceResultEvent> heard = new ArrayList<>();

        @Subscribe
        public void onEvent(VoiceResultEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void registrationIdIsSentWithTheDevice() throws Exception {
        // Started before the broadcast so the registration upload has a server to reach; find then
        // looks the record up by deviceId.
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // READ_PHONE_STATE is granted before the device id is set and the broadcast sent, so the
        // receiver is able to read the id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("864000000000017");
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-17"));
        // Settles so the upload the broadcast triggers finishes before the backend is queried.
        FragmentHost.settle();
        JSONObject device = backend.find("devices", "deviceId", "864000000000017");
        assertNotNull(device);
        assertEquals("reg-17", device.getString("registrationId"));
        assertEquals(0, device.getInt("deviceType"));
    }

    @Test
    public void messageIsHandedOnAsAVoiceReply() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The reply JSON is encoded as UTF-8 and then as Base64 with NO_WRAP, so result is a
            // single line. The receiver has to undo both steps to read the text back.
            String reply = new JSONObject().put("type", 1).put("text", "前方是海湾观景台").toString();
            String extras = new JSONObject().put("type", 1)
                    .put("result", Base64.encodeToString(reply.getBytes("UTF-8"), Base64.NO_WRAP)).toString();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_MESSAGE, "语音导览").putExtra(JPushInterface.EXTRA_EXTRA, extras));
            FragmentHost.settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Checked after unregistering; the list was already filled during the settle inside try.
        assertEquals(1, events.heard.size());
        assertEquals(1, events.heard.get(0).getType());
        assertEquals("前方是海湾观景台", events.heard.get(0).getVoice().getText());
        // A plain reply of type 1 carries no warning.
        assertNull(events.heard.get(0).getWarning());
    }

    @Test
    public void broadcastWithoutExtrasIsIgnored() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The intent has no EXTRA_EXTRA at all: the receiver must neither throw nor post an
            // event.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
            FragmentHost.settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.heard.isEmpty());
    }
}
