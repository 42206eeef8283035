/*
 * Reports the game's start to the tracker as screen 1, and on each finished rewarded video adds
 * one to the open-level count kept in preferences.
 */
package com.boontaran.games.superplatformer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.boontaran.games.superplatformer.tracker.GameTracker;

public class SuperPlatformer extends Game
{
    private final GameTracker tracker;

    public SuperPlatformer(GameTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public void create()
    {
        tracker.trackScreen(1);
    }

    /** A rewarded video was watched to its end: one more level opens. */
    public void onVideoCompleted()
    {
        Preferences prefs = Gdx.app.getPreferences("SuperPlatformer");
        // A missing count reads as 1, so the first completed video stores 2.
        prefs.putInteger("levels", prefs.getInteger("levels", 1) + 1);
        prefs.flush();
    }
}
