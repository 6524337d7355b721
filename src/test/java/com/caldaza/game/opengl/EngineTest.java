/*
 * Checks that the sprite pages loaded from the shipped atlases get GL texture ids once per page,
 * that the digit strip is bound and addressed the way the numbers are drawn, and that a plist
 * entry becomes screen-pixel vertices and normalized texture coordinates. A GL10 dynamic proxy
 * stands in for the GL context: it hands out increasing texture ids and records every bound id and
 * the first eight floats of each texture-coordinate pointer. setUp must check the display and load
 * the game before the sprite sets register with a fresh TextureManager, and each test then calls
 * onSurfaceCreated or reads the entries directly.
 */
package com.caldaza.game.opengl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.game.setup.DisplaySetup;
import com.caldaza.hunter.GameLoader;
import com.caldaza.hunter.TextureManager;
import com.caldaza.hunter.sprite.EffectSprites;
import com.caldaza.hunter.sprite.IconSprites;
import com.caldaza.hunter.sprite.MonsterSprites;
import com.caldaza.hunter.sprite.NumberSprites;
import com.caldaza.hunter.sprite.UiSprites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** Sprite loading from the shipped atlases, drawing and scaling, through a GL10 that records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EngineTest {
    /**
     * Texture ids from glBindTexture, as strings in call order; the first test clears it between
     * the upload check and the number drawing.
     */
    private final List<String> binds = new ArrayList<String>();
    private final List<float[]> texCoords = new ArrayList<float[]>();
    private int nextId;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] { GL10.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "glGenTextures":
                        ((int[]) args[1])[(Integer) args[2]] = ++nextId;
                        break;
                    case "glBindTexture":
                        binds.add(String.valueOf(args[1]));
                        break;
                    case "glTexCoordPointer":
                        FloatBuffer buffer = (FloatBuffer) args[3];
                        float[] values = new float[8];
                        // Copies one quad's eight u,v values, then puts the position back to 0 so
                        // later reads of the buffer start from the beginning again.
                        buffer.get(values).position(0);
                        texCoords.add(values);
                        break;
                }
                // Every int-returning GL call answers 0 and all other calls answer null.
                return method.getReturnType() == int.class ? 0 : null;
            });
    private TextureManager textureManager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The display check and GameLoader.load run before any sprites load, as the activity would
        // run them.
        DisplaySetup.checkDevice(activity);
        GameLoader.load(activity);
        textureManager = new TextureManager();
        UiSprites.load(textureManager);
        MonsterSprites.load(textureManager);
        EffectSprites.load(textureManager);
        NumberSprites.init();
        IconSprites.load(textureManager);
    }

    @Test
    public void surfaceCreatedGivesTexturesAndLoadsEachPageOnce() {
        textureManager.onSurfaceCreated(gl);

        // Sprites 470 and 690 share the ui page and 159 and 719 share the icon page, so their ids
        // must match, while 800 lies on another page.
        int ui = textureManager.get(470).getTextureId();
        assertNotEquals(0, ui);
        assertEquals(ui, textureManager.get(690).getTextureId());
        int icons = textureManager.get(159).getTextureId();
        assertNotEquals(ui, icons);
        assertEquals(icons, textureManager.get(719).getTextureId());
        assertNotEquals(icons, textureManager.get(800).getTextureId());
        // One upload per page: ui, monster, effect, digit strip, icon.
        assertEquals(5, binds.size());

        binds.clear();
        // Drawing 90 draws two digits, 9 then 0, and each binds the strip texture once, which
        // gives two binds of the same id.
        NumberSprites.drawNumber(gl, 90, 0, 0);
        assertEquals(2, binds.size());
        String strip = binds.get(0);
        assertEquals(false, binds.contains(String.valueOf(ui)));
        assertEquals(strip, binds.get(1));
        // The ten-step strip: digit 9 is the tenth 20-unit step of the 256-wide image.
        assertArrayEquals(new float[] { 180 / 256f, 0, 180 / 256f, 1, 200 / 256f, 0, 200 / 256f, 1 },
                texCoords.get(0), 1e-6f);
        // The second quad is the digit 0, whose strip step starts at u = 0.
        assertEquals(0, texCoords.get(1)[0], 1e-6f);
    }

    @Test
    public void plistEntryGivesVerticesAndTexCoordsInScreenPixels() {
        // The plist key is the sprite number as a string.
        PlistEntry entry = PlistCache.instance.get("470");
        assertEquals(800, entry.width);
        assertEquals(480, entry.originalHeight);
        assertEquals("res/ui/0.png", entry.frame.fileName);
        assertEquals(2048, entry.frame.texWidth);
        assertEquals(4096, entry.frame.texHeight);

        Sprite background = textureManager.get(470);
        // A 1280x720 landscape screen stretches the 800x480 design by 1.6 across and 1.5 up.
        assertArrayEquals(new float[] { 10, 740, 10, 20, 1290, 740, 1290, 20 },
                background.computeVertices(10, 20, ScaleMode.FitScreen), 1e-3f);
        // Texture coordinates are the frame offset and size divided by the 2048×4096 atlas, e.g.
        // u1 = u0 + 800/2048.
        float u0 = entry.offsetX / 2048f, v0 = entry.offsetY / 4096f;
        float u1 = u0 + 800 / 2048f, v1 = v0 + 480 / 4096f;
        assertArrayEquals(new float[] { u0, v0, u0, v1, u1, v0, u1, v1 },
                background.getTexCoords(), 1e-6f);
        // KeepRatio uses the smaller factor on both axes.
        assertEquals(180, new GlImage(textureManager, 652, ScaleMode.KeepRatio).getWidth(), 1e-3f);
    }
}
