/*
 * Decides when leaving the player should try an interstitial by counting leavings in one static
 * counter shared by every caller.
 */
package com.music.jiyomusictunes.constant;

public class MusicConstant {

    /** Every BACK_COUNT-th time the player is left, an interstitial is tried. */
    public static final int BACK_COUNT = 3;

    private static int backCount = 0;

    /**
     * Counts one leaving of the player; true on every BACK_COUNT-th call.
     */
    public static boolean isBackCountZero() {
        // With BACK_COUNT 3 the counter cycles 1, 2, 0, so only the third, sixth and later such
        // calls return true.
        backCount = (backCount + 1) % BACK_COUNT;
        return backCount == 0;
    }
}
