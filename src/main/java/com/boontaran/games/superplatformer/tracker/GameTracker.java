/*
 * Receiver for the numbered screen and event reports sent by the game.
 */
package com.boontaran.games.superplatformer.tracker;

/** Takes the game's screens and events; both share one id space. */
public interface GameTracker
{
    void trackScreen(int id);

    void trackEvent(int id);
}
