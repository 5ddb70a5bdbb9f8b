package com.pelnotra.common.player;

/** Play modes: 0 single (repeat one), 1 loop, 2 shuffle. */
public class PlayMode {
    public static final int SINGLE = 0;
    public static final int LOOP = 1;
    public static final int SHUFFLE = 2;

    public static int switchNextMode(int mode) {
        return mode == SINGLE ? LOOP : mode == LOOP ? SHUFFLE : SINGLE;
    }
}
