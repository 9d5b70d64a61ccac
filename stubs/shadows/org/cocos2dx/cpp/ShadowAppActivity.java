// Stand-in for the native game (stubs/, see README): its C++ library implements AppActivity's native
// reward methods; this Robolectric shadow records each call as "Name(amount)" for tests to read.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /** The rewards the game was paid, in order. */
    public static final List<String> paid = new ArrayList<>();

    @Implementation
    protected static void RewardVideo(int value) { paid.add("RewardVideo(" + value + ")"); }

    @Implementation
    protected static void RecoverReward(int value) { paid.add("RecoverReward(" + value + ")"); }

    @Implementation
    protected static void DoubleReward(int value) { paid.add("DoubleReward(" + value + ")"); }

    @Implementation
    protected static void FullGemsReward(int value) { paid.add("FullGemsReward(" + value + ")"); }

    @Implementation
    protected static void FullPvpsReward(int value) { paid.add("FullPvpsReward(" + value + ")"); }

    @Implementation
    protected static void X2Reward(int value) { paid.add("X2Reward(" + value + ")"); }

    @Implementation
    protected static void SkipReward(int value) { paid.add("SkipReward(" + value + ")"); }

    @Implementation
    protected static void HeroReward(int value) { paid.add("HeroReward(" + value + ")"); }

    @Implementation
    protected static void FullHpReward(int value) { paid.add("FullHpReward(" + value + ")"); }

    @Implementation
    protected static void ResetReward(int value) { paid.add("ResetReward(" + value + ")"); }

    @Implementation
    protected static void AdsAtk(int value) { paid.add("AdsAtk(" + value + ")"); }

    @Implementation
    protected static void AdsHp(int value) { paid.add("AdsHp(" + value + ")"); }

    @Implementation
    protected static void AdsPower(int value) { paid.add("AdsPower(" + value + ")"); }

    @Implementation
    protected static void GemsReward(int value) { paid.add("GemsReward(" + value + ")"); }
}
