/*
 * Shows a single floating playback widget in a window added through WindowManager and drives it
 * from play-state events. attachToWindow must run first, because it sets up the view, the handler
 * and both manager references that every callback uses. It inflates the view, adds it at the
 * bottom-right, registers with PlayStateManager and hides the view until playback starts. On a
 * start event the widget appears, binds the current title and URL from the remote media service,
 * and schedules DismissHandler to collapse it 2000 ms later. Its two click handlers either stop
 * the service and hide the widget, or reopen it and restart that delay.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.obrano.trip.module.audio.ui.FloatingPlayerView;

import java.lang.ref.WeakReference;

/**
 * 对悬浮播放组件的管理
 * 包括调用增加悬浮组件，绑定媒体等功能
 */

public class FloatingPlayerManager implements PlayStateManager.PlayStateListener, FloatingPlayerView.OnButtonClickListener {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile FloatingPlayerManager sInstance;

    public static FloatingPlayerManager getInstance(){
        if(sInstance==null){
            synchronized (FloatingPlayerManager .class){
                if(sInstance==null){
                    sInstance= new FloatingPlayerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Holds the last value from onPlayStateChanged; DismissHandler reads it when the message is
     * delivered to decide between starting and stopping the animation.
     */
    private boolean playing;
    private  FloatingPlayerView playerView;
    private MediaPlayerManager mediaManager;
    private PlayStateManager playStateManager;
    /**
     * removeFromWindow looks up the window service through this same reference, so it needs the
     * context that attachToWindow received.
     */
    private WeakReference<Context> contextRef;
    private DismissHandler dismissHandler;

    public void attachToWindow(Context context){
        contextRef=new WeakReference<>(context);
        playerView= (FloatingPlayerView) LayoutInflater.from(contextRef.get()).inflate(R.layout.widget_floating_player,null);
        playerView.setOnButtonClickListener(this);

        //初始化窗口管理参数
        final WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        // With BOTTOM gravity, params.y counts upward from the bottom edge, so the margin set
        // below lifts the widget off the bottom.
        params.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        //设置宽高
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable, so key input stays with the windows behind; not touch-modal, so touches
        // outside the widget pass through; no-limits lets it be placed past the screen bounds.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                       |WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format =  PixelFormat.RGBA_8888;
        // 0 means no enter or exit animation for the window.
        params.windowAnimations =0;
        params.y = (int) context.getResources().getDimension(R.dimen.player_bottom_margin);
        ((WindowManager)(contextRef.get().getSystemService(Context.WINDOW_SERVICE))).addView(playerView,params);

        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one.
        dismissHandler = new DismissHandler(this);
        playStateManager=PlayStateManager.getInstance();
        playStateManager.addListener(this);
        // Stays hidden until the first start event calls show().
        playerView.setVisibility(View.GONE);
        mediaManager=MediaPlayerManager.getInstance();
    }

    @Override
    public void onPlayStateChanged(boolean playing, String mediaName) {
        this.playing=playing;
        if(playing){
            playerView.show();
            playerView.setButtonImageRes(R.mipmap.ic_btn_plause);
            try {
                // If a remote call throws, the exception is printed, the binding is skipped and
                // the dismiss timer below is still armed.
                this.playerView.bindMedia(mediaName,mediaManager.getMediaService().getCurrentTitle(),mediaManager.getMediaService().getCurrentUrl(),mediaManager.getMediaService().getCurrentUrl(),playStateManager);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Clearing first keeps only one dismiss pending, due 2000 ms after the latest start;
            // starts at 0 ms and 1500 ms collapse the widget at 3500 ms.
            dismissHandler.removeMessages(DismissHandler.MSG_DISMISS);
            dismissHandler.sendEmptyMessageDelayed(DismissHandler.MSG_DISMISS,2000);
        }else{
            // The timer is not touched here; a dismiss already pending still runs and then calls
            // stopAnimation, because playing is now false.
            playerView.setButtonImageRes(R.mipmap.ic_btn_play);
            playerView.stopAnimation();
        }
    }

    @Override
    public void onPlayClick() {
        try {
            // The view is hidden even when the stop call throws.
            mediaManager.getMediaService().stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        playerView.setVisibility(View.GONE);
    }

    @Override
    public void onCloseClick() {
        // Re-expands the widget and restarts the same 2000 ms collapse delay that a start event
        // uses.
        playerView.show();
        dismissHandler.removeMessages(DismissHandler.MSG_DISMISS);
        dismissHandler.sendEmptyMessageDelayed(DismissHandler.MSG_DISMISS,2000);
    }

    /**
     * Collapses the widget to its loading state when MSG_DISMISS arrives; every other message code
     * is ignored.
     */
    static class  DismissHandler extends Handler{
        public static final int MSG_DISMISS=0;
        private FloatingPlayerManager owner;
        private WeakReference<FloatingPlayerManager> ownerRef;
        public DismissHandler(FloatingPlayerManager player){
            ownerRef=new WeakReference<>(player);
            owner=ownerRef.get();
        }
        @Override
        public void handleMessage(Message msg) {
            if(MSG_DISMISS==msg.what){
                // The owner's view and playing flag are read at delivery time, not when the
                // message was scheduled.
                owner.playerView.showLoading();
                owner.playerView.hideControls();
                if(owner.playing){
                    owner.playerView.startAnimation();
                }else{
                    owner.playerView.stopAnimation();
                }
            }
        }
    }

    /**
     * Valid only after attachToWindow has added playerView.
     */
    public void removeFromWindow(){
        ((WindowManager)(contextRef.get().getSystemService(Context.WINDOW_SERVICE))).removeView(playerView);
    }
}
