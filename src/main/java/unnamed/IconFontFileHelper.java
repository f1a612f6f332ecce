package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Where the downloaded icon font lives, and the glyphs of its icons: a name-to-code-point map
 * bundled beside the font (assets/fonts/iconfont.json).
 */
public final class IconFontFileHelper {
    private static final String FONT_DIR = "iconfont";
    private static final String FONT_FILE = "iconfont.ttf";
    private static final String GLYPH_MAP = "fonts/iconfont.json";
    private static JSONObject glyphs;

    private IconFontFileHelper() {
    }

    private static Context context() {
        return ServiceLocator.getApplication();
    }

    public static String getTtfFilePath() {
        return new File(new File(context().getFilesDir(), FONT_DIR), FONT_FILE).getAbsolutePath();
    }

    public static String getDownloadDir() {
        return new File(context().getCacheDir(), FONT_DIR).getAbsolutePath();
    }

    public static void clearTtfFile() {
        new File(getTtfFilePath()).delete();
    }

    /** A font counts as downloaded once it passed its check and its name was kept. */
    public static boolean isDownloadedFontAvailable() {
        return getIconFontName() != null && new File(getTtfFilePath()).isFile();
    }

    public static String getIconFontName() {
        return ThingSecurityPreferenceGlobalUtil.getString("fonts_icon_name");
    }

    /** The glyph of an icon as text, or "" when the font has no such icon. */
    public static synchronized String getIconFontText(String key) {
        if (glyphs == null) {
            glyphs = new JSONObject();
            try (InputStream in = context().getAssets().open(GLYPH_MAP)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                glyphs = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // no map bundled: every icon is unknown
            }
        }
        Integer codePoint = glyphs.getInteger(key);
        return codePoint == null ? "" : new String(Character.toChars(codePoint));
    }
}
