package com.caldaza.game.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view. Its renderer hands each call to the current BaseRenderer, and loads the
 * sprites of the current scene when a surface is created; resetRenderer swaps both on a running
 * view and has the new sprites loaded before the next frame.
 */
public final class GL2DView extends GLSurfaceView {
    private volatile BaseRenderer renderer;
    private volatile GlScene scene;
    private volatile boolean reload;

    public GL2DView(Context context) {
        super(context);
    }

    public void setRenderer(BaseRenderer renderer, GlScene scene) {
        this.renderer = renderer;
        this.scene = scene;
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                reload = false;
                GL2DView.this.renderer.onSurfaceCreated(gl, config);
                GL2DView.this.scene.onSurfaceCreated(gl);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GL2DView.this.renderer.onSurfaceChanged(gl, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                if (reload) {
                    reload = false;
                    GL2DView.this.scene.onSurfaceCreated(gl);
                }
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
                GL2DView.this.renderer.onDrawFrame(gl);
            }
        });
    }

    public void resetRenderer(BaseRenderer renderer, GlScene scene) {
        this.renderer = renderer;
        this.scene = scene;
        reload = true;
    }
}
