/*
 * Shows one recommended template and lets the user add it. onCreate binds the views, then collects
 * the view model's two flows only while the page is at least started: the template result fills
 * the name, list and add button, and the add result closes the page or shows the error. The load
 * request goes out last, with the text id and the number the intent carries. The list adapter
 * shows conditions before actions, and each row holder gets this activity as its click listener.
 * Condition, action and product taps only log; a service's buy button opens the package shop
 * dialog.
 */
package com.calverex.smart.scene.recommend.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.action.push.ShoppingServiceFragment
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.result.Result
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.SceneRecommendItemBinding
import unnamed.SceneRecommendViewHolder
import unnamed.TitleBarView
import unnamed.ToastUtil

/**
 * A recommended template's detail page (the recommend router opens it with the template's id): its name, its
 * conditions and actions as the scene would have them, and an add button that makes it a scene of the current home
 * (the page then ends with RESULT_OK).
 */
@AndroidEntryPoint
class RecommendDetailActivity : Hilt_RecommendDetailActivity(), OnRecommendClickListener {
    private val viewModel: RecommendDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scene_recommend_detail)
        // The back arrow finishes with no result set, so a caller waiting through a launcher gets
        // the default canceled result.
        findViewById<TitleBarView>(R.id.recommend_detail_toolbar).toolbar
            .setTitle(getString(R.string.scene_recommend_detail_title)).setBackListener { finish() }
        val name = findViewById<TextView>(R.id.recommend_detail_name)
        val empty = findViewById<TextView>(R.id.recommend_detail_empty)
        val add = findViewById<View>(R.id.recommend_detail_add)
        val list = findViewById<RecyclerView>(R.id.recommend_detail_list).apply { layoutManager = LinearLayoutManager(context) }
        // Taps before a template has loaded do nothing: the button starts disabled below, and the
        // view model ignores the call without a Success.
        add.setOnClickListener { viewModel.addScene() }
        lifecycleScope.launch {
            // The collectors are cancelled when the page drops below STARTED and restarted on
            // return; the template flow then hands back its current value at once.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.recommendFlow().collect {
                        val scene = (it as? Result.Success)?.data
                        // Only an Error shows the empty text. While Loading, the text stays hidden
                        // and add stays disabled because scene is null.
                        empty.visibility = if (it is Result.Error) View.VISIBLE else View.GONE
                        add.isEnabled = scene != null
                        name.text = scene?.name
                        // Loading and Error leave the list with no adapter, or with the one
                        // already set.
                        if (scene != null) list.adapter = Adapter(scene.conditions.orEmpty(), scene.actions.orEmpty())
                    }
                }
                launch {
                    viewModel.addResultFlow().collect {
                        if (it is Result.Success) {
                            ToastUtil.showToast(this@RecommendDetailActivity, getString(R.string.scene_recommend_detail_added))
                            // The result is set before finish so the opener's launcher receives
                            // RESULT_OK.
                            setResult(RESULT_OK)
                            finish()
                        } else if (it is Result.Error) {
                            ToastUtil.showToast(this@RecommendDetailActivity, it.exception.message)
                        }
                    }
                }
            }
        }
        // A missing number reads as 0; the view model uses it only when the text id is null or
        // empty.
        viewModel.load(intent.getStringExtra(EXTRA_RECOMMEND_ID_STR), intent.getLongExtra(EXTRA_RECOMMEND_ID, 0L))
    }

    override fun onConditionClick(position: Int) {
        L.i(TAG, "condition $position: a template is not edited before it is added")
    }

    override fun onActionClick(position: Int) {
        L.i(TAG, "action $position: a template is not edited before it is added")
    }

    /** A phone call or SMS notification's package: the package shop dialog of that kind. */
    override fun onBuyServiceClick(actionExecutor: String?) {
        // An executor that PushType does not recognise opens nothing.
        val pushType = PushType.getByValue(actionExecutor) ?: return
        ShoppingServiceFragment.newInstance(pushType).show(supportFragmentManager, ShoppingServiceFragment::class.java.name)
    }

    override fun onProductClick(productId: String) {
        L.i(TAG, "no product page for $productId")
    }

    /** The template's conditions, then its actions. */
    private inner class Adapter(
        private val conditions: List<SceneCondition>,
        private val actions: List<SceneAction>,
    ) : RecyclerView.Adapter<SceneRecommendViewHolder>() {
        /**
         * Two conditions and three actions, for example, make five rows.
         */
        override fun getItemCount(): Int = conditions.size + actions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneRecommendViewHolder =
            SceneRecommendViewHolder(
                SceneRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                this@RecommendDetailActivity,
            )

        override fun onBindViewHolder(holder: SceneRecommendViewHolder, position: Int) {
            // With two conditions, position 3 binds actions[1].
            if (position < conditions.size) holder.bindCondition(conditions[position])
            else holder.bindAction(actions[position - conditions.size])
        }
    }

    companion object {
        private const val TAG = "RecommendDetailActivity"

        /** The extras the recommend router opens the page with. */
        const val EXTRA_RECOMMEND_ID = "recommendId"
        const val EXTRA_RECOMMEND_ID_STR = "recommendIdStr"
    }
}
