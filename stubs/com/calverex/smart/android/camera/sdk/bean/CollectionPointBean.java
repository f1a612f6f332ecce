// Stand-in for the IoT platform SDK bean CollectionPointBean: a saved position of a pan-tilt camera.
package com.calverex.smart.android.camera.sdk.bean;

public class CollectionPointBean implements java.io.Serializable {
    public String id;
    public String name;
    public String pic;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getPic() { return pic; }
    public void setPic(String v) { pic = v; }
}
