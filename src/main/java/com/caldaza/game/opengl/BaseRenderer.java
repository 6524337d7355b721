package com.caldaza.game.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.SystemClock;

import com.caldaza.game.screen.ScreenSize;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer base: sets up GL for 2D drawing in pixels (origin bottom-left) and keeps the frame
 * clock that movement scales with.
 */
public abstract class BaseRenderer implements GLSurfaceView.Renderer {
    private static final float FRAME_MS = 1000.0f / 60.0f;
    public static Handler messageHandler;
    private static long startTime = SystemClock.uptimeMillis();
    /** Time of the last update, 0 after a scene switch. */
    private static long lastFrame;
    private static float frameLength = FRAME_MS;

    public BaseRenderer(Context context, Handler handler) {
        messageHandler = handler;
        startTime = SystemClock.uptimeMillis();
        onSceneSwitch();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glDisable(GL10.GL_DITHER);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glClearColor(0, 0, 0, 1);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // Bitmaps are uploaded with premultiplied alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    /** The landscape surface's long side, w, goes first, as ScreenSize keeps it. */
    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        ScreenSize.current.setSize(w, h);
        gl.glViewport(0, 0, w, h);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, w, 0, h, -1, 1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /** Advances the frame clock; the first frame after a switch counts as one nominal frame. */
    public void update() {
        long now = SystemClock.uptimeMillis();
        frameLength = lastFrame == 0 ? FRAME_MS : now - lastFrame;
        lastFrame = now;
    }

    /** The last frame's length in nominal (1/60 s) frames. */
    protected float frameFactor() {
        return frameLength / FRAME_MS;
    }

    public static long getElapsedTime() {
        return SystemClock.uptimeMillis() - startTime;
    }

    public static void onSceneSwitch() {
        lastFrame = 0;
    }
}
