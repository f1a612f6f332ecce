/*
 * A plain mutable holder: each field is null or zero until its setter runs, except status, which
 * starts as UN_SELECT.
 */
package com.calverex.smart.camera.base.bean;

/** A button of the camera panel's control board: its id, name, icon and state. */
public class ControlFuncBean {
    public enum STATUS {
        SELECT, UN_SELECT, ENABLE, UN_ENABLE
    }

    private String id;
    private String name;
    /**
     * The icon is kept as an int.
     */
    private int funcRes;
    private STATUS status = STATUS.UN_SELECT;
    /**
     * Text kept apart from name and null until it is set; its use is up to whoever reads the bean.
     */
    private String contentDescription;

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

    public int getFuncRes() {
        return funcRes;
    }

    public void setFuncRes(int funcRes) {
        this.funcRes = funcRes;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }
}
