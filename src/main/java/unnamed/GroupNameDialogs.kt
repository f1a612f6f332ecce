package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.example.smarthome.R

/** The dialog that names a new group and picks its room. */
object GroupNameDialogs {

    /** The room of the first listed device that is in a room; -1 when none is. */
    @JvmStatic
    fun getDefaultRoomId(devices: List<GroupDeviceDetailBean>): Long {
        for (device in devices) {
            val room = ThingHomeSdk.getDataInstance().getDeviceRoomBean(device.deviceBean.devId)
            if (room != null) return room.roomId
        }
        return -1L
    }

    /**
     * Asks for the name (filled with [defaultName]) and the room ([roomId] checked, "no room" is
     * -1). An empty name is refused and the dialog stays; otherwise [onConfirm] gets both.
     */
    fun showGroupNameDialog(activity: Activity, roomId: Long, defaultName: String, onConfirm: (String, Long) -> Unit): AlertDialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.group_dialog_name, null)
        val input = view.findViewById<EditText>(R.id.group_name_input)
        val rooms = view.findViewById<RadioGroup>(R.id.group_room_choice)
        input.setText(defaultName)
        fun addRoom(id: Long, name: String) {
            val button = RadioButton(activity)
            button.id = android.view.View.generateViewId()
            button.text = name
            button.tag = id
            rooms.addView(button)
            if (id == roomId) rooms.check(button.id)
        }
        addRoom(-1L, activity.getString(R.string.group_no_room))
        ThingHomeSdk.getDataInstance().getHomeRoomList(RoomManager.currentHomeId)?.forEach { addRoom(it.roomId, it.name) }
        if (rooms.checkedRadioButtonId == -1) rooms.check(rooms.getChildAt(0).id)

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.group_name_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val name = input.text.toString().trim()
            if (name.isEmpty()) {
                input.error = activity.getString(R.string.group_name_empty)
                return@setOnClickListener
            }
            val checked = rooms.findViewById<RadioButton>(rooms.checkedRadioButtonId)
            dialog.dismiss()
            onConfirm(name, checked.tag as Long)
        }
        return dialog
    }
}
