// Stand-in for the Chartboost SDK's delegate: each callback does nothing.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate
{
    public void didCacheRewardedVideo(String location) {}

    public void didCompleteRewardedVideo(String location, int reward) {}

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
}
