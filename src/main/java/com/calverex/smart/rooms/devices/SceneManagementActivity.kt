package com.calverex.smart.rooms.devices

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.calverex.smart.home.adv.api.bean.room.RoomSceneItemBean
import com.example.smarthome.R
import unnamed.BaseActivity

/**
 * A room's scenes (extras roomId, roomName, data: the room page's scene items, and
 * defaultCheckRuleId, the scene pressed), the pressed one checked.
 */
class SceneManagementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.mix_room_scene_management, intent.getStringExtra("roomName").orEmpty())
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val scenes = (intent.getSerializableExtra("data") as? ArrayList<RoomSceneItemBean>).orEmpty().map { it.sceneInRoom }
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, scenes.map { it.name })
        val checked = scenes.indexOfFirst { it.ruleId == intent.getStringExtra("defaultCheckRuleId") }
        if (checked >= 0) list.setItemChecked(checked, true)
        setContentView(list)
    }
}
