package com.calverex.smart.dpcore.bean

import com.alibaba.fastjson.JSONObject

/**
 * A page template (DSL JSON): the container and the nodes it shows, each naming its provider.
 * Parsed and written with fastjson, so every field is a var with a default.
 */
class DSLTemplate {
    var container: Config? = null
    var header: Config? = null
    var background: Config? = null
    var emptyPage: Config? = null
    var errorPage: Config? = null
    var loadingPage: Config? = null
    var pullAnimation: Config? = null
    var loadMore: Config? = null
    var skeleton: Config? = null
    var content: MutableList<Config>? = null
    var plugin: MutableList<Config>? = null

    /**
     * One node: the provider's name, the component it shows and its configs.
     */
    class Config : Cloneable {
        var name: String? = null
        var componentKey: String? = null
        var config: JSONObject? = null
        var cloudConfig: JSONObject? = null

        /** A copy whose configs are copies too, so the caller can't change the template's. */
        public override fun clone(): Config {
            val copy = super.clone() as Config
            copy.config = config?.clone()
            copy.cloudConfig = cloudConfig?.clone()
            return copy
        }
    }
}
