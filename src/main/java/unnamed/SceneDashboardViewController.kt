package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewController
import com.calverex.smart.scene.model.NormalScene

/**
 * The scene dashboard card's view controller (SceneDashboardManager.createViewController): what a tap on a tap-to-run
 * scene, a scene page's result, the help and a recommendation's menu do. No line draws the card, so it only holds them.
 */
class SceneDashboardViewController(
    val clickManualItem: (NormalScene, Int) -> Unit,
    val onSceneResult: ActivityResultLauncher<Intent>,
    val showClickHelp: (() -> Unit)?,
    val pickRecommendItem: (String, String) -> Unit,
) : ISceneDashboardViewController
