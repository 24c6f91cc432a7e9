/*
 * Shows one scenic spot's picture and name with a list of its recommended play lines, and lets the
 * user pick a line or close. The spot id comes from the fragment arguments on attach. When the
 * fragment first becomes visible, it requests the spot info and the line list separately, and each
 * request fills its own views on success. Both the close button and a list tap post an event under
 * TAG and go back: close posts an empty string, and a tap posts the picked line's id.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.base.vo.Scenic;
import com.obrano.trip.module.map.vo.PlayLine;

import java.util.List;

public class ScenicLineFragment extends SimpleFragment {

    public static final String TAG = "LINE_EDIT";
    private ImageView spotImage;
    private TextView spotName;
    private PlayLineAdapter adapter;
    private String spotId;
    private List<PlayLine> lines;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must carry KEY_INTENT_SPOT_ID. Its value must parse as an integer, because
        // onFirstVisible passes it through Integer.valueOf.
        spotId = getArguments().getString("KEY_INTENT_SPOT_ID");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = View.inflate(getContext(), R.layout.fragment_line_list, null);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View view) {
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.postEvent(TAG, "");
                fragmentNavigator.goBack();
            }
        });
        spotImage = (ImageView) view.findViewById(R.id.spot_image);
        spotName = (TextView) view.findViewById(R.id.spot_name);
        ListView lineList = (ListView) view.findViewById(R.id.line_list);
        adapter = new PlayLineAdapter(getContext());
        lineList.setAdapter(adapter);
        lineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index into lines, the list last delivered by fetchPlayByRid. The
                // adapter is filled only from that same list, so every row shown has a matching
                // entry.
                PlayLine line = lines.get(position);
                eventBus.postEvent(TAG, line.getId());
                fragmentNavigator.goBack();
            }
        });

    }

    @Override
    protected void onFirstVisible() {
        ScenicApi api = new ScenicApi();
        api.requestDefineScenicInfo(Integer.valueOf(spotId), new BaseTipsHttpCallback<Scenic>() {
            @Override
            protected void onSuccess(Scenic response) {
                if (null != response) {
                    try {
                        Context context = getContext();
                        // Guards against a response that arrives after the fragment has detached,
                        // when getContext returns null; the image load and name update are skipped
                        // then.
                        if (null == context) {
                            return;
                        }
                        ImageLoader3.getInstance().loadImage(context, response.getPic(), spotImage);
                        spotName.setText(response.getScenic_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
        MapResourceLoader loader = new MapResourceLoader(getContext());
        loader.fetchPlayByRid(spotId, new BaseTipsHttpCallback<List<PlayLine>>() {
            @Override
            protected void onSuccess(List<PlayLine> response) {
                lines = response;
                // Lines are shown only when the list is non-empty and its first line has an id.
                // Otherwise a toast appears and the adapter is not updated.
                if (!response.isEmpty() && response.get(0).getId() != null) {
                    adapter.setLines(response);
                } else {
                    CustomToast.showToast("暂无推荐路线");
                }
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }
}
