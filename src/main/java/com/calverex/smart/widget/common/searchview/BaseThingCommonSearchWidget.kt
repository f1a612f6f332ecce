/*
 * Abstract LinearLayout base for a search bar that inflates a subclass layout, lets the subclass
 * bind its views and read its own attributes, then applies a shared hint and input limit to the
 * subclass's edit text. It wires the keyboard's search action so pressing it reports the current
 * input text to the registered OnSearchListener. Subclasses provide the layout id, view lookup,
 * attribute handling and the edit text through the abstract hooks, which all run during
 * construction.
 */
package com.calverex.smart.widget.common.searchview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText
import com.calverex.smart.widget.common.searchview.api.IThingCommonSearchWidget
import com.calverex.smart.widget.common.searchview.api.OnSearchListener
import androidx.core.content.res.getStringOrThrow

/**
 * 搜索控件的抽象类
 *
 */
abstract class BaseThingCommonSearchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IThingCommonSearchWidget {

    /**
     * Held only for the keyboard search action; while null the search key is still consumed but
     * nothing is notified.
     */
    private var searchListener: OnSearchListener? = null

    init {
        // Runs inside the base constructor, so the subclass hooks called from here execute before
        // any subclass constructor body or property initializer.
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Inflating first is required so findViews can locate the children, and findViews must
        // precede applyAttributes and the hint/limit setters, which all go through
        // getSearchEditText.
        LayoutInflater.from(context).inflate(getCustomLayoutId(), this)
        findViews()
        applyAttributes(attrs)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ThingCommonSearchView).apply {
                //读取提示文字失败时使用空字符串
                val hint = runCatching {
                    // A missing or unreadable searchHint attribute makes getStringOrThrow throw,
                    // which is turned into an empty hint.
                    getStringOrThrow(R.styleable.ThingCommonSearchView_searchHint)
                }.getOrDefault("")
                setSearchInputHint(hint)
                // An absent attribute passes 0; what 0 means is left to setMaxInputCount.
                val maxInputCount = getInt(R.styleable.ThingCommonSearchView_searchMaxInputCount, 0)
                setSearchInputMaxCount(maxInputCount)
                // The typed array is recycled only after every value has been read from it.
                recycle()
            }
        }
        // When getSearchEditText returns null, the IME option and the action listener are skipped
        // without error.
        getSearchEditText()?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        getSearchEditText()?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action; any other action returns false and
                // falls through to default editor handling.
                searchListener?.onSearch(getInputText())
                return@setOnEditorActionListener true
            }
            false
        }
    }


    override fun setOnSearchListener(listener: OnSearchListener?) {
        this.searchListener = listener
    }

    override fun setSearchInputHint(hint: String?) {
        getSearchEditText()?.setEditHint(hint)
    }

    override fun setSearchInputMaxCount(maxCount: Int) {
        getSearchEditText()?.setMaxInputCount(maxCount)
    }

    /* -------------------- 抽象接口 -------------------- */

    protected abstract fun getCustomLayoutId(): Int

    protected abstract fun findViews()

    protected abstract fun applyAttributes(attrs: AttributeSet?)

    /**
     * Backing view for the hint, limit and IME setup above; may be null.
     */
    protected abstract fun getSearchEditText(): ThingCommonClearEditText?

    abstract fun getCommonClearEditText(): ThingCommonClearEditText?

    abstract fun getInputText(): String

    abstract fun setSearchClickListener(searchListener: SearchClickCallBack)

    abstract fun setSearchHeight(svHeight: Int)

    abstract fun setSearchIcon(searchIcon: Drawable?)

    abstract fun setSearchViewBackground(bg: Drawable?)

}
