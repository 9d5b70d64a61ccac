// Stand-in for Unity Ads (stubs/, see README): no ad network; a test may turn the fill off or have the viewer skip.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
