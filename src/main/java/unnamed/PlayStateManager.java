/*
 * Keeps a playing flag for each media key and broadcasts every change to registered listeners. It
 * receives start and stop events as a PlayButton.PlayStateListener. onStarted makes the given key
 * the only one marked playing, while onStopped clears just that key. Both then report the key's
 * new flag and the media name to each listener.
 */
package unnamed;

import com.obrano.trip.module.audio.ui.PlayButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录媒体对象的播放状态
 */

public class PlayStateManager implements PlayButton.PlayStateListener {

    private static volatile PlayStateManager sInstance;
    public interface  PlayStateListener{
        void onPlayStateChanged(boolean playing,String mediaName);
    }

    private List<PlayStateListener> listeners=new ArrayList<>();
    public void addListener(PlayStateListener psl){
        // Duplicates are detected with equals and ignored.
        if(!listeners.contains(psl)) {
            listeners.add(psl);
        }
    }
    public void removeListener(PlayStateListener psl){
        listeners.remove(psl);
    }
    public static PlayStateManager getInstance(){
        if(sInstance==null){
            synchronized (PlayStateManager.class){
                if(sInstance==null){
                    sInstance=new PlayStateManager();
                }
            }
        }
        return sInstance;
    }
    private HashMap<String,Boolean> playStates=new HashMap<>();
    private final String TAG=PlayStateManager.class.getSimpleName();
    @Override
    public void onStopped(String mediaKey, String mediaName) {
        playStates.put(mediaKey,false);
        for(PlayStateListener psl : listeners){
            // The value just stored is false, so listeners always receive false here.
            psl.onPlayStateChanged(playStates.get(mediaKey)==null?false: playStates.get(mediaKey),mediaName);
        }
    }

    @Override
    public void onStarted(String mediaKey,String mediaName) {
        // A key that is already playing returns early, so a repeated start sends no notification.
        if(playStates.containsKey(mediaKey) && playStates.get(mediaKey)){
            return;
        }
        // Inserting the key first makes the loop see it; {a:true} with onStarted("b") ends as
        // {a:false, b:true}.
        playStates.put(mediaKey,false);
        for(String key : playStates.keySet()){
            // Replacing values of existing keys is not a structural change, so iterating keySet
            // while doing this does not throw ConcurrentModificationException.
            playStates.put(key,key.equals(mediaKey));
        }
        for(PlayStateListener psl : listeners){
            psl.onPlayStateChanged(playStates.get(mediaKey)==null?false: playStates.get(mediaKey),mediaName);
        }
    }

    @Override
    public boolean isPlaying(String mediaKey) {
        // An unknown key counts as not playing.
        return playStates.containsKey(mediaKey) && playStates.get(mediaKey);
    }

    public HashMap<String, Boolean> getPlayStates() {
        // Hands out the live map, so changes made by the caller alter the tracked state.
        return playStates;
    }
}
