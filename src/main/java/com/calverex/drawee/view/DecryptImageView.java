/*
 * Loads an image from a URL into a Fresco drawee view, pairing the request with a caller-supplied
 * byte array through EncryptedImageRequest and keeping the disk cache off. Both load methods build
 * an ImageRequestBuilder, wrap it, and build a PipelineDraweeController that takes over from the
 * current one before installing it. The loadListener field is attached to each controller built
 * after it is set. setOnFinalImageSetListener also adds its listener to the current controller. If
 * building fails, the exception is printed and the view keeps its previous controller.
 */
package com.calverex.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.EncryptedImageRequest;

public class DecryptImageView extends SimpleDraweeView {
    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Only one listener is held at a time, and each setter replaces it. Each load method attaches
     * it to the new controller at build time, so it must be set before a load to be attached to
     * that load.
     */
    private BaseControllerListener<ImageInfo> loadListener;

    /**
     * 加载 解密加密数据
     *
     * @param url       加载链接
     * @param byteArray 解密数据
     */
    public void loadEncrypted(String url,byte []byteArray){
        try {
            // Rotation follows the image's own orientation at render time. Disabling the disk
            // cache keeps fetched bytes out of Fresco's disk cache.
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .disableDiskCache();
            EncryptedImageRequest encryptedImageRequest = new EncryptedImageRequest(imageRequestBuilder, byteArray);

            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // With no listener set, the controller is built without one.
            if (null!=loadListener)
                controllerBuilder.setControllerListener(loadListener);
            // Passing the current controller lets Fresco reuse it where it can rather than
            // creating a new one. The cast relies on the Fresco pipeline builder producing a
            // PipelineDraweeController.
            PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) controllerBuilder
                    .setImageRequest(encryptedImageRequest)
                    .setOldController(this.getController())
                    .build();
            this.setController(pipelineDraweeController);

        }catch (Exception e){
            // Any failure, such as a null URL reaching Uri.parse, is only printed. setController
            // is never reached, so the old image stays and no listener hears of the failure.
            e.printStackTrace();
        }
    }

    /**
     * 加载 解密加密数据
     *
     * @param url             加载链接
     * @param byteArray       解密数据
     * @param rotationDegrees 旋转角度
     */
    public void loadEncryptedRotated(String url, byte[] byteArray,int rotationDegrees) {
        try {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .disableDiskCache();
            // Only exactly 90, 180 or 270 force a rotation. Any other value falls through to
            // auto-rotate; for example, 0, -90 and 360 all auto-rotate.
            if (rotationDegrees == 90){
                imageRequestBuilder.setRotationOptions(RotationOptions.forceRotation(RotationOptions.ROTATE_90));
            }else if(rotationDegrees == 180){
                imageRequestBuilder.setRotationOptions(RotationOptions.forceRotation(RotationOptions.ROTATE_180));
            }else if(rotationDegrees == 270){
                imageRequestBuilder.setRotationOptions(RotationOptions.forceRotation(RotationOptions.ROTATE_270));
            }else {
                imageRequestBuilder.setRotationOptions(RotationOptions.autoRotateAtRenderTime());
            }

            ImageRequest imageRequest;
            // A null byte array gives a plain ImageRequest, whereas loadEncrypted always wraps the
            // builder.
            if (byteArray == null) {
                imageRequest = imageRequestBuilder.build();
            } else {
                imageRequest = new EncryptedImageRequest(imageRequestBuilder, byteArray);
            }


            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            if (null!=loadListener)
                controllerBuilder.setControllerListener(loadListener);
            PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) controllerBuilder
                    .setImageRequest(imageRequest)
                    .setOldController(this.getController())
                    .build();
            this.setController(pipelineDraweeController);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /** Told the size of the final image, of the load under way and of later ones. */
    public interface OnFinalImageSetListener {
        void onFinalImageSet(ImageInfo info);
    }

    public void setOnFinalImageSetListener(final OnFinalImageSetListener listener) {
        // The adapter forwards only final-image events that carry non-null info. Failures and
        // intermediate images never reach the caller's listener.
        BaseControllerListener<ImageInfo> finalListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo info, android.graphics.drawable.Animatable animatable) {
                if (info != null) {
                    listener.onFinalImageSet(info);
                }
            }
        };
        // This replaces any listener given to setEncryptImageViewLoadListener, so later loads
        // report only to this one.
        loadListener = finalListener;
        // With no controller yet, the instanceof test is false and nothing is added. Otherwise a
        // load already under way also reports to the new listener.
        if (getController() instanceof com.facebook.drawee.controller.AbstractDraweeController) {
            ((com.facebook.drawee.controller.AbstractDraweeController) getController()).addControllerListener(finalListener);
        }
    }

    /**
     * The listener is not added to the current controller, so it only hears from later loads.
     */
    public void setEncryptImageViewLoadListener(BaseControllerListener<ImageInfo> loadListener){
        this.loadListener = loadListener;
    }
}
