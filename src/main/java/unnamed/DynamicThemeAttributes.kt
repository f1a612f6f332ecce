/*
 * Rewrites colour, tint, background and corner-radius attributes on inflated views from the
 * dynamic theme, acting as a view-attribute transformer that register() hands to the transformer
 * manager service. For each view the transformer receives with its AttributeSet, it walks the
 * attributes by name and resolves their values through ThemeResourceResolver against the view's
 * context and theme. Any non-null result is applied; otherwise the inflated value stays. Type
 * checks pick one handler for text, action-bar container, image or card views, and background
 * handling then runs for every view. Nothing changes while ThingTheme's dynamic toggle is off.
 */
package unnamed

import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionBarContainer
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.calverex.android.dynamic_resource_api.AbsTransformerManagerService
import com.calverex.android.dynamic_resource_api.ViewAttributesTransformer
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.dynamic.resource.R

/**
 * The only mutable state is the registration flag. The handlers read everything they need from the
 * view and its attributes.
 */
object DynamicThemeAttributes {
    /**
     * These are attribute names compared with AttributeSet.getAttributeName. Both bare and
     * prefixed spellings are listed, so a match succeeds with either form.
     */
    private const val textColor = "textColor"
    private const val android_textColor = "android:textColor"
    private const val textColorHint = "textColorHint"
    private const val android_textColorHint = "android:textColorHint"
    private const val drawableTint = "drawableTint"
    private const val android_drawableTint = "android:drawableTint"
    private const val toolbarTint = "tint"
    private const val android_toolbarTint = "android:tint"
    private const val app_toolbarTint = "app:tint"
    private const val cardRadius = "cardCornerRadius"
    private const val cardBackgroundColor = "cardBackgroundColor"
    private const val style = "style"
    private const val backgroundDrawable = "background"
    private const val android_backgroundDrawable = "android:background"
    private const val backgroundTint = "backgroundTint"
    private const val android_backgroundTint = "android:backgroundTint"
    private const val foregroundTint = "foregroundTint"
    private const val android_foregroundTint = "android:foregroundTint"
    /**
     * register() sets this after its first lookup, whether or not the service was found.
     */
    private var registered = false

    private val transformer = object : ViewAttributesTransformer {
        override fun b(): Class<out View> = View::class.java

        // The same view instance is returned in every case; all changes are made to it in place.
        override fun a(view: View?, attrs: AttributeSet?): View? {
            if (!ThingTheme.isDynamicToggleOn()) return view
            // A view with no attributes has nothing to map, so it is passed through untouched.
            if (view == null || attrs == null || attrs.attributeCount == 0) return view

            // The checks are tried in this order and only the first match runs. A view that passes
            // several checks gets only the earliest handler.
            when {
                isTextViewInstance(view) -> applyTextColorAttributes(view, attrs)
                isActionBarContainerView(view) -> applyToolbarStyleTo(view, attrs)
                isImageViewInstance(view) -> applyImageTintAttributes(view, attrs)
                isCardViewInstance(view) -> applyCardAttributes(view, attrs)
            }
            // This runs for every view type, after the type-specific handler. For a styled
            // TextView, a background set here replaces the one applyTextAppearanceStyle set from
            // the same style.
            applyBackgroundTints(view, attrs)
            return view
        }
    }

    private fun applyToolbarStyleTo(view: View, attrs: AttributeSet) {
        // The handler acts only when the container carries a style attribute. The style's title
        // appearance and background are then read through themedTextAttrs, with themeStyleId as
        // the fallback style.
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == style) {
                val typedArray = view.context.obtainStyledAttributes(
                    attrs,
                    R.styleable.themedTextAttrs,
                    0,
                    R.style.themeStyleId
                )
                val titleStyleTypedValue = TypedValue()
                typedArray.getValue(
                    R.styleable.titleTextStyleIndex,
                    titleStyleTypedValue
                )

                val backgroundDrawableValue = TypedValue()
                typedArray.getValue(
                    R.styleable.backgroundIndex,
                    backgroundDrawableValue
                )
                // Recycling is fine here because getValue has already filled both TypedValue
                // objects used later.
                typedArray.recycle()

                // Only a style reference can be opened as a second attribute set. Any other value
                // type skips the whole toolbar step, background included.
                if (titleStyleTypedValue.type == TypedValue.TYPE_REFERENCE) {
                    val titleTextStyle = view.context.obtainStyledAttributes(
                        titleStyleTypedValue.resourceId,
                        R.styleable.textSizeAttrs
                    )
                    // The entry at textSizeIndex of the title style overwrites
                    // titleStyleTypedValue, and that value is what the listener resolves as the
                    // title colour.
                    titleTextStyle.getValue(R.styleable.textSizeIndex, titleStyleTypedValue)
                    // Reapplied on every layout pass, once the toolbar exists
                    (view).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                        val color = ThemeResourceResolver.resolveColorValue(
                            view.context,
                            titleStyleTypedValue
                        )
                        // The listener is added once per transform call and never removed, so this
                        // lookup and the assignments below repeat on every later layout change.
                        val toolbar = view.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
                        if (color != null) {
                            toolbar.setTitleTextColor(color)
                        }

                        val backgroundDrawable = ThemeResourceResolver.resolveDrawableValue(
                            view.context,
                            backgroundDrawableValue,
                            view.context.theme
                        )
                        if (backgroundDrawable != null) {
                            toolbar.background = backgroundDrawable
                        }
                        // The toolbar's private mTitleTextView is reached by reflection to clear
                        // its background. A null or non-TextView result is skipped by the safe
                        // cast.
                        val textView =  ReflectionFieldAccessor.getFieldValue(
                            toolbar,
                            "mTitleTextView"
                        )
                        (textView as? TextView)?.background = null
                    }
                    // The listener captured the TypedValue, not this array, so recycling it at
                    // once does not affect later layout passes.
                    titleTextStyle.recycle()
                }
            }
        }
    }

    private fun applyBackgroundTints(view: View, attrs: AttributeSet) {
        // Attributes are handled in the order they appear. If several of them set the background,
        // the last one applied wins.
        for (i in 0 until attrs.attributeCount) {
            when (attrs.getAttributeName(i)) {
                backgroundDrawable, android_backgroundDrawable -> {
                    // The raw attribute string is resolved against the theme; a null result keeps
                    // the inflated background.
                    val backgroundDraw = ThemeResourceResolver.resolveDrawableString(
                        view.context,
                        attrs.getAttributeValue(i),
                        view.context.theme
                    )
                    if (backgroundDraw != null) view.background = backgroundDraw
                }

                backgroundTint, android_backgroundTint -> {
                    val backgroundTintList = ThemeResourceResolver.resolveColorString(
                        view.context,
                        attrs.getAttributeValue(i),
                        view.context.theme
                    )
                    // A tint that resolves to null leaves the inflated tint list in place; the
                    // foreground case below works the same way.
                    if (backgroundTintList != null) view.backgroundTintList = backgroundTintList
                }

                foregroundTint, android_foregroundTint -> {
                    val foregroundTintList = ThemeResourceResolver.resolveColorString(
                        view.context,
                        attrs.getAttributeValue(i),
                        view.context.theme
                    )
                    if (foregroundTintList != null) view.foregroundTintList = foregroundTintList
                }

                style -> {
                    // android:background="@color/xxx"
                    val themeToolbarStyle = view.context.obtainStyledAttributes(
                        attrs,
                        R.styleable.themedTextAttrs,
                        0, R.style.themeStyleId
                    )

                    // Get background drawable
                    val backgroundColorTypedValue = TypedValue()
                    // This reads backgroundIndex from the view's style, via themedTextAttrs with
                    // themeStyleId as fallback, and sets it as the view's background when it
                    // resolves.
                    themeToolbarStyle.getValue(
                        R.styleable.backgroundIndex,
                        backgroundColorTypedValue,
                    )

                    val backgroundDrawable = ThemeResourceResolver.resolveDrawableValue(
                        view.context,
                        backgroundColorTypedValue,
                        view.context.theme,
                    )
                    if (backgroundDrawable != null) view.background = backgroundDrawable
                    themeToolbarStyle.recycle()
                }
            }
        }
    }

    private fun applyCardAttributes(
        view: View,
        attrs: AttributeSet,
    ) {
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == cardRadius) {
                val attrValue = attrs.getAttributeValue(i)
                // The resolved radius is converted to Float for setRadius. The continue that
                // follows skips the colour check, since one name cannot match both. The casts rely
                // on the dispatcher calling this method only for views that passed
                // isCardViewInstance.
                val radius = ThemeResourceResolver.resolveRadius(
                    view.context,
                    attrValue
                )
                (view as CardView).setRadius(radius.toFloat())
                continue
            }

            // A colour that resolves to null leaves the inflated colour in place.
            if (attrs.getAttributeName(i) == cardBackgroundColor) {
                val colorStateList = ThemeResourceResolver.resolveColorString(
                    view.context,
                    attrs.getAttributeValue(i),
                    view.context.theme
                )

                if (colorStateList != null) {
                    (view as CardView).setCardBackgroundColor(colorStateList)
                }
            }
        }
    }

    private fun applyImageTintAttributes(view: View, attrs: AttributeSet) {
        for (i in 0 until attrs.attributeCount) {
            // tint, android:tint, app:tint
            if (attrs.getAttributeName(i) == toolbarTint ||
                attrs.getAttributeName(i) == android_toolbarTint ||
                attrs.getAttributeName(i) == app_toolbarTint
            ) {
                // Any of the three tint spellings is resolved as a colour state list and set as
                // the image tint.
                val colorStatusList = ThemeResourceResolver.resolveColorString(
                    view.context,
                    attrs.getAttributeValue(i),
                    view.context.theme
                )

                if (colorStatusList != null) {
                    (view as ImageView).imageTintList = colorStatusList
                }
            }
        }
    }

    private fun applyTextColorAttributes(view: View, attrs: AttributeSet) {
        // Each text attribute is handled by name. A style attribute triggers a full
        // text-appearance read of the same AttributeSet.
        for (i in 0 until attrs.attributeCount) {
            when (attrs.getAttributeName(i)) {
                textColor, android_textColor -> {
                    applyTextColor(view, attrs.getAttributeValue(i))
                }

                textColorHint, android_textColorHint -> {
                    val colorStatusList = ThemeResourceResolver.resolveColorString(
                        view.context,
                        attrs.getAttributeValue(i),
                        view.context.theme
                    )

                    if (colorStatusList != null) {
                        (view as TextView).setHintTextColor(colorStatusList)
                    }
                }

                drawableTint, android_drawableTint -> {
                    applyCompoundDrawableTint(view, attrs.getAttributeValue(i))
                }

                style -> {
                    applyTextAppearanceStyle(view, attrs)
                }
            }
        }
    }

    private fun applyTextColor(
        view: View,
        attr: String,
    ) {
        ThemeResourceResolver.resolveColorString(
            view.context,
            attr,
            view.context.theme
        )?.run { (view as TextView).setTextColor(this) }
    }

    private fun applyCompoundDrawableTint(view: View, attr: String) {
        ThemeResourceResolver.resolveColorString(view.context, attr, view.context.theme)
            ?.run {
                (view as TextView).compoundDrawableTintList = this
            }
    }

    /**
     * The style's colour at zeroIndex and its background at backgroundIndex are read, using
     * themedTextAttrs with themeStyleId as fallback, and each is applied only when it resolves.
     */
    private fun applyTextAppearanceStyle(view: View, attrs: AttributeSet) {
        // android:background="@color/xxx"
        // android:textColor="@color/xxx"
        val themedTypedArray = view.context.obtainStyledAttributes(
            attrs,
            R.styleable.themedTextAttrs,
            0,
            R.style.themeStyleId
        )

        val textColorTypedValue = TypedValue()
        themedTypedArray.getValue(R.styleable.zeroIndex, textColorTypedValue)

        view.context.run {
            ThemeResourceResolver.resolveColorValue(this, textColorTypedValue)
                ?.let { (view as TextView).setTextColor(it) }
        }

        // The same TypedValue is reused for the background. getValue refills it, so the text
        // colour read above is no longer held.
        themedTypedArray.getValue(R.styleable.backgroundIndex, textColorTypedValue)

        view.context.run {
            ThemeResourceResolver.resolveDrawableValue(
                this,
                textColorTypedValue,
                view.context.theme
            )
                ?.let { view.background = it }
        }

        themedTypedArray.recycle()
    }

    /**
     * Class.isInstance is also true for subclasses, so a Button or EditText counts as a TextView
     * here; the other three checks work the same way.
     */
    private fun isTextViewInstance(view: View): Boolean {
        return TextView::class.java.isInstance(
            view
        )
    }

    private fun isActionBarContainerView(view: View): Boolean {
        return ActionBarContainer::class.java.isInstance(
            view
        )
    }

    private fun isImageViewInstance(view: View): Boolean {
        return ImageView::class.java.isInstance(
            view
        )
    }

    private fun isCardViewInstance(view: View): Boolean {
        return CardView::class.java.isInstance(
            view
        )
    }

    fun register() {
        // Logging is switched on at every call, even after registration has already happened.
        ThemeLogger.setLogEnabled(true)
        if (registered) return

        // The service is looked up by its class name. A missing service gives null, and the
        // transformer is then not handed over.
        val serviceManager =
            ServiceLocator.findService(AbsTransformerManagerService::class.java.name) as AbsTransformerManagerService?
        serviceManager?.apply {
            // Passes the transformer to K1 on the found service.
            K1(transformer)
        }
        // This is set even when the lookup returned null, so later calls never look the service up
        // again.
        registered = true
    }
}
