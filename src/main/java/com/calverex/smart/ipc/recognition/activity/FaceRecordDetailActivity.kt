/*
 * Shows one face record. The serialized record from the "bean" extra supplies the decrypted face
 * image, the device name and the creation time, and the "name" extra supplies the label. The image
 * is decrypted only when the record has both an encryption key and a path. Once the image is set,
 * the view is resized to the screen width at the image's aspect ratio.
 */
package com.calverex.smart.ipc.recognition.activity

import android.os.Bundle
import android.text.TextUtils
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.image.ImageInfo
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import unnamed.ActivityFaceRecordDetailBinding
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.FaceImageUtil
import unnamed.ScreenUtils

class FaceRecordDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityFaceRecordDetailBinding
    private var recordBean: FaceRecordAllBean? = null
    override fun getPageName() = "FaceRecordDetailActivity"

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.face_record_detail_title))
        setDisplayHomeAsUpEnabled {
            onBackClick()
        }
    }

    override fun isAdaptTheme(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaceRecordDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()

        // A missing extra leaves recordBean null; then no image or time is set and the device name
        // text is set to null.
        recordBean = intent.getSerializableExtra("bean") as FaceRecordAllBean?
        binding.ivFace.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FOCUS_CROP
        recordBean?.apply {
            encryption?.let { key ->
                path?.let { path ->
                    FaceImageUtil.loadDecryptImage(key, path, binding.ivFace)
                }
            }
        }

        binding.ivFace.setOnFinalImageSetListener { info ->
            onImageLoaded(info)
        }

        // An empty or missing name extra falls back to the default face name.
        binding.tvName.text = if (TextUtils.isEmpty(intent.getStringExtra("name"))) getString(R.string.face_default_name) else intent.getStringExtra("name")

        binding.tvDevName.text = recordBean?.devName

        recordBean?.let {
            binding.tvTime.text = FaceImageUtil.parseTime(it.createTime)
        }
    }

    // Stretches the image to the screen width while keeping its aspect ratio
    private fun onImageLoaded(info: ImageInfo) {
        val layoutParams = binding.ivFace.layoutParams
        val width = ScreenUtils.getScreenWidth(this)
        layoutParams.width = width
        // Integer arithmetic: with a 1080 px screen and a 400 by 300 image, the height is 1080 *
        // 300 / 400 = 810.
        layoutParams.height = width * info.height / info.width
        binding.ivFace.layoutParams = layoutParams
    }

    private fun onBackClick() {
        ActivityNavigator.goBack(this)
    }
}
