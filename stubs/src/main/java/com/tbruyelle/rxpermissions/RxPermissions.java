package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

/**
 * Stand-in for the RxPermissions library, written for this project from its callers: only
 * getInstance, isGranted and request. The permissions are asked of the activity for real (through a
 * headless fragment, which receives the answer) and the answer comes out as one rxjava 1 Boolean.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsRequest";
    private static final int REQUEST_CODE = 42;

    /** The context the permissions are checked in; may be null, which counts as nothing granted. */
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * A checker for the context. Requests need an activity (or a context wrapping one); with any
     * other context, request only reports whether everything is granted already.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** Whether the permission is granted now. False when there is no context. */
    public boolean isGranted(String permission) {
        if (context == null || permission == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for the permissions that are not granted yet, then emits one Boolean, true when
     * all of them are granted, and completes. It emits at once when all are granted already, or
     * false when no activity can ask (no activity context, a finishing activity, or Android below
     * 6.0 where missing permissions cannot be asked for). Subscribe on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (allGranted(permissions)) {
                    deliver(subscriber, true);
                    return;
                }
                Activity activity = findActivity(context);
                if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    deliver(subscriber, false);
                    return;
                }
                PermissionRequestFragment fragment = new PermissionRequestFragment();
                fragment.setRequest(permissions, subscriber);
                activity.getFragmentManager().beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void deliver(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (subscriber == null || subscriber.isUnsubscribed()) {
            return;
        }
        subscriber.onNext(granted);
        subscriber.onCompleted();
    }

    /**
     * Headless fragment that asks the activity for the permissions once it is attached, hands the
     * answer to the subscriber and removes itself. Public with a no-argument constructor so the
     * system can recreate it; a recreated one has no request and just removes itself.
     */
    public static class PermissionRequestFragment extends Fragment {

        private String[] permissions;
        private Subscriber<? super Boolean> subscriber;

        public PermissionRequestFragment() {
        }

        void setRequest(String[] permissions, Subscriber<? super Boolean> subscriber) {
            this.permissions = permissions;
            this.subscriber = subscriber;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (permissions == null || subscriber == null) {
                removeSelf();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result means the request was interrupted: nothing was granted.
            boolean granted = grantResults != null && grantResults.length > 0;
            if (grantResults != null) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
            }
            Subscriber<? super Boolean> target = subscriber;
            subscriber = null;
            this.permissions = null;
            deliver(target, granted);
            removeSelf();
        }

        private void removeSelf() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
