package com.obrano.trip.module.scenic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds the detail fragment's view fields from an inflated layout and clears them on unbind. One
 * instance serves one target.
 */
public class NewScenicDetailFragment_ViewBinding<T extends NewScenicDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewScenicDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if an id is absent from the layout or the view has another type,
    // the constructor throws rather than leaving a null field. The quoted field name is used only
    // in that error message.
    target.scenicImageView = Utils.findRequiredViewAsType(source, 2131297040, "field 'scenicImageView'", ImageView.class);
    // backButton is bound as a plain View with no type check, so any widget may carry this id.
    target.backButton = Utils.findRequiredView(source, 2131296332, "field 'backButton'");
    target.scenicNameTextView = Utils.findRequiredViewAsType(source, 2131297046, "field 'scenicNameTextView'", TextView.class);
    target.scenicMapImageView = Utils.findRequiredViewAsType(source, 2131297045, "field 'scenicMapImageView'", ImageView.class);
    target.scenicMapButton = Utils.findRequiredViewAsType(source, 2131297044, "field 'scenicMapButton'", TextView.class);
    target.scenicDetailAddressText = Utils.findRequiredViewAsType(source, 2131297032, "field 'scenicDetailAddressText'", TextView.class);
    target.scenicDetailAddressTextLayout = Utils.findRequiredViewAsType(source, 2131297033, "field 'scenicDetailAddressTextLayout'", LinearLayout.class);
    target.scenicDetailTelText = Utils.findRequiredViewAsType(source, 2131297034, "field 'scenicDetailTelText'", TextView.class);
    target.scenicDetailTelTextLayout = Utils.findRequiredViewAsType(source, 2131297035, "field 'scenicDetailTelTextLayout'", LinearLayout.class);
    target.scenicDetailTimeText = Utils.findRequiredViewAsType(source, 2131297038, "field 'scenicDetailTimeText'", TextView.class);
    target.scenicDetailTimeTextLayout = Utils.findRequiredViewAsType(source, 2131297039, "field 'scenicDetailTimeTextLayout'", LinearLayout.class);
    target.scenicSpotRecyclerView = Utils.findRequiredViewAsType(source, 2131297050, "field 'scenicSpotRecyclerView'", RecyclerView.class);
    target.scenicSpotLayout = Utils.findRequiredViewAsType(source, 2131297048, "field 'scenicSpotLayout'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, 2131296260, "field 'seekBar'", SeekBar.class);
    target.musicStatus = Utils.findRequiredViewAsType(source, 2131296261, "field 'musicStatus'", TextView.class);
    target.musicTime = Utils.findRequiredViewAsType(source, 2131296262, "field 'musicTime'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, 2131296924, "field 'playButton'", ImageButton.class);
    target.fastReverseButton = Utils.findRequiredViewAsType(source, 2131296530, "field 'fastReverseButton'", ImageView.class);
    target.fastForwardButton = Utils.findRequiredViewAsType(source, 2131296529, "field 'fastForwardButton'", ImageView.class);
  }

  /**
   * May run only once. A second call throws because target is set to null at the end of the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the fragment outlive its view without keeping the view hierarchy
    // reachable.
    target.scenicImageView = null;
    target.backButton = null;
    target.scenicNameTextView = null;
    target.scenicMapImageView = null;
    target.scenicMapButton = null;
    target.scenicDetailAddressText = null;
    target.scenicDetailAddressTextLayout = null;
    target.scenicDetailTelText = null;
    target.scenicDetailTelTextLayout = null;
    target.scenicDetailTimeText = null;
    target.scenicDetailTimeTextLayout = null;
    target.scenicSpotRecyclerView = null;
    target.scenicSpotLayout = null;
    target.seekBar = null;
    target.musicStatus = null;
    target.musicTime = null;
    target.playButton = null;
    target.fastReverseButton = null;
    target.fastForwardButton = null;

    // Clearing target last is what the check above relies on to detect a repeated unbind.
    this.target = null;
  }
}
