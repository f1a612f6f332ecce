/*
 * Obtains a LightSceneActionModel from the given store via ViewModelLazy. The store reuses an
 * existing instance, or else the factory creates one with the given extras.
 */
package unnamed

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.calverex.smart.light.scene.plug.viewmodel.LightSceneActionModel

fun createLightSceneActionModel(
  viewModelStore: ViewModelStore, factory: ViewModelProvider.Factory, defaultViewModelCreationExtras: CreationExtras
): LightSceneActionModel = ViewModelLazy(
  viewModelClass = LightSceneActionModel::class,
  storeProducer = { viewModelStore },
  factoryProducer = { factory },
  extrasProducer = { defaultViewModelCreationExtras }
).value
