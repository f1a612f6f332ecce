package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Size;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the common helper classes hold, through their own code. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void brightnessFollowsTheLuxSteps() {
        assertEquals(-1, BrightnessMapper.brightnessOf(new int[0]));
        assertEquals(0, BrightnessMapper.brightnessOf(new int[]{49_999}));
        assertEquals(20, BrightnessMapper.brightnessOf(new int[]{80_000, 5_000}));
        assertEquals(99, BrightnessMapper.brightnessOf(new int[]{1_200_000}));
    }

    @Test
    public void textTranslatorUnescapesXmlEntities() {
        assertEquals("<a> & A 'b'", TextTranslator.translate("&lt;a&gt; &amp; &#65; &apos;b&apos;"));
    }

    @Test
    public void aspectRatioAllowsOnlyMod16Neighbours() {
        assertTrue(AspectRatios.isSupportedRatio(new Size(1920, 1080), AspectRatios.RATIO_16_9));
        assertFalse(AspectRatios.isSupportedRatio(new Size(640, 480), AspectRatios.RATIO_16_9));
    }

    @Test
    public void activityFilterMatchesWildcardsAndAction() {
        ActivityFilter filter = new ActivityFilter(new ComponentKey("com.example", "com.example.ui.*"), "open");
        Intent intent = new Intent("open").setComponent(new ComponentName("com.example", "com.example.ui.Main"));
        assertTrue(filter.matchesIntent(intent));
        assertFalse(filter.matchesIntent(new Intent("close").setComponent(intent.getComponent())));
        assertFalse(filter.matchesIntent(new Intent("open").setComponent(new ComponentName("com.other", "com.example.ui.Main"))));
    }

    @Test
    public void bigEndianBytesKeepOrderAndLowByte() {
        BigEndianBytes bytes = new BigEndianBytes();
        bytes.setStatusCode(258);
        bytes.setSuccess(256);
        assertArrayEquals(new byte[]{0, 0, 1, 2}, bytes.intBytes());
        assertArrayEquals(new byte[]{0}, bytes.byteBytes());
    }

    @Test
    public void gsonConvertersRoundTripAndRejectTrailingJson() throws Exception {
        GsonConverterFactory factory = GsonConverterFactory.create(new Gson());
        Annotation[] none = new Annotation[0];
        @SuppressWarnings("unchecked")
        retrofit2.Converter<Map<String, Integer>, RequestBody> out =
                (retrofit2.Converter<Map<String, Integer>, RequestBody>) factory.requestBodyConverter(Map.class, none, none, null);
        Buffer buffer = new Buffer();
        out.convert(Collections.singletonMap("a", 1)).writeTo(buffer);
        assertEquals("{\"a\":1}", buffer.readUtf8());

        retrofit2.Converter<ResponseBody, ?> in = factory.responseBodyConverter(Map.class, none, null);
        MediaType json = MediaType.get("application/json");
        assertEquals(Collections.singletonMap("a", 1.0), in.convert(ResponseBody.create(json, "{\"a\":1}")));
        try {
            in.convert(ResponseBody.create(json, "{\"a\":1} {}"));
            fail("trailing JSON must be rejected");
        } catch (java.io.IOException expected) {
            // a second value after the document is malformed JSON
        }
    }

    @Test
    public void queueLoggerFactoryKeepsOneLoggerPerNameUntilReset() {
        QueueLoggerFactory factory = new QueueLoggerFactory();
        assertSame(factory.getLogger("a"), factory.getLogger("a"));
        assertEquals(1, factory.getLoggerList().size());
        factory.reset();
        assertTrue(factory.getLoggerList().isEmpty());
    }
}
