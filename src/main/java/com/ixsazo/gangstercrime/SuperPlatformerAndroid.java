/*
 * Android launcher that hosts the libGDX game in a full-screen layout and connects it to three ad
 * networks. onCreate embeds the game view, starts a Startapp ad at launch, prepares an AdMob
 * interstitial for between levels, and sets up Chartboost rewarded video. The game reports screens
 * and events through GameTracker, and both are posted as plain ids to a Handler on the main
 * thread, where only 105, 106 and 107 act. The rewarded video flow runs in a fixed order:
 * loadRewardedVideo caches the video and shows a progress dialog, the delegate dismisses the
 * dialog on cache or failure, shows the video once cached, and on completion calls back into the
 * game.
 */
package com.ixsazo.gangstercrime;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.android.ads.AdmobAds;
import com.boontaran.android.ads.FullAds;
import com.boontaran.android.ads.StartappAds;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker
{
    private static final String STARTAPP_ID = "YOUR_STARTAPP_APP_ID";
    private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    private final static String TAG = "SuperPlatformerAndroid";

    private SuperPlatformer game;

    /**
     * Created during field initialisation with the no-argument constructor, so it binds to the
     * Looper of the thread constructing the activity, which is the main thread, and handleMessage
     * runs there.
     */
    private Handler handler = new HandlerExtension();

    private RelativeLayout mainLayout;

    private FullAds enterAds;
    private FullAds levelAds;

    private ProgressDialog progress;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        mainLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
        setContentView(mainLayout);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        
        game = new SuperPlatformer(this);
        // initializeForView returns the render view instead of setting it as content, which lets
        // it be added as a child of the inflated layout.
        View gameView = initializeForView(game, config);

        mainLayout.addView(gameView);

        // ad shown once at startup
        enterAds = new StartappAds(this, STARTAPP_ID);
        enterAds.setListener(new FullAds.Listener()
        {
            @Override
            public void onFailed()
            {

            }

            @Override
            public void onClosed()
            {

            }

            // The startup ad is shown as soon as it finishes caching, with no further trigger from
            // the game.
            @Override
            public void onCached() {
                enterAds.show();
            }
        });
        enterAds.load();

        // between level ads
        levelAds = new AdmobAds(this, ADMOB_INTERSTITIAL_ID);
        levelAds.setAutoLoad( true );

        //rewarded video
        Chartboost.startWithAppId(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        Chartboost.onCreate(this);
        // With auto-caching off, a video is fetched only when loadRewardedVideo asks for one, and
        // the didCacheRewardedVideo callback then triggers the show.
        Chartboost.setAutoCacheAds(false);
        Chartboost.setDelegate( cbDelegate );

        // progress msg
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("please wait .... ");
    }

    /**
     * Assigned at construction, before onCreate, but its callbacks use progress and game, which
     * are only set in onCreate.
     */
    private ChartboostDelegate cbDelegate = new ChartboostDelegate()
    {

        @Override
        public void didCacheRewardedVideo(String location) {
            super.didCacheRewardedVideo(location);

            Gdx.app.log(TAG, "Video Cached");

            // Closes the dialog opened by loadRewardedVideo before the video takes the screen.
            progress.dismiss();

            showRewardedVideo();
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            super.didCompleteRewardedVideo(location, reward);

            Gdx.app.log(TAG, "Video Completed");
            Toast.makeText( getApplicationContext(), "Level unlocked", Toast.LENGTH_LONG ).show();

            videoCompleted();
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            super.didFailToLoadRewardedVideo(location, error);

            Gdx.app.log(TAG, "Video failed : " + error);

            progress.dismiss();

            Toast.makeText( getApplicationContext(), "Video not available", Toast.LENGTH_LONG ).show();

        }

    };

    private void loadRewardedVideo()
    {
        // The location string must match the one passed in showRewardedVideo so that the cached
        // video is the one shown.
        Chartboost.cacheRewardedVideo("Game Over");

        progress.show();
    }

    private void showRewardedVideo() {
        Chartboost.showRewardedVideo("Game Over");
    }

    private void videoCompleted()
    {
        game.onVideoCompleted();
    }


    public void exitApp()
    {
        Gdx.app.log(TAG, "exit ");
        Gdx.app.exit();
    }

    @Override
    public void trackScreen(int id)
    {
        Gdx.app.log(TAG, "trackScreen, id=" + id);
        // Screens and events share one id space on the same handler, so an id like 106 acts the
        // same whichever method sends it.
        handler.sendEmptyMessage(id);
    }

    @Override
    public void trackEvent(int id)
    {
        Gdx.app.log(TAG, "trackEvent, id=" + id);
        handler.sendEmptyMessage(id);
    }

    private final class HandlerExtension extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Dispatches on the id from trackScreen or trackEvent. For example, trackEvent(107)
            // reaches loadRewardedVideo, which starts the cache, dialog and show sequence.
            if (msg.what == 1)
            {

            }
            else if (msg.what == 2)
            {

            }
            else if (msg.what == 3)
            {

            }
            else if (msg.what == 102)
            {

            }
            else if (msg.what == 101)
            {

            }
            else if (msg.what == 103)
            {

            }
            else if (msg.what == 104)
            {

            }
            else if (msg.what == 106)
            {
                // Guards the show call in case the interstitial has not been created.
                if (levelAds != null)
                {
                    levelAds.show();
                }
            }
            else if (msg.what == 107)
            {
                loadRewardedVideo();
            }
            else if (msg.what == 105)
            {
                exitApp();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it. Otherwise continue as normal.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onStart() {
        // Each lifecycle override informs Chartboost before passing the event on to the activity,
        // and onDestroy follows the same order at teardown.
        Chartboost.onStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        Chartboost.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Chartboost.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Chartboost.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Chartboost.onDestroy(this);
        super.onDestroy();
    }

}
