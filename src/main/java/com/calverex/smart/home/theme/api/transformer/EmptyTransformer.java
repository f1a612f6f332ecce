package com.calverex.smart.home.theme.api.transformer;

import com.calverex.smart.home.theme.api.HomeTheme;
import com.calverex.smart.home.theme.api.PropertyTransformer;

/** Leaves every property as the theme gives it. */
public class EmptyTransformer implements PropertyTransformer<Object> {
    @Override
    public Object transform(HomeTheme theme, int style, boolean dark, Object data) {
        return data;
    }
}
