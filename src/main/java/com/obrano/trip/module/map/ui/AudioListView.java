/*
 * A closable overlay list of scenic spots. Selecting a row notifies the optional outside listener,
 * hides the overlay and starts the spot's first audio track through the media service. setData
 * must supply the list before any row is clicked, because the click handler reads the list by
 * position. The same list also feeds the adapter, which keeps rows and indexes aligned.
 */
package com.obrano.trip.module.map.ui;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.Audio;
import com.obrano.trip.base.vo.Scenic;

import java.util.List;

import unnamed.MediaPlayerManager;
import unnamed.ScenicListAdapter;

public class AudioListView extends FrameLayout {

    private ListView listView;
    private List<Scenic> scenics;
    private ScenicListAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener;
    public AudioListView(Context context) {
        this(context, null);
    }

    public AudioListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        View view = View.inflate(getContext(), R.layout.map_audio_list, null);
        view.findViewById(R.id.audio_list_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
        listView = (ListView) view.findViewById(R.id.audio_list);
        adapter = new ScenicListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
                setVisibility(View.GONE);

                // An empty audio list ends here: the overlay is already hidden and nothing plays.
                // From a non-empty list only the first Audio is used, and its m3u8 address goes to
                // playTrack together with the spot name.
                List<Audio> audioList = scenics.get(position).getAudio();
                if (audioList.isEmpty()) {
                    return;
                }
                Audio audio = audioList.get(0);

                try {
                    MediaPlayerManager.getInstance().getMediaService().playTrack(scenics.get(position).getSpot_name(), audio.getM3u8());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        addView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<Scenic> scenics) {
        this.scenics = scenics;
        adapter.setScenics(scenics);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

}
