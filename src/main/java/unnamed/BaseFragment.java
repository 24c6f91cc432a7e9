/*
 * Base class for screens stacked by FragmentNavigator. It builds the view through
 * createContentView and takes the shared navigator, event bus and intent helper on attach. Once
 * the first entering transition ends it runs onEnterAnimationEnd and then, posted to the main
 * thread, onFirstVisible. Callbacks added through registerEvent are unregistered on detach, and
 * the ones that queued events while not ready are replayed when onResume finds this fragment on
 * top of the navigator's stack. onResume and onPause also report foreground and background changes
 * to weakly held listeners, and run a back request marked earlier through markPendingBack.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.fragment.listener.OnViewVisualChangedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements Constants {

    private static final String TAG = "AbsFragment";

    public FragmentNavigator fragmentNavigator;

    public Context context;

    protected LayoutInflater inflater;

    protected EventBus eventBus;

    protected View rootView;

    protected Handler handler;

    protected IntentHelper intentHelper;

    /**
     * Starts true so the first onPause reports BACKGROUND; dispatchBackground clears it and
     * dispatchForeground sets it only when this fragment is on top.
     */
    protected boolean inForeground = true;

    /**
     * Holds only callbacks that EventBus newly accepted; onDetach unregisters them and
     * dispatchForeground replays their queued arguments.
     */
    private List<DeferredCallback> pendingEvents = new ArrayList<DeferredCallback>();

    /**
     * Makes the enter callbacks run once per instance, even if an entering transition plays again
     * later.
     */
    private volatile boolean enterAnimationHandled = false;

    /**
     * Weak references let listeners be collected without unregistering; cleared references are
     * skipped, not removed.
     */
    private List<WeakReference<OnViewVisualChangedListener>> visualChangedListeners = new ArrayList<WeakReference<OnViewVisualChangedListener>>();

    /**
     * Set by markPendingBack and consumed in onResume, so a back request waits until this fragment
     * is resumed and on top.
     */
    private volatile boolean pendingBack = false;

    protected MaterialDialog progressDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // createContentView must be overridden to return a view: the default returns null, and the
        // next call would then fail.
        rootView = createContentView(inflater, container, savedInstanceState);
        // Avoid click to the views below this layout
        rootView.setClickable(true);

        ButterKnife.bind(this, rootView);
        Logger.e(getClass().getSimpleName() + " onInitView");
        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        this.context = activity;
        super.onAttach(activity);
        // The handler is bound to the main looper, so onFirstVisible, posted from
        // postInitialization, runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        // dependencies
        fragmentNavigator = FragmentNavigator.getInstance();
        intentHelper = IntentHelper.getInstance();
        eventBus = EventBus.getInstance();
        Logger.e(getClass().getSimpleName() + " onAttach");
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e(getClass().getSimpleName() + " onCreate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // A positive nextAnim is an animation resource set on the transaction. 0 means none was
        // set, for example when the navigator starts this fragment with ANIMATION_ENABLED_KEY
        // false, and then the enter work runs at once.
        if (nextAnim > 0) {
            Animation anim = AnimationUtils.loadAnimation(context, nextAnim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Exit animations (enter false) never trigger the callbacks.
                    if (enter && !enterAnimationHandled) {
                        postInitialization();
                        onEnterAnimationEnd();
                        enterAnimationHandled = true;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return anim;
        } else if (enter && !enterAnimationHandled) {
            postInitialization();
            onEnterAnimationEnd();
            enterAnimationHandled = true;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * onFirstVisible is posted rather than called, so in both paths of onCreateAnimation it runs
     * after onEnterAnimationEnd has returned.
     */
    private void postInitialization() {
        // Enter animation finished, init some tasks
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFirstVisible();
            }
        });
    }

    /**
     * register returns false for a listener that is already present, so a repeated call adds no
     * duplicate here.
     */
    protected void registerEvent(DeferredCallback event) {
        if (eventBus.register(event)) {
            pendingEvents.add(event);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (EventListener event : pendingEvents) {
            eventBus.unregister(event);
        }
        pendingEvents.clear();
    }

    private void dispatchForeground() {
        // Returns before touching inForeground when another fragment is on top, so queued events
        // stay queued until this one is current.
        if (fragmentNavigator.getCurrentFragment() != this)
            return;
        inForeground = true;
        // Process pending events
        for (DeferredCallback event : pendingEvents) {
            // A callback that became pending without arguments is replayed with an empty list;
            // clearQueue then resets pending, so each replay happens once.
            if (event.isPending()) {
                event.onDispatch(event.getQueuedArgs());
                event.clearQueue();
            }
        }
        for (WeakReference<OnViewVisualChangedListener> l : visualChangedListeners) {
            if (l != null && l.get() != null) {
                l.get().onViewVisualChanged(OnViewVisualChangedListener.ViewVisualState.FOREGROUND);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only runs when this fragment is on top. If forceBack succeeds it pops this tag from the
        // navigator's stack, so dispatchForeground below finds another fragment current and
        // returns early.
        if (pendingBack && fragmentNavigator.getCurrentFragment() == BaseFragment.this) {
            pendingBack = false;
            fragmentNavigator.forceBack();
        }
        dispatchForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchBackground();
    }

    private void dispatchBackground() {
        // Makes BACKGROUND fire once per foreground period, even when onPause is called
        // repeatedly, as the navigator's pauseOthers may do.
        if (!inForeground)
            return;
        inForeground = false;
        for (WeakReference<OnViewVisualChangedListener> l : visualChangedListeners) {
            if (l != null && l.get() != null) {
                l.get().onViewVisualChanged(OnViewVisualChangedListener.ViewVisualState.BACKGROUND);
            }
        }
    }

    void markPendingBack() {
        pendingBack = true;
    }

    /**
     * Each true call builds and shows a new dialog and replaces the field; false dismisses the
     * dialog that is current at that moment, one second later.
     */
    public void showLoading(boolean show) {
        if (show) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(R.string.reading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false).progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.colorOrange))
                    .show();
        } else if (progressDialog != null) {
            // The final local lets the thread dismiss this dialog even if a later show call
            // replaces progressDialog during the wait.
            final MaterialDialog dialog = progressDialog;
            new Thread() {

                @Override
                public void run() {
                    try {
                        SystemClock.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            }.start();
        }

    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }


    protected void onEnterAnimationEnd() {
    }

    /**
     * Runs once per instance, on the main thread, after onEnterAnimationEnd.
     */
    protected void onFirstVisible() {
    }

    /**
     * 子类可以重写这个方法，指定切换时是否需要保留该Fragment
     */
    protected boolean shouldKeepOnSwitch() {
        // switchToIntents hides and keeps this fragment only when this returns true and the
        // fragment was started with the allowed-switch flag; otherwise it removes it.
        return false;
    }

    /**
     * Enter animation used when this fragment is shown.
     * @return 动画资源ID
     */
    protected int getEnterAnimation() {
        // The four animation getters feed setCustomAnimations in FragmentNavigator.startFragment,
        // which uses them only when animation is enabled for the intent.
        return R.anim.slide_in_right;
    }

    protected int getExitAnimation() {
        return R.anim.slide_out_right;
    }

    protected int getPopEnterAnimation() {
        return R.anim.slide_in_right;
    }

    protected int getPopExitAnimation() {
        return R.anim.slide_out_right;
    }

    /**
     * Called by switchToIntents when an existing fragment is shown again instead of being created
     * anew.
     */
    void onShownByNavigator() {
    }

    public boolean isBackBlocked() {
        // Read only on the forceBack path, which includes a pending back in onResume. Returning
        // true makes that pop refuse while this fragment is on top; goBack ignores it.
        return false;
    }
}
