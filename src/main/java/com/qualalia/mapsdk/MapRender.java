/*
 * Puts the native map on an OpenGL ES 2.0 surface and turns touch input into native map calls. The
 * constructor creates the native map handle and sets this view as its own renderer, whose
 * callbacks size and draw that map. Touches go to a MapGesture built with the inner delegate, and
 * the delegate's callbacks turn taps, pans, double-tap drags and two-finger moves into pan, scale,
 * tilt and rotate calls on the same handle. The paused flag, set through enableBrushFrame, stops
 * touch, zoom and resize handling while the view renders only on request.
 */
package com.qualalia.mapsdk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.qualalia.mapsdk.gl.glConfig;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** implements Renderer，让GUI线程能调用GL线程 ,而GL不断在后台重复GUI线程的任务，从而就保持了画面 */
class MapRender extends GLSurfaceView implements GLSurfaceView.Renderer {
	/**
	 * zoomIn scales by this step and zoomOut by its inverse, so 1.2 in and then 1/1.2 (about
	 * 0.833) out return to the starting scale.
	 */
	final private float DEFAULT_SCALE_STEP = 1.2f;
	/**
	 * Native map handle returned by newMap in the constructor and passed to every native call
	 * here; MapView reads it right after construction.
	 */
	long nativeMap;
	MapGesture mapGesture;
	myGestureDelegate mDelegate;
	/**
	 * True after enableBrushFrame(false); touch, zoom and surface size changes are then ignored.
	 */
	boolean m_Paused;

	/** handle touch */
	class myGestureDelegate implements MapGesture.MapGestureDelegate {
		/**
		 * Finger angle from the previous two-finger event, so rotate sends only the change since
		 * then.
		 */
		float lastRadians;
		/**
		 * Pivot fixed when a double-tap drag or two-finger gesture starts and reused by every
		 * later scale and rotate step of it.
		 */
		PointF touchCenter;

		myGestureDelegate() {
			touchCenter = new PointF();
			lastRadians = 0;
		}

		@Override
		public void onSingleTap(MotionEvent event) {
			if (event == null) return;
			MapEngine.loadNative().singleTap(nativeMap, event.getX(), event.getY());
		}

		@Override
		public void onDoubleTap(MotionEvent event) {
			if (event == null) return;
			// Zooms about the view center rather than the tapped point, and does nothing while
			// paused.
			zoomIn();
		}

		@Override
		public void onLongPress(MotionEvent event) {
			if (event == null) return;
			MapEngine.loadNative().longPress(nativeMap, event.getX(), event.getY());
		}

		@Override
		public void onPan(MapGesture.GestureEvent g) {
			if (g == null) return;

			MotionEvent lastEvent = g.mLastEvent;
			MotionEvent event = g.mEvent;
			if (lastEvent == null || event == null) return;

			pan(lastEvent, event);
		}

		@Override
		public void onDoubleTapPan(MapGesture.GestureEvent g) {
			if (g == null) return;

			MotionEvent lastEvent = g.mLastEvent;
			MotionEvent event = g.mEvent;
			if (lastEvent == null || event == null) return;

			// The first step of the drag only fixes the view center as pivot; later steps scale
			// and tilt about it.
			if (MapGesture.getAction(lastEvent) == MotionEvent.ACTION_DOWN) {
				touchCenter.set(getWidth() / 2f, getHeight() / 2f);
			} else {
				// The scale is the ratio of x*y products between consecutive events. For example,
				// (100,200) to (110,200) gives 22000/20000 = 1.1. A last event on the left or top
				// edge has a zero product, so that step does not scale.
				float s = event.getX() * event.getY();
				float last = lastEvent.getX() * lastEvent.getY();
				if (last != 0) {
					MapEngine.loadNative().scale(nativeMap, touchCenter, s / last);
				}

				// Vertical movement tilts at 0.2 per pixel, so a 10 px downward step gives a tilt
				// of 2.
				float tiltY = event.getY() - lastEvent.getY();
				final float factor = 0.2f;
				float tilt = tiltY * factor;
				MapEngine.loadNative().moveTilt(nativeMap, tilt);
			}
		}

		@Override
		public void onMultiple(MapGesture.GestureEvent g) {
			if (g == null) return;

			MotionEvent lastEvent = g.mLastEvent;
			MotionEvent event = g.mEvent;
			if (lastEvent == null || event == null) return;

			int action = MapGesture.getAction(lastEvent);

			// At the start of a two-finger gesture the midpoint becomes the pivot, for example
			// fingers at (100,300) and (300,300) give (200,300), and the start angle is kept.
			if (action == MotionEvent.ACTION_DOWN) {
				float cx = (lastEvent.getX(0) + lastEvent.getX(1)) / 2f;
				float cy = (lastEvent.getY(0) + lastEvent.getY(1)) / 2f;
				touchCenter.set(cx, cy);

				lastRadians = getRadians(lastEvent);
			} else {
				// Every later step applies tilt, rotate and scale about the same pivot; rotate
				// also moves lastRadians forward.
				tilt(lastEvent, event);
				rotate(event);
				scale(lastEvent, event);
			}
		}

		void pan(MotionEvent lastEvent, MotionEvent event) {
			PointF last = new PointF(lastEvent.getX(), lastEvent.getY());
			PointF now = new PointF(event.getX(), event.getY());
			// The engine gets the previous and current positions of the first pointer and moves
			// the map between them.
			MapEngine.loadNative().moveTo(nativeMap, last, now);
		}

		void tilt(MotionEvent lastEvent, MotionEvent event) {
			// Uses the change in the fingers' mean height at 0.2 per pixel, so both fingers moving
			// 20 px down give a tilt of 4.
			float y1 = (lastEvent.getY(0) + lastEvent.getY(1)) / 2f;
			float y2 = (event.getY(0) + event.getY(1)) / 2f;

			float factor = 0.2f;
			float tilt = (y2 - y1) * factor;
			MapEngine.loadNative().moveTilt(nativeMap, tilt);
		}

		float getRadians(MotionEvent event) {
			// Angle of the vector from pointer 1 to pointer 0 from atan2, between -π and π;
			// pointer 0 at (100,200) and pointer 1 at (100,100) give π/2.
			double dx = event.getX(0) - event.getX(1);
			double dy = event.getY(0) - event.getY(1);
			return (float) Math.atan2(dy, dx);
		}

		void rotate(MotionEvent event) {
			float radians = getRadians(event);
			MapEngine.loadNative().rotate(nativeMap, touchCenter, radians - lastRadians);
			lastRadians = radians;
		}

		void scale(MotionEvent lastEvent, MotionEvent event) {
			PointF s0 = new PointF(lastEvent.getX(1) - lastEvent.getX(0), lastEvent.getY(1) - lastEvent.getY(0));
			PointF s1 = new PointF(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
			float ls = (float) Math.sqrt(Math.pow(s0.x, 2) + Math.pow(s0.y, 2));
			float cs = (float) Math.sqrt(Math.pow(s1.x, 2) + Math.pow(s1.y, 2));
			// Ratio of finger spacing between the two events, so a spacing of 100 px growing to
			// 120 px scales by 1.2.
			float factor = cs / ls;
			MapEngine.loadNative().scale(nativeMap, touchCenter, factor);
		}
	}// ~ end myGestureDelegate

	public MapRender(Context context) {
		this(context, null);
	}

	public MapRender(Context context, AttributeSet attrs) {
		super(context, attrs);

		mDelegate = new myGestureDelegate();
		mapGesture = new MapGesture(mDelegate);

		// GLSurfaceView needs the client version and config chooser set before setRenderer, so
		// these lines must stay above it.
		setEGLContextClientVersion(2);
		setEGLConfigChooser(new glConfig());
		getHolder().setFormat(PixelFormat.RGBA_8888);

		// Starts the GL thread; onSurfaceChanged and onDrawFrame then run on it, not on the UI
		// thread.
		setRenderer((Renderer)this);
		setRenderMode(RENDERMODE_CONTINUOUSLY);

		nativeMap = 0;
		nativeMap = MapEngine.loadNative().newMap();
		Log.d("DTDTDT", "create new map hanlde" + nativeMap);
	}//~ end MapRender

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// While paused a new surface size is not sent to the engine.
		if (m_Paused) return;

		String sss = w + "," + h + "," + getWidth() + "," + getHeight();
		MapEngine.loadNative().setMapFrame(nativeMap, w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Called again for each frame while the render mode is continuous, and only on request in
		// when-dirty mode.
		MapEngine.loadNative().render(nativeMap);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	/** zoomIn the map */
	public void zoomIn() {
		if (m_Paused) return;

		PointF center = new PointF(getWidth() / 2f, getHeight() / 2f);
		MapEngine.loadNative().scale(nativeMap, center, DEFAULT_SCALE_STEP);
	}

	/** zoomOut the map */
	public void zoomOut() {
		if (m_Paused) return;

		PointF center = new PointF(getWidth() / 2f, getHeight() / 2f);
		MapEngine.loadNative().scale(nativeMap, center, 1 / DEFAULT_SCALE_STEP);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets the touch go unconsumed while paused.
		if (m_Paused) return false;

		return mapGesture.onTouchEvent(event);
	}

	/** enable me? when 'enable' is false all touch event will be ignored */
	public void enableBrushFrame(boolean enable) {
		// When-dirty mode stops the steady redraw loop; together with the paused flag this freezes
		// both drawing and input.
		if (enable) {
			setRenderMode(RENDERMODE_CONTINUOUSLY);
		} else {
			setRenderMode(RENDERMODE_WHEN_DIRTY);
		}
		m_Paused = !enable;
	}
}
