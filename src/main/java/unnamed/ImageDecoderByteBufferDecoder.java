package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes {@link Bitmap Bitmaps} from {@link ByteBuffer ByteBuffers} using
 * {@link android.graphics.ImageDecoder}.
 */
@RequiresApi
public final class ImageDecoderByteBufferDecoder
    implements ResourceDecoder<ByteBuffer, Bitmap> {
  private final BitmapImageDecoder bitmapDecoder = new BitmapImageDecoder();

  /**
   * Wraps the buffer in an ImageDecoder source and leaves target size and options to
   * BitmapImageDecoder.
   */
  @Override
  public Resource<Bitmap> b(@NonNull ByteBuffer source, int width, int height, @NonNull DecodeOptions options) throws IOException {
    ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
    return bitmapDecoder.b(imageSource, width, height, options);
  }

  /**
   * Always true, so no buffer is turned away up front. Format problems only show up when decoding.
   */
  @Override
  public boolean a(@NonNull ByteBuffer source, @NonNull DecodeOptions options) throws IOException {
    // Every buffer is accepted.
    return true;
  }
}
