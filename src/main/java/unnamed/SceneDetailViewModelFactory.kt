package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

/**
 * The scene editor's one view model, from the editor activity's store, so the page, its condition and action lists
 * and its dialogs share it (the first commit's files ask for it under several names; they call this one). The scheme
 * keys it: an editor opened for a device without a gateway has its own.
 */
object SceneDetailViewModelFactory {
    @JvmStatic
    fun create(
        scheme: OperateSceneSchemeEnum,
        viewModelStore: ViewModelStore,
        viewModelProviderFactory: ViewModelProvider.Factory,
        defaultViewModelCreationExtras: CreationExtras,
    ): NormalSceneDetailViewModel =
        ViewModelProvider(viewModelStore, viewModelProviderFactory, defaultViewModelCreationExtras)
            .get(scheme.name, NormalSceneDetailViewModel::class.java)
}
