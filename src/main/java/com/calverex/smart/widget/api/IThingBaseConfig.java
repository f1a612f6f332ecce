package com.calverex.smart.widget.api;

/** A UI kit view that takes its look from a theme config stored under a theme id. */
public interface IThingBaseConfig {
    void setThemeId(String themeId);
}
