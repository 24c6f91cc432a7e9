/*
 * Wraps a body view in a RelativeLayout that the user can drag down to refresh or drag up to load
 * more, and the body moves by a third of the finger's travel. The constructor inflates the shell
 * layout and places the header, body and footer views. It then asks the subclass for the refresh
 * and load indicator views and their text views. dispatchTouchEvent switches between drag states
 * and calls animateOffset, which both shifts the body and updates the indicator text.
 * cancelRefresh and setOnLoadComplete end a refresh or load and return the body to rest, while the
 * content's ChildViewCallback decides whether pulling is allowed and StatChangeListener receives
 * the events.
 */
package com.obrano.trip.base.ui.view.refreshload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrano.trip.R;

public abstract class AbsRefreshLoadLayout extends RelativeLayout {

  private static final String TAG = "RefreshLoadLayout";

  /**
   * Private drag states for pulling down, a running refresh and pulling up; state holds one of
   * these or STATE_NONE.
   */
  private static final int STATE_PULL_REFRESH = 1;
  private static final int STATE_REFRESHING = 2;
  private static final int STATE_PULL_LOAD = 3;

  /**
   * Values reported to onStateChanged when a gesture ends: STATE_MOVE_DOWN after an onPullDownMove
   * was sent, STATE_MOVE_UP after an onPullUpMove.
   */
  public static final int STATE_NONE = 0;
  public static final int STATE_MOVE_DOWN = 4;
  public static final int STATE_MOVE_UP = 5;

  private String pullRefreshText;
  private String refreshingText;
  private String releaseRefreshText;
  private String pullLoadText;
  private String loadingText;
  private String releaseLoadText;

  private int state;
  private boolean loadDisabled;
  private boolean refreshDisabled;

  private boolean touchable;

  /**
   * Size 0 with mode 0, which is MeasureSpec.UNSPECIFIED, so measuring an indicator view yields
   * its own preferred height.
   */
  final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
  final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
  private float downY;
  /**
   * Current target vertical shift of the body in pixels; positive when pulled down, negative when
   * pulled up.
   */
  protected float offset;
  /**
   * Upward pull as a positive number, taken from the negated animateOffset target while in
   * STATE_PULL_LOAD.
   */
  private float pullUpDistance;
  /**
   * Set by every animateOffset and cleared when a refresh or load ends; lets ACTION_UP in
   * STATE_NONE move a still-shifted body back to 0.
   */
  private boolean pendingReset;
  protected int headerHeight;
  private int footerHeight;

  private RelativeLayout rootLayout;
  private LinearLayout headerContainer;
  private FrameLayout bodyContainer;
  private LinearLayout footerContainer;
  private FrameLayout.LayoutParams bodyLayoutParams;
  private RelativeLayout refreshLayout;
  private RelativeLayout loadLayout;

  protected View contentView;
  private View headerView;
  private View bodyView;
  private View footerView;
  private View refreshView;
  private View loadView;
  private TextView refreshTextView;
  private TextView loadTextView;
  /**
   * True from startLoading until setOnLoadComplete; while set, no new load starts and
   * cancelRefresh does nothing.
   */
  private volatile boolean loading;
  private float lastDeltaY;
  /**
   * Set to the success flag in setOnLoadComplete; while true no pull-up load starts, until
   * cancelRefresh clears it.
   */
  private boolean refreshDone = false;
  /**
   * Per-event horizontal and vertical steps summed since ACTION_DOWN, so a drag counts as vertical
   * only when vertical travel dominates.
   */
  private float totalDy;
  private float totalDx;
  private float lastActionDownY;
  private float lastActionDownX;
  private StatChangeListener statChangeListener;
  private int moveState = STATE_NONE;

  public AbsRefreshLoadLayout(Context context,
                              View headerView, View bodyView, View footerView, View contentView) {
    super(context);

    this.contentView = contentView;
    loadDisabled = false;
    refreshDisabled = false;
    touchable = true;

    setRefreshTexts("下拉刷新", "正在刷新", "释放刷新");
    setLoadTexts("上拉加载", "正在加载...", "释放加载");

    LayoutInflater layoutInflater = LayoutInflater.from(context);
    rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.refresh_load_layout, this);

    headerContainer = (LinearLayout) rootLayout.findViewById(R.id.refresh_layout);
    bodyContainer = (FrameLayout) rootLayout.findViewById(R.id.body);
    footerContainer = (LinearLayout) rootLayout.findViewById(R.id.footer_layout);
    bodyLayoutParams = (FrameLayout.LayoutParams) bodyContainer.getLayoutParams();
    refreshLayout = (RelativeLayout) rootLayout.findViewById(R.id.ref_layout);
    loadLayout = (RelativeLayout) rootLayout.findViewById(R.id.load_layout);

    this.headerView = headerView;
    addHeaderView();
    this.bodyView = bodyView;
    attachBodyView();
    this.footerView = footerView;
    addFooterView();

    // Without a body there is nothing to drag, so indicators are not created and touch handling is
    // off; the text views stay null, which setTextSafely tolerates.
    if (this.bodyView != null) {
      refreshView = createRefreshView(context);
      initRefreshView();
      loadView = createLoadView(context);
      initLoadView();
      // Text views are requested only after their parent views exist, since a subclass may look
      // them up inside those views.
      refreshTextView = createRefreshTextView(context);
      loadTextView = createLoadTextView(context);
    } else {
      setTouchable(false);
    }
  }

  public boolean isTouchable() {
    return touchable;
  }

  public void setTouchable(boolean touchable) {
    this.touchable = touchable;
  }

  private void initRefreshView() {
    if (refreshView != null) {
      refreshLayout.addView(refreshView);
      // The measured indicator height is the threshold a pull-down must pass to start a refresh.
      refreshView.measure(widthMeasureSpec, heightMeasureSpec);
      headerHeight = refreshView.getMeasuredHeight();
    }
  }

  private void initLoadView() {
    // Only a ChildViewCallback content gets a load view: with its own footer slot the view goes
    // there and footerHeight stays 0, otherwise it sits in loadLayout and its height becomes the
    // pull-up threshold.
    if (contentView instanceof ChildViewCallback) {
      if (loadView != null) {
        if (((ChildViewCallback) contentView).hasFooterLayout()) {
          // 列表自带上拉加载更多
          ((ChildViewCallback) contentView).setFooterView(loadView);
          ((ChildViewCallback) contentView).appendFooterView(loadView);
        } else {
          loadLayout.addView(loadView);
          loadView.measure(widthMeasureSpec, heightMeasureSpec);
          footerHeight = loadView.getMeasuredHeight();
        }
      }
    }
  }

  public void setOnStatChangeListener(StatChangeListener statChangeListener) {
    this.statChangeListener = statChangeListener;
  }

  public float getLastActionDownX() {
    return lastActionDownX;
  }

  public float getLastActionDownY() {
    return lastActionDownY;
  }

  /**
   * Sees every touch before the children. Returns true, except when an active drag consumes a
   * move; then it returns false and the children never receive that event.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    if (!isTouchable()) {
      return super.dispatchTouchEvent(motionEvent);
    }
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        totalDy = 0f;
        totalDx = 0f;
        lastDeltaY = 0f;
        // downY anchors deltaY for the whole gesture, while lastActionDown X/Y are refreshed on
        // each move to measure per-event steps.
        downY = motionEvent.getY();
        lastActionDownX = motionEvent.getX();
        lastActionDownY = motionEvent.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float deltaY = motionEvent.getY() - downY;
        float deltaDx = Math.abs(motionEvent.getX() - lastActionDownX);
        float deltaDy = Math.abs(motionEvent.getY() - lastActionDownY);

        totalDx += deltaDx;
        totalDy += deltaDy;

        // lastDeltaY is 0 right after ACTION_DOWN, so the first move only records positions;
        // nothing is dragged while a refresh runs.
        if (lastDeltaY != 0 && contentView != null && state != STATE_REFRESHING) {
          // Only mostly vertical moves below the header height are handled.
          if (totalDx < totalDy && motionEvent.getY() > headerHeight) {
            // deltaY shrank since the last move, so the finger is travelling up.
            if (lastDeltaY - deltaY > 0) {
              // A list with its own footer starts loading at once, without dragging the body.
              if (!loading && !refreshDone && contentView instanceof ChildViewCallback
                      && ((ChildViewCallback) contentView).hasFooterLayout()
                      && ((ChildViewCallback) contentView).canPullUp()) {
                // 如果contentView自带上拉更多，直接显示
                startLoading();
                if (statChangeListener != null) {
                  statChangeListener.onLoadMore();
                }
              } else {
                if (contentView instanceof ChildViewCallback
                        && ((ChildViewCallback) contentView).canPullUp()) {
                  // The body follows a third of the finger: a deltaY of -150 moves it to -50. The
                  // zero-length animation stays applied because updateMargin is false, and it runs
                  // only when a listener is set.
                  if (!loadDisabled && !loading && !refreshDone) {
                    if (statChangeListener != null) {
                      state = STATE_PULL_LOAD;
                      animateOffset(
                              bodyContainer, deltaY / 3f, deltaY / 3f, 0, false, false);
                    }
                  }
                }
                if (statChangeListener != null) {
                  moveState = STATE_MOVE_DOWN;
                  statChangeListener.onPullDownMove(deltaY);
                }
                // Finger reversed during a pull-down: the body keeps following and the children do
                // not get the event.
                if (state == STATE_PULL_REFRESH) {
                  animateOffset(bodyContainer, deltaY / 3f, deltaY / 3f, 0, false, false);
                  return false;
                }
              }
            } else {
              // A pull-down starts only when the content reports canPullDown and refresh is
              // enabled.
              if (deltaY > 0 && contentView instanceof ChildViewCallback
                      && ((ChildViewCallback) contentView).canPullDown()) {
                if (!refreshDisabled) {
                  animateOffset(bodyContainer, deltaY / 3f, deltaY / 3f, 0, false, false);
                  state = STATE_PULL_REFRESH;
                }
              }
              if (statChangeListener != null) {
                moveState = STATE_MOVE_UP;
                statChangeListener.onPullUpMove(deltaY);
              }
              // Finger reversed during a pull-up: the body keeps following and the children do not
              // get the event.
              if (state == STATE_PULL_LOAD && !loading) {
                animateOffset(bodyContainer, deltaY / 3f, deltaY / 3f, 0, false, false);
                return false;
              }
            }
          }
        }
        lastDeltaY = deltaY;
        lastActionDownX = motionEvent.getX();
        lastActionDownY = motionEvent.getY();
        break;
      case MotionEvent.ACTION_UP:
        if (state != STATE_NONE) {
          if (state == STATE_PULL_REFRESH) {
            // Example: headerHeight 60 and a 240 px drag give offset 80, which exceeds 70, so a
            // refresh starts; a 180 px drag (offset 60) slides back to 0 over 50 ms.
            if (offset > headerHeight + 10) {
              startRefresh();
            } else {
              animateOffset(bodyContainer, offset, 0, 50, true, false);
              state = STATE_NONE;
            }
          } else if (state == STATE_PULL_LOAD && loading) {
            // The body stays shifted up until setOnLoadComplete moves it back.
          } else if (state == STATE_PULL_LOAD && !loading) {
            // Example: footerHeight 50 and a 210 px upward drag give offset -70 and pullUpDistance
            // 70 > 60, so the body parks at -50 through its margins and loading begins.
            if (pullUpDistance > footerHeight + 10) {
              animateOffset(bodyContainer, offset, -footerHeight, 50, true, true);
              startLoading();
              if (statChangeListener != null) {
                statChangeListener.onLoadMore();
              }
            } else {
              animateOffset(bodyContainer, offset, 0, 50, true, false);
              state = STATE_NONE;
            }
          } else {
            animateOffset(bodyContainer, offset, 0, 50, true, false);
            state = STATE_NONE;
          }
        } else {
          // A body left shifted by an earlier animation is returned to 0.
          if (pendingReset) {
            animateOffset(bodyContainer, offset, 0, 50, true, false);
          }
        }
        // moveState is reported once per gesture and then reset.
        if (statChangeListener != null) {
          statChangeListener.onStateChanged(moveState);
          moveState = STATE_NONE;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled drag moves the body back to 0; a running refresh or load keeps its position.
        if (state == STATE_PULL_REFRESH || (state == STATE_PULL_LOAD && !loading)) {
          animateOffset(bodyContainer, offset, 0, 50, true, false);
          state = STATE_NONE;
        }
        break;
      default:
        // do nothing
        break;
    }
    // Children still receive the event, and returning true keeps this layout receiving the rest of
    // the gesture.
    super.dispatchTouchEvent(motionEvent);
    return true;
  }

  protected void startRefresh() {
    state = STATE_REFRESHING;
    // While refreshing, the body is held 20 px below the header height through its margins.
    animateOffset(bodyContainer, offset, headerHeight + 20, 50, true, false);
    showRefreshing();
    if (statChangeListener != null) {
      statChangeListener.onRefresh();
    }
  }

  /**
   * Manully make a offset.
   *
   * @param view Layout need to change
   * @param from offset.start
   * @param to offset.end
   * @param duration animation.duration
   * @param updateMargin update margin
   * @param pullUp true, dealing pull up offset; false, dealing pull down offset
   */
  protected void animateOffset(
          View view,
          float from,
          final float to,
          int duration,
          final boolean updateMargin,
          final boolean pullUp) {
    // The new target is recorded first, so the thresholds and indicator text below reflect it
    // before the animation runs.
    pendingReset = true;
    offset = to;
    if (state == STATE_PULL_REFRESH) {
      if (offset > headerHeight + 10) {
        setTextSafely(refreshTextView, releaseRefreshText);
      } else {
        setTextSafely(refreshTextView, pullRefreshText);
      }
    }
    if (state == STATE_PULL_LOAD) {
      // A pull-up target is negative, so negating it gives the upward distance.
      pullUpDistance = -to;
      if (pullUpDistance > footerHeight + 10) {
        setTextSafely(loadTextView, releaseLoadText);
      } else {
        setTextSafely(loadTextView, pullLoadText);
      }
    }
    TranslateAnimation animation = new TranslateAnimation(0, 0, from, to);
    // With updateMargin, the translation is dropped at the end and the margins take the target
    // instead, so layout sees the position; otherwise the translation stays on screen.
    animation.setFillAfter(!updateMargin);
    animation.setDuration(duration);
    animation.setAnimationListener(
            new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {}

              @Override
              public void onAnimationEnd(Animation animation) {
                if (updateMargin) {
                  // A pull-up also sets a matching bottom margin: a to of -50 gives top -50 and
                  // bottom 50.
                  float offset = pullUp ? -to : 0.0f;
                  bodyLayoutParams.setMargins(0, (int) to, 0, (int) offset);
                  bodyContainer.setLayoutParams(bodyLayoutParams);
                }
              }

              @Override
              public void onAnimationRepeat(Animation animation) {}
            });
    view.startAnimation(animation);
  }

  /**
   * Ignored while a load runs. Otherwise it resets the text, returns the body to 0 through margins
   * and clears refreshDone so loads can start again.
   */
  protected void cancelRefresh() {
    if (loading) {
      return;
    }

    setTextSafely(refreshTextView, pullRefreshText);
    animateOffset(bodyContainer, 0, 0, 50, true, false);
    state = STATE_NONE;
    refreshDone = false;
    pendingReset = false;
  }

  /**
   * Ignored unless a load is running. A successful load sets refreshDone, which blocks pull-up
   * loads until cancelRefresh. The cast requires contentView to be a ChildViewCallback.
   */
  protected void setOnLoadComplete(boolean loadSuccess) {
    if (!loading) {
      return;
    }
    loading = false;
    refreshDone = loadSuccess;
    setTextSafely(loadTextView, pullLoadText);
    animateOffset(bodyContainer, 0, 0, 50, true, false);
    state = STATE_NONE;
    pendingReset = false;

    if (((ChildViewCallback) contentView).hasFooterLayout()) {
      ((ChildViewCallback) contentView).appendFooterView(loadView);
    }
  }

  public void showRefreshing() {
    // Clearing loading means a later setOnLoadComplete returns early and cancelRefresh is no
    // longer blocked.
    loading = false;
    setTextSafely(refreshTextView, refreshingText);
  }

  /**
   * Requires contentView to implement ChildViewCallback, whose footer receives the load view.
   */
  private void startLoading() {
    loading = true;
    setTextSafely(loadTextView, loadingText);
    ((ChildViewCallback) contentView).setFooterView(loadView);
  }

  private void setTextSafely(TextView textView, String text) {
    if (textView != null) {
      textView.setText(text);
    }
  }

  private void addHeaderView() {
    if (headerView == null) {
      return;
    }
    LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    headerContainer.addView(headerView, params);
  }

  /**
   * Replaces any children of the body container with bodyView; does nothing when bodyView is null.
   */
  public void attachBodyView() {
    if (bodyView == null) {
      return;
    }
    bodyContainer.removeAllViews();
    bodyContainer.addView(bodyView);
  }

  /**
   * Unlike attachBodyView, this leaves the bodyView field unchanged.
   */
  public void setBodyView(View bodyView) {
    bodyContainer.removeAllViews();
    bodyContainer.addView(bodyView);
  }

  public void appendBodyView(View bodyView) {
    bodyContainer.addView(bodyView);
  }

  private void addFooterView() {
    if (footerView == null) {
      return;
    }
    footerContainer.addView(footerView);
  }

  public void removeFooterView() {
    if (footerView == null) {
      return;
    }
    footerContainer.removeView(footerView);
  }

  protected abstract View createRefreshView(Context context);

  protected abstract View createLoadView(Context context);

  protected abstract TextView createRefreshTextView(Context context);

  protected abstract TextView createLoadTextView(Context context);

  public void setRefreshTexts(String pullText, String loadingText, String releaseText) {
    pullRefreshText = pullText;
    refreshingText = loadingText;
    releaseRefreshText = releaseText;
  }

  public void setLoadTexts(String pullText, String loadingText, String releaseText) {
    pullLoadText = pullText;
    this.loadingText = loadingText;
    releaseLoadText = releaseText;
  }

  /**
   * Besides hiding the indicator, the flag keeps pull-down drags from starting; a refresh already
   * running continues.
   */
  public void setRefDisable(boolean refreshDisabled) {
    this.refreshDisabled = refreshDisabled;
    refreshLayout.setVisibility(refreshDisabled ? GONE : VISIBLE);
  }

  public void setLoadDisable(boolean loadDisabled) {
    this.loadDisabled = loadDisabled;
    loadLayout.setVisibility(loadDisabled ? GONE : VISIBLE);
  }

  /**
   * Implemented by the content view to say when pulling is allowed and to host the load view in
   * its own footer.
   */
  public interface ChildViewCallback {

    boolean canPullDown();

    boolean canPullUp();

    boolean isAtTop();

    boolean hasFooterLayout();

    void setFooterView(View view);

    void appendFooterView(View view);
  }

  /**
   * Receives refresh and load requests, the distance of each drag move and, on ACTION_UP, the last
   * moveState.
   */
  public interface StatChangeListener {

    void onRefresh();

    void onLoadMore();

    void onPullUpMove(float deltaY);

    void onPullDownMove(float deltaY);

    void onStateChanged(int state);
  }
}
