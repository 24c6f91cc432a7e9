package com.obrano.trip.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.module.audio.service.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The host's part of starting the app (Robolectric stands in for the device): starts the backend
 * replacement, launches the manifest's LAUNCHER activity, follows each activity it starts and
 * writes a PNG of each screen reached to target/screens/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the device: a phone's screen, 1080 x 1920 pixels
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        Backend.start();
        TripApplication app = TripApplication.getInstance();
        System.out.println("[start] application " + app.getClass().getName() + " started");
        device(app);
        // as the device would: a bind to the audio player's service reaches the running service
        Intent player = new Intent(app, MediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                Robolectric.buildService(MediaService.class, player).create().get().onBind(player));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = launch.setClassName(app, launchers.get(0).activityInfo.name);
        for (int i = 1; next != null && next.getComponent() != null && i <= MAX_SCREENS; i++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            answerGuide(activity);
            File png = new File(dir, i + "-" + type.getSimpleName() + ".png");
            draw(activity, png);
            System.out.println("[start] screen " + i + ": " + type.getName() + " -> " + png);
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("[start] the app's address: " + app.getAddress());
    }

    /**
     * The device's part: the manifest's permissions granted as installing grants them (the app
     * targets SDK 22), a GPS position near the data's places, and a media player that knows no clip
     * answering duration and position 0, as a device's does.
     */
    private static void device(TripApplication app) throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(18.25);
        position.setLongitude(109.51);
        position.setAccuracy(10);
        position.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(position);
        DataSource noClip = DataSource.toDataSource("no clip");
        ShadowMediaPlayer.addMediaInfo(noClip, new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(noClip));
        System.out.println("[start] device: permissions granted, GPS at 18.25 N 109.51 E");
    }

    /** Lets the backend answer and the main looper run what is due over five seconds of its clock. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The first-run guide waits for a user's picks: as a user would, tap its first two entries
     * (the list "rv") and then its start button ("btn_start").
     */
    private static void answerGuide(Activity activity) throws InterruptedException {
        ViewGroup list = find(activity, "rv");
        View start = find(activity, "btn_start");
        if (list == null || start == null || list.getChildCount() < 2) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            settle();
        }
        System.out.println("[start] guide: picked two entries and tapped the start button");
        start.performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : (V) activity.findViewById(id);
    }

    private static void draw(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
