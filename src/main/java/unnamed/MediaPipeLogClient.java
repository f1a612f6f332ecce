/*
 * Sends MediaPipe log extensions through the Android datatransport runtime, as protobuf bytes
 * under one log source.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.mediapipe.proto.MediaPipeLoggingProto;
import com.google.mediapipe.tasks.core.logging.LoggingClient;

/**
 * Client for connecting to Google's Clearcut Logger.
 */
public class MediaPipeLogClient implements LoggingClient {
  private final Transport<MediaPipeLoggingProto.MediaPipeLogExtension> transport;

  /**
   * Initialize the MediaPipe Log Client
   *
   * @param context Application context, needed to create a client connection
   */
  public MediaPipeLogClient(Context context) {
    // The runtime has to be initialized before getInstance is called; passing the application
    // context keeps it from holding an activity.
    TransportRuntime.initialize(context.getApplicationContext());

    // Built once per client; each message is serialized with its own toByteArray under the proto
    // encoding.
    this.transport =
        TransportRuntime.getInstance()
            .newFactory(com.google.android.datatransport.cct.a.g)
            .getTransport(
                "COREML_ON_DEVICE_SOLUTIONS",
                MediaPipeLoggingProto.MediaPipeLogExtension.class,
                PayloadEncoding.of("proto"),
                MediaPipeLoggingProto.MediaPipeLogExtension::toByteArray);
  }

  /**
   * Wraps each extension in an event and hands it to the transport built in the constructor.
   */
  @Override
  public void a(MediaPipeLoggingProto.MediaPipeLogExtension logExtension) {
    this.transport.send(TransportEvents.create(logExtension));
  }
}
