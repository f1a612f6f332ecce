/*
 * Immutable Lottie content model for one shape path, holding its name, index, path data and closed
 * flag; the index only shows up in toString here.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.model.content.ContentModel;

public class ShapePathModel implements ContentModel {
    private final boolean closed;
    private final int index;
    private final String name;
    private final ShapeData path;

    public ShapePathModel(String str, int i, ShapeData shapeData, boolean z) {
        this.name = str;
        this.index = i;
        this.path = shapeData;
        this.closed = z;
    }

    @Override
    public Content toContent(LottieDrawable lottieDrawable, ContentContext contentContext) {
        // Each call makes a new ShapeContent for the given drawable and context and passes this
        // model along to it.
        return new ShapeContent(lottieDrawable, contentContext, this);
    }

    public String getName() {
        return this.name;
    }

    public ShapeData getPath() {
        return this.path;
    }

    public boolean isClosed() {
        return this.closed;
    }

    @Override
    public String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
