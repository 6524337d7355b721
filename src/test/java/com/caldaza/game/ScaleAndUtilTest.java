/*
 * Runs under Robolectric so Android classes and the log work on the JVM. The scale test sets up
 * the shared static state itself (ScreenSize.current, both scalers, GameState.isPaused) before it
 * asserts.
 */
package com.caldaza.game;

import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleHelper;
import com.caldaza.game.opengl.scale.ScaleMode;
import com.caldaza.game.screen.ScreenSize;
import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameState;
import com.caldaza.util.HunterLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Scalers, screen sizes, md5, distance and the log levels. */
@RunWith(RobolectricTestRunner.class)
public class ScaleAndUtilTest {

    @Test
    public void screenSizeIgnoresOrientationAndRefreshesBothScalersOnChange() {
        // An 800x480 landscape size maps to the 480x800 entry, so width and height match in either
        // order.
        assertTrue(ScreenSize.isSupported(800, 480, true));
        assertEquals(ScreenSize.SIZE_480_800, ScreenSize.current);
        assertNotEquals(ScreenSize.SIZE_480_854, ScreenSize.current);
        ScaleHelper.instance.setDesignSize(800, 480, true);
        DesignScale.instance.init(800, 480);
        // setSize returns false for an unchanged size and true for a new one, which also refreshes
        // both scalers.
        assertFalse(ScreenSize.current.setSize(800, 480));

        // Pausing changes FitScreen scaling, so it is cleared to get the per-axis factors first.
        GameState.isPaused = false;
        assertTrue(ScreenSize.current.setSize(1280, 720));
        // From 800x480 to 1280x720 the factors are 1.6 across and 1.5 up, each applied on its own
        // axis.
        assertEquals(1280f, DesignScale.instance.scaleX(800), 0.01f);
        assertEquals(720f, DesignScale.instance.scaleY(480), 0.01f);
        assertEquals(1280f, ScaleHelper.instance.scaleX(800, ScaleMode.FitScreen), 0.01f);
        assertEquals(720f, ScaleHelper.instance.scaleY(480, ScaleMode.FitScreen), 0.01f);
        // KeepRatio, and FitScreen while paused, use the smaller factor on both axes.
        assertEquals(1200f, ScaleHelper.instance.scaleX(800, ScaleMode.KeepRatio), 0.01f);
        // The smaller factor is min(1.6, 1.5) = 1.5, so 800 becomes 1200.
        GameState.isPaused = true;
        assertEquals(1200f, ScaleHelper.instance.scaleX(800, ScaleMode.FitScreen), 0.01f);
    }

    @Test
    public void md5AndDistance() {
        // Standard MD5 test vectors, compared as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BattleScene.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", BattleScene.md5(""));
        // From (1, 1) to (4, 5): dx 3 and dy 4 give 5.
        assertEquals(5f, BattleScene.distance(1, 1, 4, 5), 0.0001f);
    }

    @Test
    public void logWritesErrorsButNotDebugAtInfoLevel() {
        // Cleared first so the single entry counted below is the error alone.
        ShadowLog.clear();
        // At the info level a debug call writes nothing and returns 0.
        assertEquals(0, HunterLog.debug("quiet"));
        HunterLog.error("loud");
        assertEquals(1, ShadowLog.getLogsForTag("Hunter").size());
        assertEquals("loud", ShadowLog.getLogsForTag("Hunter").get(0).msg);
    }
}
