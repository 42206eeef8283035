// Stand-in for the Chartboost rewarded-video SDK: a video plays for 15 seconds of main-thread time.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = new HashSet<>();
    private static ConnectivityManager connectivity;
    private static ChartboostDelegate delegate;
    private static Runnable playing;

    /**
     * The app id and signature are ignored here, while the SDK uses them to start its session.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void onCreate(Activity activity) {}

    public static void onStart(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onDestroy(Activity activity) {}

    /**
     * Ignored here, so a shown video is never cached again, while the SDK with auto-caching on
     * fetches the next ad itself.
     */
    public static void setAutoCacheAds(boolean autoCache) {}

    public static void setDelegate(ChartboostDelegate chartboostDelegate)
    {
        delegate = chartboostDelegate;
    }

    public static void cacheRewardedVideo(String location)
    {
        handler.post(() -> {
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isConnected())
            {
                cached.add(location);
                delegate.didCacheRewardedVideo(location);
            }
            else delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
        });
    }

    public static void showRewardedVideo(String location)
    {
        if (!cached.remove(location)) return;
        playing = () -> {
            playing = null;
            delegate.didCompleteRewardedVideo(location, 1);
        };
        handler.postDelayed(playing, 15000);
    }

    /** Closes a playing video, without its reward. */
    public static boolean onBackPressed()
    {
        if (playing == null) return false;
        handler.removeCallbacks(playing);
        playing = null;
        return true;
    }
}
