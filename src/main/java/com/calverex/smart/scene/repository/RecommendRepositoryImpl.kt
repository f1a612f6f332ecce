package com.calverex.smart.scene.repository

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.ext.ProductUrl
import com.calverex.smart.scene.model.recommend.AIGCRecommendScene
import com.calverex.smart.scene.repository.api.RecommendRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * [RecommendRepository] on the cloud. The tree names no recommendation API: the home's list is asked
 * of thing.m.linkage.recommend.list, a template added on thing.m.linkage.recommend.add, names of ours; the skill settings and product pages have none.
 */
class RecommendRepositoryImpl @Inject constructor() : RecommendRepository {
    private val business = Business()

    override suspend fun updateRecommend(homeId: Long, skillName: String, configName: String): Boolean? =
        throw IllegalStateException("no cloud API for a recommendation skill")

    override suspend fun fetchProductUrl(homeId: Long, first: String, second: String): ProductUrl =
        throw IllegalStateException("no cloud API for a recommended product")

    /** The home's recommended scenes, once (a refusal: none). */
    override fun recommendScenes(relationId: Long): Flow<List<RecommendScene>> = flow {
        val response = business.syncRequest(ApiParams(API_LIST, "1.0").apply { putPostData("homeId", relationId) })
        emit(if (response.isSuccess) JSON.parseArray(response.result ?: "[]", RecommendScene::class.java) else emptyList())
    }.flowOn(Dispatchers.IO)

    /** A template added as a scene on thing.m.linkage.recommend.add (ours). */
    override suspend fun addRecommendScene(homeId: Long, templateId: String): AIGCRecommendScene.AddResult = withContext(Dispatchers.IO) {
        val response = business.syncRequest(ApiParams(API_ADD, "1.0").apply {
            putPostData("homeId", homeId)
            putPostData("templateId", templateId)
        })
        if (!response.isSuccess) throw IllegalStateException(response.errorMsg ?: response.errorCode)
        JSON.parseObject(response.result, AIGCRecommendScene.AddResult::class.java)
    }

    private companion object {
        const val API_ADD = "thing.m.linkage.recommend.add"
        const val API_LIST = "thing.m.linkage.recommend.list"
    }
}
