package unnamed;

import java.io.Serializable;

/**
 * A face the camera's face recognition keeps: its id, its name (empty until the user names it), its picture's
 * address, the header its encrypted picture is read with ("key"), and whether it is selected.
 */
public class FaceDetectItem implements Serializable {
    private String id;
    private String name;
    private String faceUrl;
    private Object requestHeader;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Object getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(Object requestHeader) {
        this.requestHeader = requestHeader;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
