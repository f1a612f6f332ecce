package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes {@link Bitmap Bitmaps} from {@link ByteBuffer ByteBuffers} using
 * {@link android.graphics.ImageDecoder}.
 */
@RequiresApi(api = 28)
public final class ImageDecoderByteBufferDecoder
    implements ResourceDecoder<ByteBuffer, Bitmap> {
  private final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();

  /**
   * Wraps the buffer in an ImageDecoder source and leaves target size and options to
   * BitmapImageDecoderResourceDecoder.
   */
  @Override
  public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
    ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
    return bitmapDecoder.decode(imageSource, width, height, options);
  }

  /**
   * Always true, so no buffer is turned away up front. Format problems only show up when decoding.
   */
  @Override
  public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
    // Every buffer is accepted.
    return true;
  }
}
