/*
 * Checks that values written through Prefs come back on GameLoader.load, that SoundPlayer sends
 * effects to a SoundPool and music to a MediaPlayer, and that GestureRecognizer reports each drawn
 * spell by name. The sound test clears SoundPlayer's static instance before and after, so
 * getInstance builds a player for this activity and no later test gets it.
 */
package com.caldaza.hunter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.caldaza.game.setup.DisplaySetup;
import com.caldaza.game.sound.SoundPlayer;
import com.kytomaki.openslsoundpool.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StateSoundTest {

    /**
     * Reads a private field of owner, or a static one when owner is null.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void savedStateComesBackOnLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertTrue(DisplaySetup.checkDevice(activity));
        GameLoader.load(activity);
        // A fresh load starts with magic 0 in the first slot and -1 in the other two.
        assertArrayEquals(new int[] {0, -1, -1}, GameState.equippedMagic);
        GameState.retryCount = 1;
        // retryCount 1 goes to storage through save, then is zeroed in memory, so the second load
        // must read 1 back.
        Prefs.save();
        Prefs.setInt("gold", 120);
        Prefs.setInt("magicStone", 30);
        Prefs.setInt("equipBow", 3);
        Prefs.setInt("equipMagic1", 2);
        Prefs.setInt("equipMagic2", 1);
        Prefs.setInt("equipMagic3", 0);
        GameState.retryCount = 0;

        GameLoader.load(activity);
        // The gold and magicStone keys come back as coins and diamonds.
        assertEquals(120, GameState.coins);
        assertEquals(30, GameState.diamonds);
        assertEquals(3, GameState.equippedBow);
        assertArrayEquals(new int[] {2, 1, 0}, GameState.equippedMagic);
        assertEquals(1, GameState.retryCount);
    }

    @Test
    public void effectsGoToThePoolAndMusicToItsPlayer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Field instance = SoundPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the singleton makes the next getInstance build a new player.
        instance.set(null, null);
        // Gives ShadowMediaPlayer a 400 ms track for the music URI, with no preparation delay, so
        // the player for that resource can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + activity.getPackageName() + "/" + R.raw.game_music), new ShadowMediaPlayer.MediaInfo(400, 0));
        List<MediaPlayer> made = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        SoundPlayer sound = SoundPlayer.getInstance(activity, SoundRes.ids);
        // The shadow of the SoundPool kept in the pool field of the object in the player's
        // soundPool field.
        ShadowSoundPool pool = shadowOf((SoundPool) field(a_2.class,
                field(SoundPlayer.class, sound, "soundPool"), "pool"));

        sound.play(SoundIds.CLICK);
        sound.play(SoundIds.throttledSound);
        sound.play(SoundIds.throttledSound);
        assertTrue(pool.wasResourcePlayed(R.raw.click));
        // The throttled sound is played twice in a row but reaches the pool once.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.throttled).size());

        MediaPlayer music = null;
        // Picks the created player whose source is the game music; a later match replaces an
        // earlier one.
        for (MediaPlayer player : made) {
            if (shadowOf(player).getSourceResId() == R.raw.game_music) {
                music = player;
            }
        }
        sound.play(SoundIds.gameMusic);
        assertTrue(music.isPlaying());
        sound.pauseAll();
        assertFalse(music.isPlaying());
        instance.set(null, null);
    }

    @Test
    public void drawnSpellReachesTheListenerByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        GestureRecognizer recognizer = new GestureRecognizer(activity, ViewIds.gestures);
        List<String> heard = new ArrayList<>();
        // The listener records only the name and ignores the position.
        recognizer.setListener((name, x, y) -> heard.add(name));
        String[] spells = {"fire", "ice", "light"};
        for (String spell : spells) {
            recognizer.onGesturePerformed(recognizer.getOverlay(), Frames.drawn(activity, spell));
        }
        assertArrayEquals(spells, heard.toArray());
    }
}
