/*
 * Sends every cloud request through one Business instance with version "1.0" parameters, and the
 * Answer adapter turns each answer into a call on the page's IThingDrawView. Three fields carry
 * state between calls: resourceId (set by startLockDraw, lockDraw and each save, cleared only by a
 * successful release), savedData (the last loaded or saved JSON, which checkUnsaved compares
 * against) and canvas (kept by buildDrawItems and checkUnsaved for getDrawData and clearDraw). A
 * lock leads to a load. A save is followed by picture uploads, and uploadOriginImage ends in
 * reloadDraw, whose success reports the save as done. onDestroy stops the device listener and the
 * shared Business.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sensor.rangefinder.bean.distance.ThingRangeFinderDistanceBean;
import com.calverex.sensor.rangefinder.bean.drawView.ThingDrawDataInfoBean;
import com.calverex.sensor.rangefinder.core.IThingDrawInfoItem;
import com.calverex.sensor.rangefinder.core.IThingDrawView;
import com.calverex.sensor.rangefinder.view.draw.ThingCanvasView;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.android.device.bean.SchemaBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The range finder drawing page's work with the cloud and the device: the device's readings (and
 * its new ones as it reports them: data point "distance", in metres, and "unit"), the drawing's
 * lock while it is edited, loading, saving and sharing a drawing, and its pictures (the drawing as
 * drawn, and the photo it was drawn on). The cloud's API names are this page's own (no other file
 * names them).
 */
public class DrawPresenter {
    /**
     * These are the request names; params gives each one version "1.0", and every call below sends
     * one of them with its own post data.
     */
    static final String API_DISTANCE_LIST = "thing.m.rangefinder.distance.list";
    static final String API_DRAW_GET = "thing.m.rangefinder.draw.get";
    static final String API_DRAW_LOCK = "thing.m.rangefinder.draw.lock";
    static final String API_DRAW_RELEASE = "thing.m.rangefinder.draw.release";
    static final String API_DRAW_SAVE = "thing.m.rangefinder.draw.save";
    static final String API_DRAW_UPDATE = "thing.m.rangefinder.draw.update";
    static final String API_DRAW_NOTIFY = "thing.m.rangefinder.draw.notify";
    static final String API_IMAGE_UPLOAD = "thing.m.rangefinder.image.upload";
    static final String API_IMAGE_GET = "thing.m.rangefinder.image.get";

    private final Activity activity;
    private final IThingDrawView view;
    /**
     * Shared by every request until onDestroy destroys it; the final release there uses a fresh
     * instance instead.
     */
    private final Business business = new Business();
    /**
     * Created once by listen for the first non-empty devId, and null again after onDestroy.
     */
    private IThingDevice device;
    /**
     * The canvas last handed in, read by getDrawData and clearDraw; it is null until
     * buildDrawItems or checkUnsaved sets it.
     */
    private ThingCanvasView canvas;
    /** The drawing as it was loaded or last saved, to tell unsaved changes. */
    private String savedData = "[]";
    /**
     * -1 while no drawing is held; any other value makes onDestroy send a release for it.
     */
    private long resourceId = -1;

    public DrawPresenter(Activity activity, IThingDrawView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Adapts Business's listener to two methods: a failure passes on the response's error code and
     * message, and a success passes on only the parsed result.
     */
    private abstract static class Answer<T> implements Business.ResultListener<T> {
        @Override
        public void onFailure(BusinessResponse response, T result, String api) {
            failed(response.getErrorCode(), response.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse response, T result, String api) {
            done(result);
        }

        abstract void done(T result);

        abstract void failed(String code, String message);
    }

    private static ApiParams params(String api) {
        return new ApiParams(api, "1.0");
    }

    // ---- readings ----

    /** The device's readings, newest first; then listens for the new ones it reports. */
    public void queryRangeData(String devId) {
        ApiParams p = params(API_DISTANCE_LIST);
        p.putPostData("devId", devId);
        business.asyncArrayList(p, ThingRangeFinderDistanceBean.class, new Answer<ArrayList<ThingRangeFinderDistanceBean>>() {
            @Override
            void done(ArrayList<ThingRangeFinderDistanceBean> result) {
                view.queryRangeFindDataSuccess(result);
            }

            @Override
            void failed(String code, String message) {
                view.queryRangeFindDataFailed(devId);
            }
        });
        // Listening starts at once, without waiting for the list's answer and whether or not that
        // request succeeds.
        listen(devId);
    }

    private void listen(String devId) {
        // Only the first non-empty id gets a listener; a later call, even with a different id,
        // keeps the device already set.
        if (TextUtils.isEmpty(devId) || device != null) return;
        device = ThingHomeSdk.newDeviceInstance(devId);
        // Only data point updates are acted on; removal, online status, network status and info
        // changes are ignored.
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
                onDeviceReport(id, dpStr);
            }

            @Override
            public void onRemoved(String id) {
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
            }
        });
    }

    private void onDeviceReport(String devId, String dpStr) {
        // The report's keys are data point ids, and the cached DeviceBean's schema map turns each
        // id into its schema, whose code says what the value means.
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        JSONObject dps = JSON.parseObject(dpStr);
        // A missing bean, schema map or parse result drops the whole report.
        if (bean == null || bean.getSchemaMap() == null || dps == null) return;
        for (Map.Entry<String, Object> dp : dps.entrySet()) {
            SchemaBean schema = bean.getSchemaMap().get(dp.getKey());
            // Ids without a schema and null values are skipped one by one; codes other than
            // "distance" and "unit" fall through unhandled.
            if (schema == null || dp.getValue() == null) continue;
            if ("distance".equals(schema.code)) {
                view.onDpValueUpdate(scaled(schema, dp.getValue()));
            } else if ("unit".equals(schema.code)) {
                view.onUnitChanged(String.valueOf(dp.getValue()));
            }
        }
    }

    /** A value data point as a number: its integer over ten to its schema's scale. */
    private static float scaled(SchemaBean schema, Object value) {
        // For example, raw 1234 with property {"scale":2} gives 12.34; with no property, or one
        // without "scale", scale stays 0 and the value is kept as is.
        int scale = 0;
        if (!TextUtils.isEmpty(schema.property)) {
            JSONObject property = JSON.parseObject(schema.property);
            scale = property.getIntValue("scale");
        }
        // Going through String.valueOf accepts both a number and a numeric string; anything else
        // makes parseDouble throw.
        return (float) (Double.parseDouble(String.valueOf(value)) / Math.pow(10, scale));
    }

    // ---- drawings ----

    /** The page asks for the device's drawings but takes no list (IThingDrawView has no answer for one): nothing to do. */
    public void queryDrawList(String devId) {
    }

    /** The canvas is set up by the page itself; the unit goes to it there (setCanvasValueUnit). */
    public void initDrawConfig(String unit) {
    }

    /** Remembers the drawing the page edits: a lock still held when the page goes is given back. */
    public void startLockDraw(long resourceId) {
        // No request is sent here, yet the id set now is the one onDestroy releases.
        this.resourceId = resourceId;
    }

    /** Takes the drawing's lock, then loads it. */
    public void lockDraw(long resourceId) {
        // Set before the request, so onDestroy gives the lock back even if the page closes while
        // the answer is pending.
        this.resourceId = resourceId;
        ApiParams p = params(API_DRAW_LOCK);
        p.putPostData("resourceId", resourceId);
        business.asyncRequestBoolean(p, new Answer<Boolean>() {
            @Override
            void done(Boolean result) {
                // A false or null answer counts as a failure and is reported with an empty code
                // and message.
                if (!Boolean.TRUE.equals(result)) {
                    failed("", "");
                    return;
                }
                view.lockSuccess();
                // The drawing is fetched only once the lock is held.
                loadDraw(resourceId);
            }

            @Override
            void failed(String code, String message) {
                view.hideLoading();
                view.lockError(code, message);
            }
        });
    }

    private void loadDraw(long resourceId) {
        ApiParams p = params(API_DRAW_GET);
        p.putPostData("resourceId", resourceId);
        business.asyncRequest(p, ThingDrawDataInfoBean.class, new Answer<ThingDrawDataInfoBean>() {
            @Override
            void done(ThingDrawDataInfoBean result) {
                view.openDrawViewSuccess(result);
            }

            @Override
            void failed(String code, String message) {
                view.openDrawViewFailed(message);
            }
        });
    }

    /** Gives the drawing's lock back. */
    public void releaseDraw(long resourceId) {
        ApiParams p = params(API_DRAW_RELEASE);
        p.putPostData("resourceId", resourceId);
        business.asyncRequestBoolean(p, new Answer<Boolean>() {
            @Override
            void done(Boolean result) {
                // Cleared only on success, so after a failed release onDestroy sends the release
                // again.
                DrawPresenter.this.resourceId = -1;
                view.unLockSuccess();
            }

            @Override
            void failed(String code, String message) {
                view.unLockError(message);
            }
        });
    }

    /** The saved drawing's items on [canvas]; the drawing so built is the one with no unsaved change. */
    public List<IThingDrawInfoItem> buildDrawItems(List<JSONObject> lines, ThingCanvasView canvas, String unit) {
        this.canvas = canvas;
        List<IThingDrawInfoItem> items = new ArrayList<>();
        if (lines != null) {
            for (JSONObject line : lines) {
                // Stored corners are fractions, multiplied by the canvas's current size; for
                // example, x1 0.25 on an 800-pixel-wide canvas becomes 200.
                DrawItem item = DrawItem.fromJson(canvas, line, width(canvas), height(canvas));
                // Entries that fromJson does not know come back null and are left out.
                if (item != null) items.add(item);
            }
        }
        // The baseline is the lines as received (an empty array for null), not the items built
        // from them.
        savedData = JSON.toJSONString(lines == null ? new JSONArray() : lines);
        return items;
    }

    /**
     * Clamped to at least 1, so toJson never divides by zero before the canvas is laid out.
     */
    private static float width(ThingCanvasView canvas) {
        return Math.max(1, canvas.getWidth());
    }

    private static float height(ThingCanvasView canvas) {
        return Math.max(1, canvas.getHeight());
    }

    public boolean checkUnsaved(ThingCanvasView canvas) {
        this.canvas = canvas;
        // Both sides are parsed before comparing, so the same content in a different text form
        // still counts as saved; item order matters, since arrays compare element by element.
        return !JSON.parseArray(getDrawData()).equals(JSON.parseArray(savedData));
    }

    /** The canvas's items as the cloud keeps them (a JSON array). */
    public String getDrawData() {
        JSONArray lines = new JSONArray();
        if (canvas != null) {
            // Sizes are read for each item; with no canvas yet, the result is "[]".
            for (DrawItem item : canvas.getItems()) lines.add(item.toJson(width(canvas), height(canvas)));
        }
        return lines.toJSONString();
    }

    /** Ends editing the selected item. */
    public void clearDraw() {
        if (canvas != null) canvas.select(null);
    }

    public void saveNewDraw(String devId, String data, boolean hasPicture) {
        ApiParams p = params(API_DRAW_SAVE);
        p.putPostData("devId", devId);
        p.putPostData("lines", data);
        // Saving a new drawing states whether a photo lies under it; updating an existing one
        // sends only the lines.
        p.putPostData("hasPicture", hasPicture);
        save(p, data);
    }

    public void saveExistingDraw(long resourceId, String data) {
        ApiParams p = params(API_DRAW_UPDATE);
        p.putPostData("resourceId", resourceId);
        p.putPostData("lines", data);
        save(p, data);
    }

    private void save(ApiParams p, String data) {
        business.asyncRequest(p, new Answer<JSONObject>() {
            @Override
            void done(JSONObject result) {
                // data becomes the new baseline, so checkUnsaved reports no change until the
                // canvas is edited again.
                savedData = data;
                // A new drawing gets its id from the answer; the id now held is also the one
                // onDestroy releases and uploadOriginImage notifies for.
                resourceId = result.getLongValue("resourceId");
                view.onDrawSaved(resourceId, result.getString("url"), result.getString("imgUrl"));
            }

            @Override
            void failed(String code, String message) {
                view.hideLoading();
                view.saveDrawFailed(code, message);
            }
        });
    }

    /** Sends the drawing as drawn on [canvas] to [url], the saved drawing's picture. */
    public void openDraw(ThingCanvasView canvas, Activity activity, String url) {
        // The canvas is drawn into a bitmap and sent as PNG; only success or failure is looked at,
        // not the answer's Boolean value.
        Bitmap bitmap = canvas.toBitmap();
        upload(url, png(bitmap), new Answer<Boolean>() {
            @Override
            void done(Boolean result) {
                view.onUploadImgSuccess(true);
            }

            @Override
            void failed(String code, String message) {
                view.onUploadImgSuccess(false);
            }
        });
    }

    /** Sends the photo the drawing was made on to [url]; then tells the drawing is saved. */
    public void uploadOriginImage(boolean isDrawing, String url, File file) {
        // A read failure is reported as a failed save with an empty code, and nothing is uploaded.
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = readAll(in);
        } catch (IOException e) {
            view.hideLoading();
            view.saveDrawFailed("", e.getMessage());
            return;
        }
        upload(url, bytes, new Answer<Boolean>() {
            @Override
            void done(Boolean result) {
                // Notifies for the id held now, which is the one the last save returned unless it
                // was changed since, not for a value passed in.
                reloadDraw(resourceId);
            }

            @Override
            void failed(String code, String message) {
                view.hideLoading();
                view.saveDrawFailed(code, message);
            }
        });
    }

    private void upload(String url, byte[] bytes, Answer<Boolean> answer) {
        ApiParams p = params(API_IMAGE_UPLOAD);
        p.putPostData("url", url);
        // NO_WRAP keeps the Base64 text on one line, without the line breaks DEFAULT inserts.
        p.putPostData("image", Base64.encodeToString(bytes, Base64.NO_WRAP));
        business.asyncRequestBoolean(p, answer);
    }

    /** Tells the cloud the drawing changed (the panel's list shows the new picture); then the save is done. */
    public void reloadDraw(long resourceId) {
        ApiParams p = params(API_DRAW_NOTIFY);
        p.putPostData("resourceId", resourceId);
        business.asyncRequestBoolean(p, new Answer<Boolean>() {
            @Override
            void done(Boolean result) {
                // Only this step reports the whole save as done; a failure here goes to
                // onDrawNotifyFailed rather than saveDrawFailed.
                view.saveSuccess();
            }

            @Override
            void failed(String code, String message) {
                view.onDrawNotifyFailed(message);
            }
        });
    }

    /** Fetches the picture at [url]; the page gets it, or hears of the failure. */
    public void downloadImage(String url) {
        ApiParams p = params(API_IMAGE_GET);
        p.putPostData("url", url);
        business.asyncRequestString(p, new Answer<String>() {
            @Override
            void done(String result) {
                // The answer is the picture as Base64 text; decodeByteArray gives null for bytes
                // that are not an image, and that is reported like a failed request.
                byte[] bytes = Base64.decode(result, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    view.onDrawError(url);
                } else {
                    view.urlToBitmap(bitmap);
                }
            }

            @Override
            void failed(String code, String message) {
                view.onDrawError(url);
            }
        });
    }

    public void handleError(String url) {
        // Logs the URL, ends any loading state and shows the generic error text.
        Logger.error("DrawPresenter--handleError  url=" + url);
        view.hideLoading();
        view.showErrorToast(activity.getString(com.calverex.sensor.rangefinder.R.string.default_error));
    }

    /** Shares the drawing as a picture through the apps that take one. */
    public void share(String name, boolean isNewDraw, Activity activity, ThingCanvasView canvas) {
        view.showProcessingDialog();
        File dir = new File(activity.getCacheDir(), "rangefinder");
        // Characters other than letters, digits, "_" and "-" become "_", so "Room 1/2" gives
        // "Room_1_2.png", and an empty name gives "drawing.png"; a file of the same name is
        // overwritten.
        File file = new File(dir, (TextUtils.isEmpty(name) ? "drawing" : name.replaceAll("[^\\w-]", "_")) + ".png");
        try {
            // A folder that neither exists nor can be made ends the share like a write error.
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no folder " + dir);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(png(canvas.toBitmap()));
            }
        } catch (IOException e) {
            view.hideLoading();
            view.showErrorToast(e.getMessage());
            return;
        }
        view.hideLoading();
        // getUriForFile needs a FileProvider under this authority whose paths cover the cache
        // folder, and it throws otherwise.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        // The read grant lets the chosen app open the content URI.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, name));
    }

    /** The file path of a picked picture: its own when the provider gives one, else a copy in the cache. */
    public String getRealPath(Context context, Uri uri) {
        // Asks the provider for the DATA column; a provider that rejects it throws, which is
        // caught so that the copy below is tried instead.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) return path;
            }
        } catch (RuntimeException e) {
            Logger.error("DrawPresenter--getRealPath  " + e.getMessage());
        }
        // The name is fixed, so each call overwrites the last copy.
        File copy = new File(context.getCacheDir(), "rangefinder_photo");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A provider that returns no stream yields null, as does a read or write failure.
            if (in == null) return null;
            out.write(readAll(in));
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads 8 KiB chunks until read returns -1 (or 0).
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Stops listening and drops the pending answers; a lock still held is given back. */
    public void onDestroy() {
        // Stops the device's reports before the instance is destroyed and forgotten.
        if (device != null) {
            device.unRegisterDevListener();
            device.onDestroy();
            device = null;
        }
        business.onDestroy();
        if (resourceId != -1) {
            ApiParams p = params(API_DRAW_RELEASE);
            p.putPostData("resourceId", resourceId);
            // A new Business is needed because the shared one was destroyed just above; its answer
            // is ignored either way.
            new Business().asyncRequestBoolean(p, new Answer<Boolean>() {
                @Override
                void done(Boolean result) {
                }

                @Override
                void failed(String code, String message) {
                }
            });
        }
        // With the canvas dropped, getDrawData returns "[]" and clearDraw does nothing.
        canvas = null;
    }
}
