package com.calverex.smart.camera.api;

/** The camera kit's constants: the rotation a snapshot is taken with. */
public final class ThingCameraConstants {
    private ThingCameraConstants() {
    }

    /** A picture's rotation, clockwise; value() is its degrees. */
    public enum Rotation {
        Rotation_0(0);

        private final int degrees;

        Rotation(int degrees) {
            this.degrees = degrees;
        }

        public int value() {
            return degrees;
        }
    }
}
