package com.smart.floatball;

/**
 * Settings of the floating ball: its size, icon, the screen edge it starts on and whether it
 * tucks half of itself behind the edge when idle.
 */
public class FloatBallCfg {

    public enum Gravity {
        LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM;

        public boolean isLeft() {
            return this == LEFT_TOP || this == LEFT_CENTER || this == LEFT_BOTTOM;
        }

        /** Vertical position as a fraction of the free height: 0 top, 0.5 center, 1 bottom. */
        public float verticalBias() {
            switch (this) {
                case LEFT_TOP:
                case RIGHT_TOP:
                    return 0f;
                case LEFT_BOTTOM:
                case RIGHT_BOTTOM:
                    return 1f;
                // Default covers both CENTER values, so they sit halfway down the free height.
                default:
                    return 0.5f;
            }
        }
    }

    public int size;
    public int iconRes;
    public Gravity gravity;
    public boolean hideHalfLater;

    public FloatBallCfg(int size, int iconRes, Gravity gravity, boolean hideHalfLater) {
        this.size = size;
        this.iconRes = iconRes;
        // A null gravity falls back to RIGHT_CENTER, so the constructor never leaves gravity null.
        this.gravity = gravity == null ? Gravity.RIGHT_CENTER : gravity;
        this.hideHalfLater = hideHalfLater;
    }
}
