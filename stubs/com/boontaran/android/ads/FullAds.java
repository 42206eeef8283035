// Stand-in for the interstitial ad networks: an ad arrives on a later turn of the main thread.
package com.boontaran.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * load caches on a later main-thread turn; show, only when cached, calls onClosed at once;
 * onFailed never fires.
 */
public abstract class FullAds
{
    public interface Listener
    {
        void onFailed();

        void onClosed();

        void onCached();
    }

    private final String id;
    private Listener listener;
    private boolean cached, autoLoad;

    protected FullAds(Activity activity, String id)
    {
        this.id = id;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void setAutoLoad(boolean autoLoad)
    {
        this.autoLoad = autoLoad;
        if (autoLoad && !cached) load();
    }

    public void load()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached = true;
            if (listener != null) listener.onCached();
        });
    }

    public void show()
    {
        if (!cached) return;
        Log.i(getClass().getSimpleName(), "show " + id);
        cached = false;
        if (listener != null) listener.onClosed();
        if (autoLoad) load();
    }
}
