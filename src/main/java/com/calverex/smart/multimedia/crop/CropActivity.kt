package com.calverex.smart.multimedia.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

/**
 * Crops an image to a square of outputX by outputY pixels (the middle of the image) and gives it
 * back in the result's "data" extra. The image is the intent's data; without one, the user picks
 * one first (ACTION_GET_CONTENT). A cancelled pick or an unreadable image ends with RESULT_CANCELED.
 */
class CropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val source = intent.data
        if (source != null) {
            crop(source)
        } else {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(pick, REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && picked != null) {
            crop(picked)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun crop(source: Uri) {
        val image = try {
            contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        if (image == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val side = minOf(image.width, image.height)
        val square = Bitmap.createBitmap(image, (image.width - side) / 2, (image.height - side) / 2, side, side)
        val width = intent.getIntExtra("outputX", side)
        val height = intent.getIntExtra("outputY", side)
        val result = Bitmap.createScaledBitmap(square, width, height, true)
        setResult(RESULT_OK, Intent().putExtra("data", result))
        finish()
    }

    companion object {
        private const val REQUEST_PICK = 1
    }
}
