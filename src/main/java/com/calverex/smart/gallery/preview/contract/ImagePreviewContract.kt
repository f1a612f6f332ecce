/*
 * Empty view and presenter interfaces that group the image preview screen's contract.
 */
package com.calverex.smart.gallery.preview.contract

interface ImagePreviewContract {

    interface View {

    }

    interface Presenter {

    }

}
