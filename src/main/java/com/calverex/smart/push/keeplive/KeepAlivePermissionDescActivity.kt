package com.calverex.smart.push.keeplive

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.push.keep_alive.R
import com.calverex.smart.push.keeplive.adapters.KeepAliveCheckItemAdapter
import com.calverex.smart.push.keeplive.data.source.CheckItemsRepository
import unnamed.CheckItemViewModel
import unnamed.CheckListDividerDecoration

/**
 * The keep-alive permission page (route KeepAliveAppAction, action gotoPermission): the checks the
 * phone must allow for the app to stay connected, each with its settings path; a check not allowed
 * yet opens its settings page, and the list is read again when the page comes back.
 */
class KeepAlivePermissionDescActivity : AppCompatActivity() {

    private lateinit var viewModel: CheckItemViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layoutResA)
        val repository = CheckItemsRepository.Impl.getInstance(applicationContext)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CheckItemViewModel(repository) as T
        })[CheckItemViewModel::class.java]
        val adapter = KeepAliveCheckItemAdapter(viewModel)
        findViewById<RecyclerView>(R.id.idResF).apply {
            layoutManager = LinearLayoutManager(this@KeepAlivePermissionDescActivity)
            addItemDecoration(CheckListDividerDecoration(this@KeepAlivePermissionDescActivity))
            this.adapter = adapter
        }
        viewModel.items.observe(this) { adapter.submitList(it) }
        viewModel.message.observe(this) { if (!it.isNullOrEmpty()) Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        viewModel.openSetting.observe(this) { type ->
            if (type != null) {
                viewModel.settingOpened()
                openSetting(type)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.load()
    }

    private fun openSetting(type: Int) {
        val pkg = Uri.parse("package:$packageName")
        val intent = if (type == 1) Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, pkg)
        else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
