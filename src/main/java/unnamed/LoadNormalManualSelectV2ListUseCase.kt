/*
 * Loads manual scenes for a relation id as a flow and cleans each emitted list. createFlow asks
 * the repository for scenes of the manual type and wraps that flow in SelectionsFlow. Its
 * collector dedupes each list, drops invalid scenes, applies SceneFilter with the room and device
 * ids from the parameters, and emits the result as Result.Success.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.home.SelectionsParamsV2
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.SceneRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadNormalManualSelectV2ListUseCase @Inject constructor(
    private val sceneRepository: SceneRepository,
    @IoDispatcher ioDispatcher: TaskDispatcher
) : FlowUseCase<SelectionsParamsV2, List<NormalScene>>(ioDispatcher) {

    companion object {
        private const val TAG = "LoadNormalManualSelectV2ListUseCase"
    }

    override fun createFlow(parameters: SelectionsParamsV2): Flow<Result<List<NormalScene>>> {
        return SelectionsFlow(
            flow = sceneRepository.normalListByType(
                parameters.relationId,
                SceneType.SCENE_TYPE_MANUAL.type
            ),
            parameters = parameters
        )
    }

     /**
      * Emits one Success per upstream list; this class has no catch, so upstream errors propagate
      * to the collector.
      */
     private class SelectionsFlow(
        private val flow: Flow<List<NormalScene>>,
        private val parameters: SelectionsParamsV2
    ) : Flow<Result.Success<List<NormalScene>>> {
        override suspend fun collect(collector: FlowCollector<Result.Success<List<NormalScene>>>) {
            flow.collect(
                SelectionsCollector(
                    collector = collector,
                    parameters = parameters
                )
            )
        }

        private class SelectionsCollector(
            private val collector: FlowCollector<Result.Success<List<NormalScene>>>,
            private val parameters: SelectionsParamsV2
        ) : FlowCollector<List<NormalScene>> {

            override suspend fun emit(value: List<NormalScene>) {
                //对于结果中有重复id的问题，需要去掉重复的id
                //同时过滤掉无效的
                val set = HashSet<String>()
                // The set is new for each emission, so dedup works within one list only; add
                // returns false for a repeated id, which keeps the first occurrence, and all null
                // ids share one key. Example: ids a, b, a, null, null become a, b, null. Dedup
                // runs before the invalid filter, so an invalid first occurrence still hides a
                // later valid duplicate.
                val validManualList = value.filter {
                    set.add(it.id ?: "")
                }.filter {
                    it.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type
                }
                L.i(TAG, "validManualList.size: ${validManualList.size}")
                val filterList = SceneFilter.filterScenesV2(
                    validManualList,
                    parameters.roomIds,
                    parameters.deviceIds
                )
                collector.emit(Result.Success(filterList))
            }

        }
    }
}
