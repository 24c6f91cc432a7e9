/*
 * A map toolbar with a layer button, a more button and a close button; the first two each open a
 * full-width popup anchored to the button. The layer popup switches the JMapView's visible POI
 * layer directly. The more popup and the close button report to a MapMenuListener, which is
 * checked for null before each call. init must run before use, since the constructors inflate
 * nothing and the layer popup needs the stored map view.
 */
package com.obrano.trip.module.map.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.obrano.trip.R;
import unnamed.DensityUtil;

public class MapMenu extends FrameLayout {

    private MapMenuListener listener;
    private JMapView mapView;

    public interface MapMenuListener {
        void onCloseClick();
        void onNavigateClick();
        void onRouteClick();
        void onLocateClick();
    }

    private Window window;

    /**
     * Layer indexes passed to JMapView.showPOILayer. The layer popup maps all to 0, spot to 1,
     * toilet to 2, service to 3, food to 4 and hotel to 5.
     */
    private final int poiLayer0 = 0;

    private final int poiLayer1 = 1;

    private final int poiLayer2 = 2;

    private final int poiLayer3 = 3;

    private final int poiLayer4 = 4;

    private final int poiLayer5 = 5;

    public MapMenu(Context context) {
        super(context);
    }

    public MapMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    /**
     * Stores the window and the map view, then inflates the toolbar layout and adds it as a child;
     * each call inflates and adds another copy of the toolbar.
     */
    public void init(JMapView mapView, Window window) {
        this.window = window;
        this.mapView = mapView;
        View view = View.inflate(getContext(), R.layout.jmap_menu_layout, null);
        final View layerButton = view.findViewById(R.id.jmap_layer_button);
        layerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayerMenu(layerButton);
            }
        });
        final View moreButton = view.findViewById(R.id.jmap_more_button);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(moreButton);
            }
        });
        view.findViewById(R.id.jmap_menu_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        addView(view);
    }

    /**
     * Builds a new 260dp-high popup on every call. Each item shows one layer and then dismisses
     * the popup. A tap on the popup's own background also dismisses it without changing the layer.
     */
    public void showLayerMenu(View view) {
        View menuView = View.inflate(getContext(), R.layout.jmap_layer_menu, null);
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getContext(), 260));
        menuView.findViewById(R.id.jmap_layer_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.showPOILayer(poiLayer0);
                popupWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.jmap_layer_hotel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.showPOILayer(poiLayer5);
                popupWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.jmap_layer_spot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.showPOILayer(poiLayer1);
                popupWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.jmap_layer_service).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.showPOILayer(poiLayer3);
                popupWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.jmap_layer_toilet).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.showPOILayer(poiLayer2);
                popupWindow.dismiss();
            }
        });
        menuView.findViewById(R.id.jmap_layer_food).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.showPOILayer(poiLayer4);
                popupWindow.dismiss();
            }
        });
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Setting focusable, a background drawable and outside-touchable together lets a touch
        // outside the popup dismiss it. The negative offset puts the popup's top 36dp above the
        // anchor's bottom edge.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, -DensityUtil.dp2px(getContext(), 36));
    }

    /**
     * Works like showLayerMenu, at 150dp high. Each item dismisses the popup before calling the
     * listener, so the popup is already closed when the listener reacts. With no listener set, a
     * tap only closes the popup.
     */
    public void showMoreMenu(View view) {
        View menuView = View.inflate(getContext(), R.layout.jmap_more_menu, null);
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(getContext(), 150));
        menuView.findViewById(R.id.jmap_more_navigate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onNavigateClick();
                }
            }
        });
        menuView.findViewById(R.id.jmap_more_route).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onRouteClick();
                }
            }
        });
        menuView.findViewById(R.id.jmap_more_locate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onLocateClick();
                }
            }
        });
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, -DensityUtil.dp2px(getContext(), 36));
    }

    /**
     * Replaces any earlier listener. Passing null makes the more-menu items and the close button
     * do nothing beyond closing popups.
     */
    public void setMapMenuClickListener(MapMenuListener listener) {
        this.listener = listener;
    }
}
