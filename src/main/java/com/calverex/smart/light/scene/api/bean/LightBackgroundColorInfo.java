package com.calverex.smart.light.scene.api.bean;

import java.util.List;

/** The light scenes' system configuration: the scene colours and background pictures to choose from. */
public class LightBackgroundColorInfo {
    private List<String> colors;
    private List<String> backgrounds;

    public List<String> getColors() { return colors; }
    public void setColors(List<String> colors) { this.colors = colors; }
    public List<String> getBackgrounds() { return backgrounds; }
    public void setBackgrounds(List<String> backgrounds) { this.backgrounds = backgrounds; }
}
