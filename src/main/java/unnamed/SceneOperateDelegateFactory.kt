package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.calverex.smart.scene.home.DefaultSceneOperateViewModelDelegate
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** A page's scene operate delegate: one per activity, kept in its view model store while it lives (activity retained). */
object SceneOperateDelegateFactory {
    @JvmStatic
    fun create(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras): SceneOperateViewModelDelegate =
        ViewModelProvider(store, factory, extras)[SceneOperateDelegateHolder::class.java].delegate
}

/** Holds an activity's delegate for as long as the activity's view model store. */
class SceneOperateDelegateHolder : ViewModel() {
    val delegate: SceneOperateViewModelDelegate =
        EntryPointAccessors.fromApplication(ServiceLocator.getApplication(), SceneOperateEntryPoint::class.java).operateDelegate()
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SceneOperateEntryPoint {
    fun operateDelegate(): DefaultSceneOperateViewModelDelegate
}
