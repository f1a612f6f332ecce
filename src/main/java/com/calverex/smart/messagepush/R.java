package com.calverex.smart.messagepush;

/** The message push files' resources that they name through R, each pointing at the app's resource of that name. */
public final class R {
  public static final class string {
    public static int actionText = com.example.smarthome.R.string.health_notify_channel;
    public static int messageText = com.example.smarthome.R.string.health_notify_message;
    public static int titleText = com.example.smarthome.R.string.health_notify_title;
  }

  public static final class drawable {
    public static int ic_launcher_48 = com.example.smarthome.R.drawable.ic_launcher;
  }
}
