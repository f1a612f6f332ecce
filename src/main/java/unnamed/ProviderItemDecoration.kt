package unnamed

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.dpcore.bean.ConfigWrapper

/**
 * The decoration of a panel's joined provider list (ContentListPage, StickyPagesPanel): it is
 * given the container's config, the joined adapter and the providers with their configs. No
 * caller gives a spacing rule (gaps come from the gap provider's own items), so it adds no offsets.
 */
class ProviderItemDecoration(
    config: JSONObject?,
    adapter: ConcatAdapter,
    providers: List<BaseDPCProvider>,
    providerConfigMap: Map<BaseDPCProvider, ConfigWrapper>,
) : RecyclerView.ItemDecoration()
