/*
 * Robolectric tests that drive SuperPlatformerAndroid through trackScreen and trackEvent and check
 * its window, ad shows, dialogs, toasts and stored level count. Ads and videos arrive as posted
 * main-thread tasks, so each test moves the looper by hand: idle runs what is due now, and idleFor
 * also advances the clock. Shown ads are counted from log lines tagged with the ad class's name.
 */
package com.ixsazo.gangstercrime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest
{
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private SuperPlatformerAndroid activity;

    @Before
    public void start()
    {
        activity = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();
    }

    private static int shows(String tag)
    {
        // FullAds.show logs one line per shown ad under this tag.
        return ShadowLog.getLogsForTag(tag).size();
    }

    private static int levels()
    {
        // Uses the same key and default as SuperPlatformer.onVideoCompleted, so an untouched store
        // reads 1.
        return Gdx.app.getPreferences("SuperPlatformer").getInteger("levels", 1);
    }

    @Test
    public void startShowsGameViewAndEntryAdOnce()
    {
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup content = activity.findViewById(android.R.id.content);
        RelativeLayout main = (RelativeLayout) content.getChildAt(0);
        assertTrue(main.getChildAt(0) instanceof GLSurfaceView);
        // The stub ads are cached on posted tasks, so the entry ad can only show once the looper
        // runs.
        looper.idle();
        assertEquals(1, shows("StartappAds"));
        looper.idleFor(Duration.ofMinutes(1));
        assertEquals(1, shows("StartappAds"));
    }

    @Test
    public void eachLevelEndShowsAnInterstitial()
    {
        activity.trackEvent(106);
        looper.idle();
        activity.trackEvent(106);
        looper.idle();
        assertEquals(2, shows("AdmobAds"));
    }

    @Test
    public void rewardedVideoUnlocksALevel()
    {
        activity.trackEvent(107);
        // One task catches the dialog while the video is still loading; the full idle then lets
        // loading finish, because Robolectric reports a connected network by default.
        looper.runOneTask();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        looper.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        // The stub video completes 15000 ms after it starts, so 15 seconds of clock bring the
        // reward and the count goes from 1 to 2.
        looper.idleFor(Duration.ofSeconds(15));
        assertEquals("Level unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals(2, levels());
    }

    @Test
    public void rewardedVideoWithoutNetworkUnlocksNothing()
    {
        // With no active network the stub's cache attempt reports INTERNET_UNAVAILABLE instead of
        // caching.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.trackEvent(107);
        looper.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, levels());
    }

    @Test
    public void backClosesAPlayingVideoThenLeaves()
    {
        activity.trackEvent(107);
        looper.idle();
        // This back closes the playing video, so passing its 15 seconds gives no reward; the next
        // back, with nothing playing, finishes the activity.
        activity.onBackPressed();
        looper.idleFor(Duration.ofSeconds(15));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, levels());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFinishesAndOtherIdsDoNothing()
    {
        for (int id : new int[] {1, 2, 3}) activity.trackScreen(id);
        for (int id : new int[] {101, 102, 103, 104, 999}) activity.trackEvent(id);
        looper.idle();
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, shows("AdmobAds"));
        activity.trackEvent(105);
        looper.idle();
        assertTrue(activity.isFinishing());
    }
}
