package unnamed

import com.calverex.smart.light.scene.api.repository.LightSceneRepository
import javax.inject.Inject

/**
 * Distributed light scenes: no API or SDK call in the tree says which distributed types a room can have, and no
 * stand-in device runs scenes itself, so a room offers none.
 */
class LightSceneRepositoryImpl @Inject constructor() : LightSceneRepository {
    override suspend fun getSceneCreatable(roomId: Long) = LightSceneRepository.SceneCreatable(emptyList())
}
