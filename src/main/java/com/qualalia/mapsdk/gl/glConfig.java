/*
 * chooseConfig first asks EGL for a config with 4 samples and, if none matches, asks again with no
 * multisampling. With neither it throws IllegalArgumentException instead of returning null.
 */
package com.qualalia.mapsdk.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the map's surface config: OpenGL ES 2, RGBA 8888 and a 16 bit depth buffer, with
 * multisampling when the device offers it.
 */
public class glConfig implements GLSurfaceView.EGLConfigChooser {

	/**
	 * EGL10 does not declare the ES 2 renderable bit, so it is defined here.
	 */
	private static final int EGL_OPENGL_ES2_BIT = 4;

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig config = choose(egl, display, 4);
		if (config == null) {
			config = choose(egl, display, 0);
		}
		if (config == null) {
			throw new IllegalArgumentException("no OpenGL ES 2 config for the map");
		}
		return config;
	}

	private EGLConfig choose(EGL10 egl, EGLDisplay display, int samples) {
		int[] attributes = {
				EGL10.EGL_RED_SIZE, 8,
				EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_ALPHA_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
				EGL10.EGL_SAMPLE_BUFFERS, samples > 0 ? 1 : 0,
				EGL10.EGL_SAMPLES, samples,
				EGL10.EGL_NONE
		};
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		// Asks for at most one match; a count of 0 means no config fits, and null tells
		// chooseConfig to try the next setting.
		if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
			return null;
		}
		return configs[0];
	}
}
