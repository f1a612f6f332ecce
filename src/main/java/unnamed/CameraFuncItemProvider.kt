/*
 * Builds the camera settings list from a chain of functions in which later ones appear only while
 * earlier switches are on. getItems rebuilds that chain from the camera's current state and
 * returns a leading space item followed by the rows of each supported function. operateFunc can
 * only reach functions that an earlier getItems call has built.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem

class CameraFuncItemProvider(
    ctx: Context?,
    handler: SafeHandler?,
    devId: String?
) : BasePanelMoreModel(ctx, devId, handler) {
    private val mFuncs: MutableList<ICameraFunc> = ArrayList()
    private val mItems: MutableList<IDisplayableItem<*>> = ArrayList()
    private fun addCameraFuncs() {
        if (mMQTTCamera == null)
            return
        mFuncs.clear()
        val switchFunc = EnableSwitchFunc(mMQTTCamera)
        mFuncs.add(switchFunc)
        // The dependent functions are only offered while the preceding switch is on
        if (switchFunc.getSwitchState() == true) {
            mFuncs.add(EnabledSettingFunc(mMQTTCamera))
            val pirSwitchFunc = PirSwitchFunc(mMQTTCamera)
            mFuncs.add(pirSwitchFunc)
            // A null PIR state counts as off, just like the main switch, so no PIR setting is
            // added.
            if (pirSwitchFunc.getPirSwitchState() == true) {
                mFuncs.add(PirSettingFunc(mMQTTCamera))
            }
        }
    }

    private fun refreshItems() {
        addCameraFuncs()
        mItems.clear()
        mItems.add(SpaceItem())
        for (f in mFuncs) {
            if (f.isSupport()) {
                mItems.addAll(f.getDisplayableItemClassType(mContext))
            }
        }
    }

    fun getItems(): List<IDisplayableItem<*>> {
        this.refreshItems()
        // The caller gets the same list instance that is cleared and refilled on every call.
        return mItems
    }

    fun operateFunc(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (cameraFunc in mFuncs) {
            // Takes an exact id or one that extends a function's id, and stops at the first hit in
            // list order.
            if (cameraFunc.id == id || id.startsWith(cameraFunc.id)) {
                cameraFunc.onOperate(id, type, status, mHandler)
                break
            }
        }
    }

    companion object
}
