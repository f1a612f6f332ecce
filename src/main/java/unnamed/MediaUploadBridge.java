/*
 * Connects a JavaScript request for media to the Android picker, the camera-crop screen and the
 * upload service, and reports the outcome through the JS CompletionHandler. showChooser starts an
 * activity for an image or a video, and the public handlers onActivityResult, onImagePicked and
 * onVideoPicked take the returned Intent. Images are either sent back as JPEG bytes, or written to
 * the cache and uploaded, with the resulting cloudKey returned. Videos are copied to the cache,
 * checked against a 40 MB limit and uploaded, and the reply holds cloudKey, duration and a base64
 * poster frame. Each reply is a ResponseData serialized with fastjson and can be wrapped as a
 * JSON.stringify(...) expression.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.facebook.common.internal.ByteStreams;
import com.calverex.commonFileProvider.ThingUniFileProvider;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.data.ErrorResponseData;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.multimedia.crop.CropActivity;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MediaUploadBridge {


    /**
     * Business id that is passed with each upload.
     */
    private String bizId;

    /**
     * 是否使用相机
     */
    private boolean useCamera;

    /**
     * 是否允许选择视频
     */
    private boolean allowVideo;

    /**
     * 用来获取图片流
     */
    private Uri outputUri;

    /**
     * 是否直接返回图片字节
     */
    private boolean sendAsBytes;

    /**
     * 返回给js的错误码
     */
    private int errorCode;

    /**
     * js的回调
     */
    CompletionHandler< Object> callback;

    /**
     * 请求码
     */
    private int requestCode;

    /**
     * Upload client built from the host; release() calls its onDestroy.
     */
    private AppHelper uploader;

    /**
     * Progress dialog for video uploads. showDialog creates it lazily and dismissDialog sets it
     * back to null, so each video flow can create a new one. Image uploads use
     * ProgressDialogHelper.showLoading instead and never touch this field.
     */
    private Dialog loadingDialog;

    /**
     * Provides context, resources, content resolver, cache dir, activity and main-thread posting.
     * It is package-private so the static nested listeners can reach it through their bridge
     * field.
     */
    BridgeHost host;


    /**
     * When true, every reply is sent as the text JSON.stringify(X), where X is the fastjson
     * output, instead of as X alone.
     */
    boolean wrapInJsFunction;

    /**
     * Stores the request options; showChooser may later overwrite requestCode when a video is
     * chosen.
     */
    public MediaUploadBridge( BridgeHost host, boolean allowVideo, int requestCode,
                              String bizId, boolean useCamera, boolean wrapInJsFunction,
                              int errorCode, final boolean sendAsBytes,
                              CompletionHandler< Object> callback) {
        this.host = host;
        this.uploader = new AppHelper(host);
        this.bizId = bizId;
        this.useCamera = useCamera;
        this.sendAsBytes = sendAsBytes;
        this.errorCode = errorCode;
        this.callback = callback;
        this.requestCode = requestCode;
        this.wrapInJsFunction = wrapInJsFunction;
        this.allowVideo = allowVideo;
    }

//    <editor-fold desc="Utils">

    /**
     * bitmap转成base64
     *
     * @param image 位图对象
     */
    public static String bitmapToBase64(Bitmap image) {
        // A null bitmap gives an empty string, so the poster key is still present in the reply.
        if (image == null) {
            return "";
        } else {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // PNG is lossless, so the quality argument 100 has no effect. Base64.DEFAULT adds line
            // breaks into the encoded text.
            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        }
    }

//    </editor-fold>

//    <editor-fold desc="Video Upload">

    private void uploadVideo(File video){
        // A null file means the copy in onVideoPicked failed; in that case the dialog is closed
        // and REQUEST_SERVER_FAIL is sent.
        if (video != null && video.exists()){
            // Converts the size to MiB as bytes / 1048576. For example, 52,428,800 bytes gives
            // 50.0, which is over 40, so the dialog is closed and a toast is shown instead of
            // uploading.
            String size = Double.toString(video.length()/(1024 * 1024.0d));
            if (Double.parseDouble(size) >40) {
                    dismissDialog();
                    ToastUtil.show(host, host.getResources().getString(R.string.s));
            }else {
                // The listener keeps the file so that a poster frame and the duration can be read
                // from it after the upload.
                uploader.uploadFile(video.getName(), video, "video",bizId,  new UploadResultListener(this, video));
            }
        }else {
            dismissDialog();
            sendError(ErrorResponseData.REQUEST_SERVER_FAIL,
                    host.getString(com.calverex.smart.base.R.string.D0));
        }

    }

//    </editor-fold>

//    <editor-fold desc="Image Upload">

    private void uploadBitmap(final Bitmap bitmap){
        // Compression and the file write run off the main thread; the loading dialog and the
        // upload start are posted back through host.runOnMain.
        ThreadPools.background().execute(new Runnable() {
            @Override
            public void run() {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                String fileName;
                IThingUserPlugin service = PluginManager.service(IThingUserPlugin.class);
                if (service != null && service.getUserInstance() != null){
                    // Here the uid string comes first, so millis and the random 0-99 value are
                    // concatenated. For example, uid u1 at 1000 ms with 42 gives u1100042.jpg.
                    fileName = service.getUserInstance().getUser().getUid() +System.currentTimeMillis()+ (int)(Math.random()*100) + ".jpg";
                }else {
                    // Without a uid, the long millis and the int are added arithmetically before
                    // the string is formed. For example, 1000 + 42 gives 1042.jpg.
                    fileName = System.currentTimeMillis() + (int)(Math.random()*100) + ".jpg";
                }
                // The cache path is joined directly to h5, so getCachePath's result must end in a
                // separator. This is the same folder the camera path in showChooser uses.
                final String filePath = CacheDirUtils.getCachePath(host) + FILE_DIR
                        + File.separator + fileName;
                boolean success = FileCopyUtil.writeFile(bytes, filePath);
                if (success){
                    // A final copy lets the inner Runnable capture the name, because fileName is
                    // assigned in two branches and so is not effectively final.
                    final String copiedName = fileName;
                    host.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // 开始上传
                            ProgressDialogHelper.showLoading(host, "");
                            // Both upload callbacks post to the main thread before they touch the
                            // loading dialog or the JS callback.
                            uploader.uploadFile(copiedName, new File(filePath), "image", bizId, new Business.ResultListener<AppHelper.UploadResult>(){
                                @Override
                                public void onFailure(final BusinessResponse response, AppHelper.UploadResult uploadResult, String url) {
                                    host.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressDialogHelper.hideLoading();
                                            sendError(ErrorResponseData.REQUEST_SERVER_FAIL, response.getErrorMsg());
                                        }
                                    });

                                }

                                @Override
                                public void onSuccess(final BusinessResponse response, final AppHelper.UploadResult uploadResult, String s) {
                                    host.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressDialogHelper.hideLoading();
                                            ResponseData data = new ResponseData();
                                            data.setSuccess(true);
                                            Map<String, Object> param = new HashMap<>();
                                            param.put("cloudKey", uploadResult.cloudKey);
                                            data.setData(param);
                                            // A successful image upload returns only cloudKey.
                                            if (wrapInJsFunction)
                                                callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(data)));
                                            else
                                                callback.complete(JSON.toJSONString(data));
                                        }
                                    });

                                }
                            });
                        }
                    });
                }else {
                    // If the write fails, a toast is shown and REQUEST_SERVER_FAIL is sent on the
                    // main thread.
                    host.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.showLong(host, com.calverex.smart.base.R.string.D0);
                            sendError(ErrorResponseData.REQUEST_SERVER_FAIL,
                                    host.getString(com.calverex.smart.base.R.string.D0));
                        }
                    });

                }

            }
        });

    }

    /**
     * Turns the bitmap by angle degrees with filtering; createBitmap recomputes the bounds, so a
     * 90-degree turn of a 400x300 image gives 300x400.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();;
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }
//    </editor-fold>

    /**
     * 发送图片的bytes数组
     *
     * @param bytes
     */
    private void sendBytes(byte[] bytes) {
        // Built as ErrorResponseData but marked as a success; the payload is the raw image bytes,
        // and fastjson encodes them.
        ResponseData data = new ErrorResponseData();
        data.setSuccess(true);
        data.setData(bytes);
        if (wrapInJsFunction)
            callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(data)));
        else
            callback.complete(JSON.toJSONString(data));
    }

    /**
     * 发送 错误码errcode
     */
    private void sendErrorCode() {
        // Sends the errorCode given at construction, for a cancel or a non-OK result. Unlike
        // sendError it adds no message and does not check callback, so callback must be non-null.
        ErrorResponseData data = new ErrorResponseData();
        data.setErrorCode(errorCode);
        if (wrapInJsFunction)
            callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(data)));
        else
            callback.complete(JSON.toJSONString(data));
    }

    void dismissDialog(){
        // The dialog is hidden before it is dismissed. dismiss is wrapped because it may throw,
        // for example when its window is no longer attached.
        boolean visible = loadingDialog != null && loadingDialog.isShowing();
        if (visible) {
            loadingDialog.hide();
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleared in every case, so the next showDialog creates a new dialog.
        loadingDialog = null;
    }

    /**
     * Releases only the uploader; the bridge's other fields are kept.
     */
    public void release(){
        if (uploader != null){
            uploader.onDestroy();
        }
    }

    /**
     * 展示对话框
     */
    public void showChooser(){
        // Index 0 is the image action in both lists and index 1 is the video action; the listener
        // below depends on that order.
        String[] items;
        if (allowVideo) {
            items = new String[]{
                    host.getResources().getString(R.string.f),
                    host.getResources().getString(R.string.g)
            };
        }else {
            items = new String[]{
                    host.getResources().getString(R.string.e)
            };
        }

        FamilyDialogUtils.e(host.getContext(), items, new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void a(int i) {
                        Intent intent;
                        // Index 0 opens camera-and-crop or a gallery image pick, depending on
                        // useCamera; any other index picks a video.
                        if (i == 0){
                            intent = new Intent();
                            if (useCamera) {
                                String fileName;
                                IThingUserPlugin service = PluginManager.service(IThingUserPlugin.class);
                                if (service != null && service.getUserInstance() != null){
                                    fileName = service.getUserInstance().getUser().getUid() +System.currentTimeMillis()+ (int)(Math.random()*100) + ".jpg";
                                }else {
                                    fileName = System.currentTimeMillis() + (int)(Math.random()*100) + ".jpg";
                                }
                                String filePath = CacheDirUtils.getCachePath(host) + FILE_DIR
                                        + File.separator + fileName;
                                File file = new File(filePath);
                                // Creates the h5 cache folder so that a file can be written at
                                // outputUri.
                                file.getParentFile().mkdirs();
                                // Kept in a field because onActivityResult reads the photo back
                                // from this URI, not from the result Intent.
                                outputUri = ThingUniFileProvider.getFileUri(host, file);
                                intent.putExtra("output", outputUri);
                                intent.setClass(host.getContext(), CropActivity.class);
                            } else {
                                intent.setAction(Intent.ACTION_PICK);
                                intent.setType("image/*");
                            }
                        }else {
                            // Overwrites the field, so later requests from this object also use 6.
                            requestCode = 6;
                            intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("video/*");
                        }

                        if (host.getActivity() != null) {
                            host.getActivity().startActivityForResult(intent, requestCode);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        // Closing the chooser replies with the constructor's errorCode.
                        sendErrorCode();
                    }
                });
    }



    /**
     * 文件夹
     */
    private static final String FILE_DIR = "h5";

    /**
     * chooser 经过拍照裁剪后的结果
     *
     * @param data
     * @param resultCode
     */
    public void onActivityResult(Intent data, int resultCode){
        // Any non-OK result, such as a cancelled crop, replies with errorCode; nothing else runs.
        if (Activity.RESULT_OK != resultCode) {
            if (callback != null) sendErrorCode();
            return;
        }
        Bitmap bm = null;
        try {

            // Camera mode reads the cropped photo from outputUri, and the data Intent is not used.
            if (useCamera) {
                //如果拍照则把路径通过resolver再转成Bitmap
                InputStream cameraIn = host.getContentResolver().openInputStream(outputUri);
                try {
                    bm = BitmapFactory.decodeStream(cameraIn, null, new BitmapFactory.Options());
                } finally {
                    if (cameraIn != null) cameraIn.close();
                }
            } else {
                //如果从图库选择图片 通过一些计算得到图片的返回值转成Bitmap
                Uri selectFile = data.getData();
                ContentResolver resolver = host.getContentResolver();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions, without allocating pixels, so a sample
                // size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                InputStream boundsIn = resolver.openInputStream(selectFile);
                try {
                    BitmapFactory.decodeStream(boundsIn, null, options);
                } finally {
                    if (boundsIn != null) boundsIn.close();
                }
                int w = options.outWidth;
                //获取选择图片的宽
                int scale = 1;
                // Halves the width until it is at most 512, doubling scale each time. For example,
                // a width of 3000 goes to 1500, 750 and 375, giving scale 8. A failed bounds read
                // leaves outWidth at -1 and scale at 1.
                while (w > 512) {
                    scale *= 2;
                    w /= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = scale;
                // The stream is reopened because the bounds pass used up the first one.
                InputStream decodeIn = resolver.openInputStream(selectFile);
                try {
                    bm = BitmapFactory.decodeStream(decodeIn, null, options);
                } finally {
                    if (decodeIn != null) decodeIn.close();
                }

                //判断图片需要旋转
                int ori = ExifRotationHelper.getRotation(host, data.getData());
                if (Math.abs(ori) % 180 == 90) {
                    //旋转图片 动作
                    bm = rotateBitmap(ori, bm);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                }
            }
        }catch (Exception e){
            // Any exception in either branch, such as a null data Intent or a failed open, replies
            // REQUEST_SERVER_FAIL and stops.
            e.printStackTrace();
            sendError(ErrorResponseData.REQUEST_SERVER_FAIL, host.getString(com.calverex.smart.base.R.string.D0));
            return;
        }


        // A null bitmap means the image could not be decoded; this gives a toast and an error
        // reply.
        if (bm != null){
            // With sendAsBytes the JPEG bytes go straight to JS; otherwise the bitmap goes through
            // the cache-and-upload path.
            if (sendAsBytes){
                final ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytestream);
                sendBytes(bytestream.toByteArray());
            }else {
                uploadBitmap(bm);
            }
        } else {
            ToastUtils2.showLong(host, com.calverex.smart.base.R.string.D0);
            sendError(ErrorResponseData.REQUEST_SERVER_FAIL,
                    host.getString(com.calverex.smart.base.R.string.D0));
        }
    }

    /**
     * 选取Image 返回的是Uri 通过解析Uri来得到文件流
     * @param data
     * @param resultCode
     */
    public void onImagePicked(Intent data, int resultCode){
        // A missing callback, Intent or URI, or a non-OK result, gives a toast and an error;
        // sendError sends nothing when callback is null.
        if (callback == null || data== null || data.getData() == null || resultCode != Activity.RESULT_OK) {
            ToastUtils2.showLong(host, com.calverex.smart.base.R.string.D0);
            sendError(ErrorResponseData.REQUEST_SERVER_FAIL,
                    host.getString(com.calverex.smart.base.R.string.D0));
        }else {
            InputStream inputStream = null;
            try {
                inputStream = host.getContentResolver().openInputStream(data.getData());
                // The rotation is looked up separately from the URI, so the stream opened above is
                // still unread when a branch decodes or copies it.
                int ori = ExifRotationHelper.getRotation(host, data.getData());
                // Rotated images are decoded, turned and re-encoded as JPEG; all others are sent
                // as the file's original bytes, in whatever format they are.
                if (Math.abs(ori) % 180 == 90) {
                    //旋转图片 动作
                    Bitmap bm = null;
                    bm = BitmapFactory.decodeStream(inputStream);
                    bm = rotateBitmap(ori, bm);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // 旋转过的字节流
                    sendBytes(baos.toByteArray());
                }else {
                    byte[] bytes = ByteStreams.toByteArray(inputStream);
                    sendBytes(bytes);
                }
            } catch (IOException e) {
                sendError(ErrorResponseData.REQUEST_SERVER_FAIL,
                        host.getString(com.calverex.smart.base.R.string.D0));
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignore) {
                        //no-op
                    }
                }
            }
        }
    }

    /**
     * 视频选择后返回的Uri
     * @param data
     */
    public void onVideoPicked(Intent data){
        // An Intent without a URI is ignored.
        if (data != null && data.getData() != null){
            // uploadVideo or one of the upload listener's runnables closes the dialog shown here.
            showDialog();
            // The copy runs on a background pool, and the resulting file, or null, is handed to
            // uploadVideo on the main thread.
            AsyncObservable.create(new BackgroundTask<File>() {
                @Override
                protected File doInBackground() {
                    InputStream in = null ;
                    OutputStream out = null;
                    try {
                        Uri test = data.getData();
                        in = host.getContentResolver().openInputStream(data.getData());
                        // The suffix is taken from the last path segment, keeping the dot:
                        // /media/clip.mp4 gives .mp4. Names such as .hidden or clip. give no
                        // suffix, because the dot may be neither the first nor the last character.
                        String suffixName = "";
                        int lastIndex = test.getPath().lastIndexOf("/");
                        if (lastIndex != -1) {
                            String fileName = test.getPath().substring(lastIndex + 1);
                            int lastDotIndex = fileName.lastIndexOf('.');
                            if (lastDotIndex > 0 && lastDotIndex < fileName.length() - 1) {
                                suffixName = fileName.substring(lastDotIndex);
                            }
                        }

                        // The name uses the current millis, for example
                        // thingweb_temp_video_1000.mp4 in the app cache dir.
                        File cacheFile = new File(host.getCacheDir(), "thingweb_temp_video_" + System.currentTimeMillis() + suffixName);
                        out = new FileOutputStream(cacheFile);
                        byte[] buf = new byte[4096];
                        int len = 0;
                        // Copies 4 KB at a time until read returns -1 or 0.
                        while((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        // Setting in to null lets the finally block skip it; out is closed there
                        // again, which FileOutputStream allows.
                        in.close();
                        in = null;
                        out.close();
                        return cacheFile;
                    } catch (IOException e) {
                        DeviceCardLogger.logInfo("copy video failure:" + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        try {
                            if (in != null) {
                                in.close();
                            }

                            if (out != null) {
                                out.close();
                            }
                        } catch (Exception ignore) {
                            //no-op
                        }
                    }
                    // Reached only after an IOException. uploadVideo then receives null, closes
                    // the dialog and sends an error.
                    return null;
                }
            }).subscribeOn(ThreadPools.background())
                    .observeOn(ThreadPools.mainThread())
                    .subscribe(
                            file -> uploadVideo(file)
                    );
        }
    }


    void showDialog(){
        // Creates the dialog lazily and shows it only if it is not already showing, so repeated
        // calls give a single visible dialog.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogHelper.createLoading(host, "");
        }
        boolean visible = loadingDialog != null && loadingDialog.isShowing();
        if (!visible) {
            loadingDialog.show();
        }
    }

    public void sendError(final int code, final String msg){
        // Does nothing without a callback; otherwise it sends success false with the code and
        // message.
        if (callback != null){
            ErrorResponseData data = new ErrorResponseData();
            data.setSuccess(false);
            data.setErrorCode(code);
            data.setErrorMsg(msg);
            if (wrapInJsFunction)
                callback.complete(String.format("JSON.stringify(%s)", JSON.toJSONString(data)));
            else
                callback.complete(JSON.toJSONString(data));
        }
    }

    /**
     * Handles a video upload's result through its bridge field alone. Failure posts
     * FailureRunnable to the main thread. Success runs ThumbnailRunnable on a background pool,
     * which then posts SuccessRunnable to the main thread.
     */
    static class UploadResultListener implements Business.ResultListener<AppHelper.UploadResult> {

        final File file;
        final MediaUploadBridge bridge;

        UploadResultListener ( MediaUploadBridge bridge, File file){
            this.bridge = bridge;
            this.file = file;
        }

        @Override
        public void onFailure(final BusinessResponse response, AppHelper.UploadResult uploadResult, String url) {
            bridge.host.runOnMain(new FailureRunnable(this, response));
        }

        @Override
        public void onSuccess(final BusinessResponse response, final AppHelper.UploadResult uploadResult, String s) {
            // One map per upload collects duration and poster first, then cloudKey.
            final Map<String, Object> param = new HashMap<>();
            ThreadPools.background()
                    .execute(
                            new ThumbnailRunnable(this, param, uploadResult)
                    );
        }

        static class FailureRunnable implements Runnable {
            final BusinessResponse response;
            final UploadResultListener listener;

            FailureRunnable(UploadResultListener listener,
                            BusinessResponse response) {
                this.listener = listener;

                this.response = response;
            }

            @Override
            public void run() {
                // Closes the video dialog before replying.
                this.listener.bridge.dismissDialog();
                this.listener.bridge.sendError(ErrorResponseData.REQUEST_SERVER_FAIL,
                        response.getErrorMsg());
            }
        }

        static class ThumbnailRunnable implements Runnable {
            final UploadResultListener listener;
            final Map params;
            final AppHelper.UploadResult result;

            ThumbnailRunnable(
                    UploadResultListener listener,
                    Map params,
                    AppHelper.UploadResult result
            ) {
                this.listener = listener;
                this.params = params;
                this.result = result;
            }

            @Override
            public void run() {
                try {
                    // Frame and duration are best effort: any exception is logged and the reply
                    // still goes out, without the keys that were not set.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(this.listener.file.getAbsolutePath());
                        // getFrameAtTime() with no argument picks a representative frame and may
                        // return null, which becomes an empty poster string.
                        Bitmap bm = retriever.getFrameAtTime();
                        // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, in milliseconds;
                        // integer division by 1000 gives whole seconds, so 65432 becomes 65.
                        String time = retriever.extractMetadata(9);
                        if (!TextUtils.isEmpty(time)) {
                            this.params.put("duration", Long.parseLong(time) / 1000L);
                        }
                        this.params.put("poster", MediaUploadBridge.bitmapToBase64(bm));
                    } finally {
                        // Released in finally so the retriever is freed even when reading fails.
                        retriever.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted whether or not the metadata read succeeded.
                this.listener.bridge.host.runOnMain(new SuccessRunnable(this));
            }

            static class SuccessRunnable implements Runnable {
                final ThumbnailRunnable thumbnail;

                SuccessRunnable(ThumbnailRunnable thumbnail) {
                    this.thumbnail = thumbnail;


                }

                @Override
                public void run() {
                    ResponseData data = new ResponseData();
                    data.setSuccess(true);
                    ThumbnailRunnable temp = this.thumbnail;
                    // cloudKey is added on the main thread just before serialization.
                    temp.params.put("cloudKey", temp.result.cloudKey);
                    data.setData(this.thumbnail.params);
                    if (this.thumbnail.listener.bridge.wrapInJsFunction) {
                        this.thumbnail.listener.bridge.callback.complete(String.format("JSON.stringify(%s)",
                                JSON.toJSONString(data)));
                    } else {
                        this.thumbnail.listener.bridge.callback.complete(JSON.toJSONString(data));
                    }

                    // The dialog is closed only after the success reply has been sent.
                    this.thumbnail.listener.bridge.dismissDialog();
                }
            }
        }
    }
}
