package com.calverex.smart.business.personal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.calverex.smart.business.R
import unnamed.BaseActivity

class CommunityActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community)
        initToolbar()
        findViewById<View>(R.id.community_twitter).setOnClickListener(this)
        findViewById<View>(R.id.community_youtube).setOnClickListener(this)
        findViewById<View>(R.id.community_facebook).setOnClickListener(this)
        findViewById<View>(R.id.community_instagram).setOnClickListener(this)
    }

    override fun getPageName(): String = "MineCommunityActivity"

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.community_title)
        setDisplayHomeAsUpEnabled()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.community_twitter ->
                openPackageOrUrl("com.twitter.android", "")
            R.id.community_youtube ->
                openPackageOrUrl("com.google.android.youtube", String(Base64.decode("aHR0cHM6Ly93d3cueW91dHViZS5jb20vY2hhbm5lbC9VQ0VKUUNzWTFXazFnZXRKQ2YtM0I0Z0E=", Base64.DEFAULT), Charsets.UTF_8))
            R.id.community_instagram ->
                openPackageOrUrl("com.instagram.android", String(Base64.decode("aHR0cHM6Ly93d3cuaW5zdGFncmFtLmNvbS9vd2x0cm9uLm9mZmljaWFs", Base64.DEFAULT), Charsets.UTF_8))
            R.id.community_facebook ->
                openPackageOrUrl("com.facebook.katana", String(Base64.decode("aHR0cHM6Ly93d3cuZmFjZWJvb2suY29tL093bHRyb24ub2ZmaWNpYWw=", Base64.DEFAULT), Charsets.UTF_8))
        }
    }

    private fun isPackageInstalled(pkgName: String): Boolean {
        return if (TextUtils.isEmpty(pkgName)) {
            false
        } else try {
            packageManager.getPackageInfo(pkgName, 0)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun openPackageOrUrl(pkgName: String, h5: String) {
        if (!isPackageInstalled(pkgName)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(h5)))
        } else {
            packageManager.getLaunchIntentForPackage(pkgName)?.let {
                startActivity(it)
            }
        }
    }
}
