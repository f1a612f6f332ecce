package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a language's text pack (a JSON object of resource name to text) from the packs the app
 * keeps in filesDir/dynamic_resource, one file per language (e.g. de.json).
 */
public class ResourceLoader {

    public static File packFile(Context context, String language) {
        return new File(new File(context.getFilesDir(), "dynamic_resource"), language + ".json");
    }

    /** The pack's texts, or null when the language has no pack or it can't be read. */
    public Map<String, String> load(Context context, String language) {
        File file = packFile(context, language);
        if (!file.isFile()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, String> texts = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                texts.put(key, json.optString(key));
            }
            return texts;
        } catch (IOException | JSONException e) {
            ResourceLogger.getInstance().error("pack " + file + " unreadable: " + e);
            return null;
        }
    }
}
