/*
 * Shows a scenic area's detail screen. It fetches area data by code and timestamp, turns the
 * returned list into one Scenic with one Spots entry per item, fills the views and the spot grid,
 * and plays narration through MusicService's shared MediaPlayer. onAttach reads the arguments,
 * onViewCreated wires the views, and onFirstVisible shows a loading dialog and starts the request,
 * whose callbacks either render the data or leave the screen. The play button and spot taps share
 * state fields: needsReload chooses area audio over spot audio, and currentAudioUrl decides
 * between toggling and switching tracks. A Handler reruns progressUpdater every 100 ms to keep the
 * seek bar in sync.
 */
package com.obrano.trip.module.scenic.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.Audio;
import com.obrano.trip.base.vo.NewScenicVO;
import com.obrano.trip.base.vo.Scenic;
import com.obrano.trip.base.vo.Spots;
import com.obrano.trip.module.scenic.adapter.NewScenicDetailSpotAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ImageLoader3;
import unnamed.SimpleFragment;
import unnamed.Logger;
import unnamed.MediaPlayerManager;
import unnamed.ScenicMapFragment;
import unnamed.ScenicSpotListTask;
import unnamed.ScenicApi;
import android.support.annotation.NonNull;

/**
 * 景点详情
 *
 */

public class NewScenicDetailFragment extends SimpleFragment implements View.OnClickListener {

    @BindView(R.id.back_button)
    View backButton;

    @BindView(R.id.scenic_image_view)
    ImageView scenicImageView;

    @BindView(R.id.scenic_name_text_view)
    TextView scenicNameTextView;

    @BindView(R.id.scenic_map_image_view)
    ImageView scenicMapImageView;

    @BindView(R.id.scenic_map_button)
    TextView scenicMapButton;

    @BindView(R.id.scenic_detail_address_text)
    TextView scenicDetailAddressText;

    @BindView(R.id.scenic_detail_tel_text)
    TextView scenicDetailTelText;

    @BindView(R.id.scenic_detail_time_text)
    TextView scenicDetailTimeText;

    @BindView(R.id.scenic_spot_recycler_view)
    RecyclerView scenicSpotRecyclerView;

    @BindView(R.id.scenic_spot_layout)
    LinearLayout scenicSpotLayout;

    @BindView(R.id.scenic_detail_address_text_layout)
    LinearLayout scenicDetailAddressTextLayout;

    @BindView(R.id.scenic_detail_tel_text_layout)
    LinearLayout scenicDetailTelTextLayout;

    @BindView(R.id.scenic_detail_time_text_layout)
    LinearLayout scenicDetailTimeTextLayout;

    private ScenicApi presenter;

    /**
     * Read from the "isFromAct" argument, defaulting to false; goBack uses it to choose between
     * finishing the host activity and popping the fragment navigator.
     */
    private boolean isFromActivity;

    private NewScenicDetailSpotAdapter spotAdapter;

    @BindView(R.id.play_button)
    ImageButton playButton;

    @BindView(R.id.fast_forward_button)
    ImageView fastForwardButton;

    @BindView(R.id.fast_reverse_button)
    ImageView fastReverseButton;

    @BindView(R.id.music_status)
    TextView musicStatus;

    @BindView(R.id.music_time)
    TextView musicTime;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    /**
     * 判断是否正在播放音乐
     */
    private boolean isPlaying = false;
    /**
     * 判断是否需要播放景区音乐
     */
    private boolean needsReload = false;
    /**
     * Created in onAttach; it runs the progressUpdater loop, which onDestroy removes.
     */
    private Handler handler5;
    /**
     * showScenic sets this to an instance made with new, and the binding later replaces it with
     * the bound service; the connection sets it to null on disconnect. Because player is static,
     * each of these instances reaches the same MediaPlayer.
     */
    private MusicService musicService;
    /**
     * First audio URL of the whole area; the play button uses it while needsReload is true.
     */
    private String scenicAudioUrl;
    /**
     * URL of the first audio item of the last tapped spot. It is null when that spot has none.
     */
    private String selectedAudioUrl;
    /**
     * Last spot URL handed to playSong. When it equals selectedAudioUrl, a tap toggles playback
     * instead of restarting the track.
     */
    private String currentAudioUrl;
    private Spots selectedSpot;
    private MediaPlayerManager dataManager;
    private NewScenicVO scenicVo;
    private Scenic scenic;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
    /**
     * scenicCode and unixTime come from the argument VO and are passed to the request in
     * dispatchForeground.
     */
    private String scenicCode;
    private String unixTime;

    private void postInitialization() {
        // startService comes before bindService so the service runs as a started service and not
        // only while bound; BIND_AUTO_CREATE creates it if it is not running.
        Intent intent = new Intent(getActivity(), MusicService.class);
        getActivity().startService(intent);
        getActivity().bindService(intent, serviceConnection, getActivity().BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MusicServiceBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    public Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {

            // Skips the labels while nothing has been loaded, because getSongUrl stays empty until
            // playSong runs on the bound instance.
            if (null != musicService && !TextUtils.isEmpty(musicService.getSongUrl())) {
                musicStatus.setText(formatTime(musicService.player.getCurrentPosition()));
                musicTime.setText(formatTime(musicService.player.getDuration()));
                // Progress and max are both in milliseconds, so the bar maps one to one onto
                // player positions; for example, 30000 out of 180000 puts the thumb one sixth of
                // the way along.
                seekBar.setProgress(musicService.player.getCurrentPosition());
                seekBar.setMax(musicService.player.getDuration());
            }

            // The listener is attached again on every tick; only drags by the user seek the
            // player, so the programmatic setProgress calls above cause no seek.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    if (fromUser) {
                        musicService.player.seekTo(seekBar.getProgress());
                    }
                }
            });

            // Reposts itself, which forms a loop that runs until onDestroy removes the callback.
            handler5.postDelayed(progressUpdater, 100);
        }

    };

    /**
     * Integer division drops the milliseconds; for example, 125400 ms gives 125 s, which formats
     * as "2:05".
     */
    private String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Built and shown in onFirstVisible, then dismissed by whichever request callback runs.
     */
    private MaterialDialog loadingDialog = null;

    private NewScenicDetailSpotAdapter.OnSpotPlayListener spotClickListener = new NewScenicDetailSpotAdapter.OnSpotPlayListener() {

        @Override
        public void onPlayClick(View view, int position) {

            // Each spot view carries its Spots object as its tag, and the adapter reports the
            // tapped view here.
            selectedSpot = (Spots) view.getTag();

            ImageLoader3.getInstance().displayImage(getContext(), selectedSpot.getPic(), scenicImageView);
            scenicNameTextView.setText(selectedSpot.getSpot_name());

            // Reset first so a spot without audio cannot reuse the previous spot's URL.
            selectedAudioUrl = null;
            if (null != selectedSpot.getAudio() && !selectedSpot.getAudio().isEmpty()) {
                selectedAudioUrl = selectedSpot.getAudio().get(0).getM3u8();
            }
            // A spot with no audio only updates the header image and name; playback and play state
            // stay as they were.
            if (selectedAudioUrl == null) {
                return;
            }

            seekBar.setProgress(musicService.player.getCurrentPosition());
            seekBar.setMax(musicService.player.getDuration());

            // Same track as last time: toggle, then read the player's real state to set the spot
            // flag and the button image.
            if (selectedAudioUrl.equals(currentAudioUrl)){
                musicService.togglePlayback();

                if (musicService.player.isPlaying()) {
                    selectedSpot.setIfplay(true);
                    playButton.setBackgroundResource(R.drawable.playbackon);
                    isPlaying = true;
                } else {
                    selectedSpot.setIfplay(false);
                    playButton.setBackgroundResource(R.drawable.playbackoff);
                    isPlaying = false;
                }

            } else {

                // A different track: playSong restarts the player on the new URL, so the UI is
                // marked as playing before preparation finishes.
                musicService.playSong(selectedAudioUrl);

                selectedSpot.setIfplay(true);
                playButton.setBackgroundResource(R.drawable.playbackon);
                isPlaying = true;
                currentAudioUrl = selectedAudioUrl;

            }

            // Lets the adapter clear the play flag on every spot except the one just chosen.
            spotAdapter.clearOtherPlayStates(selectedSpot);

            // From now on the play button acts on spot audio instead of the area audio.
            needsReload = false;
        }
    };

    /**
     * Makes the first play button press in area mode load and start the area audio; later presses
     * only toggle.
     */
    private boolean isFirstPlay = true ;

    // 请求服务器数据
    private ScenicSpotListTask scenicRequester = new ScenicSpotListTask() {

        @Override
        public void onSuccess(List<NewScenicVO> data) {
            try {
                loadingDialog.dismiss();
                // A null or empty result is handled like a request error: a toast, then navigation
                // back.
                if (data == null || data.size() <= 0) {
                    Toast.makeText(getActivity(), R.string.scenic_data_not_exist, Toast.LENGTH_SHORT).show();
                    fragmentNavigator.goBack();
                } else {
                    // If toScenic fails it returns null, which showScenic ignores.
                    scenic = toScenic(data);
                    showScenic(scenic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String statusMessage) {
            try {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), R.string.scenic_data_not_exist, Toast.LENGTH_SHORT).show();
                fragmentNavigator.goBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handler5 = new Handler();
        presenter = new ScenicApi();
        dataManager = MediaPlayerManager.getInstance();
        Bundle bundle = getArguments();
        // Without the "scenic_data_key" parcelable the fragment leaves at once, and scenicCode and
        // unixTime are never set.
        scenicVo = bundle.getParcelable("scenic_data_key");
        Logger.e(String.format("scenic: %s", scenicVo));
        if (scenicVo == null) {
            Toast.makeText(getActivity(), R.string.request_detail_fail, Toast.LENGTH_SHORT).show();
            goBack();
            return;
        }

        isFromActivity = bundle.getBoolean("isFromAct", false);
        scenicCode = scenicVo.getCode();
        unixTime = scenicVo.getUnix();

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_new_scenic_detail_fragment_layout, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three columns with scrolling switched off in both directions, so the grid itself never
        // scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        scenicSpotRecyclerView.setLayoutManager(layoutManager);
        spotAdapter = new NewScenicDetailSpotAdapter(getContext());
        scenicSpotRecyclerView.setAdapter(spotAdapter);
        spotAdapter.setListener(spotClickListener);
        backButton.setOnClickListener(this);
        scenicMapImageView.setOnClickListener(this);
        scenicMapButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        fastReverseButton.setOnClickListener(this);
        fastForwardButton.setOnClickListener(this);
    }

    @Override
    public void onFirstVisible() {
        // Indeterminate and cancelable; autoDismiss is false, so the dialog stays until a request
        // callback dismisses it.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .contentGravity(GravityEnum.CENTER)
                .cancelable(true)
                .autoDismiss(false)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .widgetColor(getResources().getColor(R.color.colorPrimary))
                .show();
        dispatchForeground();
    }


    @Override
    public void onResume() {
        // Sets the seek bar from the player's current state, then starts the progress loop on the
        // main-thread Handler.
        seekBar.setProgress(musicService.player.getCurrentPosition());
        seekBar.setMax(musicService.player.getDuration());
        handler5.post(progressUpdater);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Every branch runs inside one try block, so an exception in any handler is printed and
        // the click is dropped.
        try {
            switch (v.getId()) {
                case R.id.back_button:
                    goBack();
                    break;
                case R.id.scenic_map_image_view:
                    dispatchBackground();
                    break;
                case R.id.scenic_map_button:
                    dispatchBackground();
                    break;
                case R.id.fast_forward_button:
                    // Jumps ten seconds from the current position; for example, at 30000 ms both
                    // the bar and the player move to 40000.
                    seekBar.setProgress(musicService.player.getCurrentPosition() + 10000);
                    musicService.player.seekTo(musicService.player.getCurrentPosition() + 10000);
                    break;
                case R.id.fast_reverse_button:
                    seekBar.setProgress(musicService.player.getCurrentPosition() - 10000);
                    musicService.player.seekTo(musicService.player.getCurrentPosition() - 10000);
                    break;

                case R.id.play_button:
                    // Area mode is active from showScenic until a spot is tapped.
                    if (needsReload) {

                        if (isFirstPlay){

                            musicService.playSong(scenicAudioUrl);
                            playButton.setBackgroundResource(R.drawable.playbackon);
                            isPlaying = true;

                            isFirstPlay = false;

                            break;
                        }

                        // After the first press isPlaying is flipped without reading the player,
                        // so the button image follows the press count.
                        musicService.togglePlayback();

                        if (isPlaying) {
                            playButton.setBackgroundResource(R.drawable.playbackoff);
                            isPlaying = false;
                        } else {
                            playButton.setBackgroundResource(R.drawable.playbackon);
                            isPlaying = true;
                        }
                    } else {
                        // Spot mode uses the same toggle-or-switch logic as the spot tap listener,
                        // applied to the last selected spot.
                        if (selectedAudioUrl.equals(currentAudioUrl)){
                            musicService.togglePlayback();

                            if (musicService.player.isPlaying()) {
                                selectedSpot.setIfplay(true);
                                playButton.setBackgroundResource(R.drawable.playbackon);
                                isPlaying = true;
                            } else {
                                selectedSpot.setIfplay(false);
                                playButton.setBackgroundResource(R.drawable.playbackoff);
                                isPlaying = false;
                            }

                        } else {

                            musicService.playSong(selectedAudioUrl);

                            selectedSpot.setIfplay(true);
                            playButton.setBackgroundResource(R.drawable.playbackon);
                            isPlaying = true;
                            currentAudioUrl = selectedAudioUrl;

                        }

                        spotAdapter.clearOtherPlayStates(selectedSpot);

                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchForeground() {
        try {
            // Code and timestamp must be set before execute; results arrive in scenicRequester's
            // callbacks.
            scenicRequester.setCode(scenicCode);
            scenicRequester.setUnix(unixTime);
            scenicRequester.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header fields and the area audio come from the first element only, while every element, the
     * first included, also becomes a spot; for example, three VOs give one Scenic with three
     * spots. Any exception results in null.
     */
    private Scenic toScenic(List<NewScenicVO> data) {
        try {
            Scenic scenic = new Scenic();

            scenic.setScenic_name(data.get(0).getName());
            scenic.setTicket_price(data.get(0).getPriceDesc());
            scenic.setTel(data.get(0).getTelephone());
            scenic.setBest_tour_time(data.get(0).getSuitable());
            scenic.setPic(data.get(0).getBigImg());
            scenic.setCityCode(data.get(0).getAreaName());
            scenic.setAddress(data.get(0).getAddress());

            Audio audio = new Audio();
            audio.setSize(data.get(0).getMp3Size());
            audio.setM3u8(data.get(0).getMp3Url());
            audio.setDuration(data.get(0).getDateTime());

            List<Audio> audioList = new ArrayList<Audio>();
            audioList.add(audio);

            List<Spots> spotsList = new ArrayList<Spots>();
            for (NewScenicVO vo : data) {
                Spots spots = toSpot(vo);
                spotsList.add(spots);
            }

            scenic.setAudio(audioList);
            scenic.setSpots(spotsList);

            return scenic;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Each spot gets exactly one Audio built from the VO's mp3 fields, and ifplay starts false so
     * no spot appears as playing.
     */
    private Spots toSpot(NewScenicVO vo) {
        try {
            Spots spots = new Spots();

            spots.setPic(vo.getBigImg());
            spots.setSpot_name(vo.getName());
            spots.setIfplay(false);

            Audio audio = new Audio();
            audio.setSize(vo.getMp3Size());
            audio.setM3u8(vo.getMp3Url());
            audio.setDuration(vo.getDateTime());

            List<Audio> audioList = new ArrayList<Audio>();
            audioList.add(audio);

            spots.setAudio(audioList);

            return spots;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns early on null, so failed conversions leave the views as they were.
     */
    private void showScenic(Scenic scenic) {
        Logger.e(String.format("scenic detail: %s", scenic));
        if (scenic == null) return;

        if (!TextUtils.isEmpty(scenic.getPic())) {
            ImageLoader3.getInstance().displayImage(getContext(), scenic.getPic(), scenicImageView);
        }

        if (null != scenic.getAudio() && !scenic.getAudio().isEmpty()) {
            scenicAudioUrl = scenic.getAudio().get(0).getM3u8();
        }

        // Resets the shared player so the previous track cannot keep playing, then uses a new
        // instance until the binding below delivers the bound one.
        musicService.player.reset();
        musicService = new MusicService();

        // Switches the play button into area mode, where its first press starts scenicAudioUrl.
        needsReload = true;

        postInitialization();

        seekBar.setProgress(musicService.player.getCurrentPosition());
        seekBar.setMax(musicService.player.getDuration());

        scenicNameTextView.setText(scenic.getScenic_name());

        if (scenic.getHas_map() == 0) {
            scenicMapImageView.setImageResource(R.drawable.no_map);
            scenicMapButton.setVisibility(View.GONE);
        } else {
            scenicMapImageView.setImageResource(R.drawable.has_map);
            scenicMapButton.setVisibility(View.VISIBLE);
        }

        // Empty address, phone or hours fields show a fixed placeholder text instead of a blank.
        if (!TextUtils.isEmpty(scenic.getAddress())) {
            scenicDetailAddressText.setText(scenic.getAddress());
        } else {
            scenicDetailAddressText.setText("暂无");
        }

        if (!TextUtils.isEmpty(scenic.getTel())) {
            scenicDetailTelText.setText(scenic.getTel());
        } else {
            scenicDetailTelText.setText("暂无");
        }

        if (!TextUtils.isEmpty(scenic.getOpening_hours_1())) {
            scenicDetailTimeText.setText(scenic.getOpening_hours_1());
        } else {
            scenicDetailTimeText.setText("暂无");
        }


        // The spot section is hidden only when the spot list is null; an empty list still shows
        // it.
        if (scenic.getSpots() != null) {
            scenicSpotLayout.setVisibility(View.VISIBLE);

            spotAdapter.setSpots(scenic.getSpots());
        } else {
            scenicSpotLayout.setVisibility(View.GONE);
        }
    }

    private void dispatchBackground() {
        // Opens the map only when the area has a nonzero id and its has_map flag is set; otherwise
        // the tap does nothing.
        if (scenic == null || scenic.getId() == 0 || scenic.getHas_map() == 0) {
            return;
        }
        Logger.d("I am in map module" + scenic.getId() + scenic.getHas_map());
        Bundle bundle1 = new Bundle();
        // The map fragment receives the area id as a string under "INTENT_SCENIC_CODE".
        bundle1.putString("INTENT_SCENIC_CODE", String.valueOf(scenic.getId()));
        Logger.d("I am Bundle");
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ScenicMapFragment.class, bundle1, true), 500L);

    }

    private void goBack() {
        if (isFromActivity) {
            getActivity().finish();
        } else {
            // fragmentNavigator may be null, so the null check keeps goBack from throwing.
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Playback is paused and rewound, and the service unbound, only when a service reference
        // exists; the progress loop is removed in every case.
        if (musicService != null) {
            musicService.stopPlayback();
            getActivity().unbindService(serviceConnection);
        }
        handler5.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

}
