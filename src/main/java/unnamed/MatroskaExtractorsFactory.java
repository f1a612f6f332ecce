package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.Map;

public final class MatroskaExtractorsFactory implements ExtractorsFactory {
  @Override
  public final Extractor[] createExtractors(Uri uri, Map map) {
    // The Uri and header-map overload defers to the interface default, passing this factory.
    return ExtractorsFactory.super.createExtractors(uri, map);
  }

  @Override
  public final Extractor[] createExtractors() {
    // This factory only yields Matroska extractors.
    return MatroskaExtractor.FACTORY.createExtractors();
  }
}
