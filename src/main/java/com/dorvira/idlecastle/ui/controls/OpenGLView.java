/*
 * Translucent GL surface that draws named textured models in the order their keys were added with
 * load, and animates a layer of clouds wherever the key "cloud" appears in that order. Models are
 * registered by name with loadToMainList. Each frame the renderer draws every key whose model has
 * a loaded texture, then update removes clouds past the right edge, spawns new ones and moves and
 * rotates the rest. The UI thread and the render thread share models, mainModelList and toDraw,
 * which are synchronized collections.
 */
package com.dorvira.idlecastle.ui.controls;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleCloudsLogic;
import com.dorvira.idlecastle.logic.messages.HideDisplayProgress;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlecastle.model.CastleCloudModel;
import com.dorvira.idlecastle.model.OpenGLModel;
import com.orhanobut.logger.Logger;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.EventBus;

public class OpenGLView extends GLSurfaceView {
    /**
     * Draw order as keys; a key with no model yet is skipped when drawing.
     */
    private List<String> models;
    /**
     * The key in models at which the whole cloud layer is drawn instead of a single model.
     */
    private final String ORDER_FOR_CLOUDS = "cloud";
    private Map<String, OpenGLModel> mainModelList;
    /**
     * While true, the next frame posts HideDisplayProgress; onDrawFrame clears it after that
     * frame, and loadTextures sets it again.
     */
    private boolean HIDE_DISPLAY_PROGRESS = true;
    private int screenW;
    private int screenH;
    private float xPos;
    private float yPos;

    private final float FULL_CIRCLE_ROUND = 360.0f;

    /**
     * Cloud templates from CastleCloudsLogic; each new cloud is built from a randomly chosen one.
     */
    private List<CastleCloudModel> clouds;
    private CastleCloudsLogic cloudsLogic;
    /**
     * Clouds currently on screen, drawn, moved and rotated each frame.
     */
    private List<CastleCloudModel> toDraw;

    @Inject CastleResourceManager resourceManager;

    /**
     * Wall-clock milliseconds of the last cloud spawn or of surface creation, whichever came
     * later.
     */
    private long renderStart;

    public OpenGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Injector.get().inject(this);

        models = Collections.synchronizedList(new ArrayList<>());
        cloudsLogic = new CastleCloudsLogic();
        clouds = cloudsLogic.getClouds();
        toDraw = Collections.synchronizedList(new ArrayList<>());

        mainModelList = Collections.synchronizedMap(new HashMap<>());

        // Requests RGBA at 8 bits each, a 16-bit depth buffer and no stencil. GLSurfaceView needs
        // the chooser set before setRenderer, which fixes this order, and the alpha channel plus
        // the TRANSLUCENT format let views behind the surface show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setRenderer(new MyGlRenderer());

        // Frames are drawn nonstop, which also drives cloud movement, since update runs from
        // onDrawFrame.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        loadTextures();
    }

    public void load(String key) {
        models.add(key);
    }

    /**
     * A second model under the same name replaces the first.
     */
    public synchronized void loadToMainList(OpenGLModel model, String name) {
        mainModelList.put(name, model);
    }

    public void clearModels() {
        models.clear();
    }

    private synchronized void loadMainTextures() {
        for (Map.Entry<String, OpenGLModel> model : mainModelList.entrySet()) {
            model.getValue().getTexture().load(getContext());
        }
    }

    public void loadTextures() {
        GLES10.glClearColor(0.0f, 0.0f, 0.0f, 1f);
        GLES10.glViewport(0, 0, screenW, screenH);
        GLES10.glMatrixMode(GLES10.GL_PROJECTION);
        GLES10.glLoadIdentity();
        // Maps pixel coordinates with the origin at the top left and y growing downward: x runs
        // from 0 to screenW, y from 0 to screenH.
        GLES10.glOrthof(0.0f, screenW, screenH, 0.0f, -1.0f, 1.0f);
        GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
        GLES10.glLoadIdentity();

        loadMainTextures();

        for (CastleCloudModel model : clouds) {
            model.getTexture().load(getContext());
        }

        loadCloudsToDraw();

        HIDE_DISPLAY_PROGRESS = true;
    }

    private synchronized void loadCloudsToDraw() {
        for (int i = 0; i < toDraw.size(); i++) {
            CastleCloudModel model = toDraw.get(i);
            model.getTexture().load(getContext());
        }
    }

    public boolean hasTexture(String name) {
        return mainModelList.containsKey(name);
    }

    public synchronized boolean hasTextures() {
        return !mainModelList.isEmpty();
    }

    private final class MyGlRenderer implements Renderer
    {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glEnable(GL10.GL_ALPHA_TEST);
            gl.glEnable(GL10.GL_BLEND);
            // GL_ONE as the source factor blends textures as premultiplied alpha; with depth
            // testing off the later draw wins, so list order is the stacking order.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glClearColor(0f, 0f, 0f, 0f);
            // Starts the spawn timer fresh for the new surface.
            renderStart = System.currentTimeMillis();

            // A new surface brings a new GL context, so every cloud template and named model
            // texture is loaded again here.
            for (CastleCloudModel model : clouds) {
                model.getTexture().load(getContext());
            }

            loadMainTextures();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int w, int h) {
            gl.glClearColor(0.0f, 0.0f, 0.0f, 1f);
            screenH = h;
            screenW = w;
            // Integer halves: a width of 1081 gives xPos 540.
            xPos = w / 2;
            yPos = h / 2;
            gl.glViewport(0, 0, screenW, screenH);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            gl.glOrthof(0.0f, screenW, screenH, 0.0f, -1.0f, 1.0f);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if(HIDE_DISPLAY_PROGRESS) {
                EventBus.getDefault().post(new HideDisplayProgress());
            }

            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            drawMapParts(gl);
            // Clouds move once per frame, so speed and rotation are per-frame steps and their
            // visible pace follows the frame rate.
            update();
            HIDE_DISPLAY_PROGRESS = false;
        }

        private int frames = 0;
        private int FPS = 0;
        private long lastFpsCheck = 0L;

        private int getFPS() {
            frames++;
            if(System.nanoTime() - lastFpsCheck >= 1000000000){
                FPS = frames;
                frames = 0;
                lastFpsCheck = System.nanoTime();
            }

            return FPS;
        }

        private synchronized void drawMapParts(GL10 gl) {
            // clearModels runs on the UI thread; the list's own lock keeps it out during the loop
            synchronized (models) {
                for (int i = 0; i < models.size(); i++) {
                    String key = models.get(i);

                    OpenGLModel model = mainModelList.get(key);

                    if (model == null || !model.getTexture().isLoaded()) continue;

                    if (!model.getTexture().isLoaded())
                        Logger.i("NULLTEXTURE " + key);

                    // All clouds draw at this point in the order, so keys before "cloud" end up
                    // behind them and keys after it in front.
                    if (key.equals(ORDER_FOR_CLOUDS)) {
                        drawClouds(gl);
                    } else {
                        // Named models are drawn at the horizontal centre with no rotation.
                        drawObject(gl, model, xPos, 0);
                    }
                }
            }
        }

        private synchronized void drawClouds(GL10 gl) {
            for (CastleCloudModel model : toDraw) {
                drawObject(gl, model, model.getCurrentX(), model.getRotationAngle());
            }
        }

        private void drawObject(GL10 gl, IOpenGLModel model, float xPos, float rotation){
            // A failing model is logged and skipped so the rest of the frame still draws.
            try {
                model.getTexture().prepare(gl, GL10.GL_CLAMP_TO_EDGE);
                // Three floats per vertex, tightly packed.
                gl.glVertexPointer(3, GL10.GL_FLOAT, 0, model.getBuffer());
                model.getTexture().draw(gl, xPos, OpenGLView.this.yPos, screenW, screenH, rotation);
            }catch (Exception e){ Logger.e(e, "Drawing a model failed"); }
        }
    }

    private boolean isCloudVisible(CastleCloudModel cloudModel) {
        // A cloud stays while its x is at most the width plus the width times the cloud width
        // factor; with screenW 1000 and a factor of 0.5 it is dropped once x passes 1500.
        return cloudModel.getCurrentX() <= screenW + (screenW * cloudsLogic.getCloudWidth());
    }

    private void removeInvisibleClouds() {
        List<CastleCloudModel> toRemove = new ArrayList<>();

        for (CastleCloudModel model : toDraw) {
            if(!isCloudVisible(model)) {
                toRemove.add(model);
            }
        }

        // Removal happens in a second pass so the first loop never changes toDraw while iterating
        // it.
        for (CastleCloudModel cloud : toRemove) {
            toDraw.remove(cloud);
        }
    }

    private void addNewCloud() {
        // With no live cloud one spawns at once; otherwise one spawns each 5000 ms, since
        // renderStart is reset on every spawn.
        if (timeElapsed() || toDraw.isEmpty()) {
            int cloudIndex = cloudsLogic.generateRandomCloud();
            CastleCloudModel template = clouds.get(cloudIndex);
            float[] position = cloudsLogic.getRandomCloudPosition();
            float rotation = cloudsLogic.generateRotationIncreaseValue();
            FloatBuffer cloudBuffer = cloudsLogic.generateBuffer(position);

            toDraw.add(new CastleCloudModel(template, cloudBuffer, rotation));
            renderStart = System.currentTimeMillis();
        }
    }

    private void updateCloudsPositions() {
        for (CastleCloudModel model : toDraw) {
            model.setCurrentX(model.getCurrentX() + model.getSpeed());
        }
    }

    private void updateCloudsRotation() {
        for (CastleCloudModel model : toDraw) {
            // Keeps non-negative angles below 360: 359 plus 2 gives 1.
            model.setRotationAngle((model.getRotationAngle() + model.getRotationIncrease()) % FULL_CIRCLE_ROUND);
        }
    }

    /**
     * Order matters: off-screen clouds go first, and a new cloud is moved and rotated in the same
     * frame it is added.
     */
    public synchronized void update() {
        removeInvisibleClouds();
        addNewCloud();
        updateCloudsPositions();
        updateCloudsRotation();
    }

    private boolean timeElapsed() {
        return System.currentTimeMillis() - renderStart >= 5000;
    }
}
