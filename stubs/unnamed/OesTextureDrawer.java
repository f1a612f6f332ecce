// Stand-in for the transcode library's external (OES) texture drawer (its package is lost; served by no
// registry): draws a camera texture with its matrices; a renderer is not rebuilt, so it draws nothing.
package unnamed;

public class OesTextureDrawer {
    public void draw(int textureId, float[] textureMatrix, float[] mvpMatrix) {
    }

    public void release() {
    }
}
