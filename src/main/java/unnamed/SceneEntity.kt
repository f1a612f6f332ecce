package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A scene as the phone's scene database keeps it (SceneFstDao): the columns its lookups name, the scene's id,
 * its relation (home) and its type. No line gives the rest of the table.
 */
@Entity(tableName = "scene")
data class SceneEntity(
    @PrimaryKey val sceneId: String,
    val relationId: String,
    val sceneType: Int,
)
