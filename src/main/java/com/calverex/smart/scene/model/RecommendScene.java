package com.calverex.smart.scene.model;

/** A scene the cloud recommends to the home: its id, name, cover and where the recommendation came from. */
public class RecommendScene {
    public long id;
    public String name;
    public String coverIcon;
    public String recommendId;
    public String recommendSource;
}
