/*
 * Checks the upgrade flow against the local backend. For a version newer than the installed one,
 * check posts an UpgradeEvent on the greenrobot bus and shows an offer dialog whose update button
 * closes it, enqueues the download and stores the request id in shared preferences. When the
 * installed version already equals the newest, only a toast is shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.module.upgrade.event.UpgradeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The upgrade check against the backend's newest version, its offer and the download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    public static class Events {
        final List<UpgradeEvent> heard = new ArrayList<>();

        @Subscribe
        public void onEvent(UpgradeEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        FragmentHost host = FragmentHost.start();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Unregistering in finally keeps the subscriber off the default bus, which outlives this
        // test, even when the check throws.
        try {
            UpgradeManager.getInstance().check(host, true);
            FragmentHost.settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(1, events.heard.size());
        assertEquals(3, events.heard.get(0).getUpgrade().getVersionCode());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(((TextView) offer.findViewById(R.id.upgrade_notes_txt)).getText().toString().contains("悬浮播放"));

        offer.findViewById(R.id.update_txt).performClick();
        assertTrue(!offer.isShowing());
        DownloadManager downloads = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request id is read from the downloader's own preference key; -1 means none was
        // stored.
        long id = host.getSharedPreferences(ApkDownloader.SP_NAME, Context.MODE_PRIVATE).getLong(ApkDownloader.APK_ID_KEY, -1);
        assertEquals("http://app.travel.example:9090/download/trip_1.2.0.apk",
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedNewestVersionIsNotOffered() throws Exception {
        FragmentHost host = FragmentHost.start();
        // The installed version code is raised to 3, the newest that the backend reports in the
        // other test, so no upgrade is offered.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).versionCode = 3;
        // The latest dialog before the check is remembered, so the test passes when the check
        // opens no new dialog or the one it leaves is not showing.
        Dialog before = ShadowDialog.getLatestDialog();
        UpgradeManager.getInstance().check(host, true);
        FragmentHost.settle();
        assertEquals(host.getString(R.string.upgrade_none), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
    }
}
