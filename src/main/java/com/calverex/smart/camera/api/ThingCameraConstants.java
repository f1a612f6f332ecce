package com.calverex.smart.camera.api;

/** The camera kit's constants: the rotations a snapshot is taken with. */
public final class ThingCameraConstants {
    private ThingCameraConstants() {
    }

    /** A picture's rotation, clockwise; value() is its degrees. */
    public enum Rotation {
        Rotation_0(0),
        Rotation_90(90),
        Rotation_180(180),
        Rotation_270(270);

        private final int degrees;

        Rotation(int degrees) {
            this.degrees = degrees;
        }

        public int value() {
            return degrees;
        }
    }
}
