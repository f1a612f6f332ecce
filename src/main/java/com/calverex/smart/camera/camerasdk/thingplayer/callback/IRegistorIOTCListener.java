package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** A view a camera player draws its video into (the camera view the panels hand the player). */
public interface IRegistorIOTCListener {
}
