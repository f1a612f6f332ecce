/*
 * Bundles a list of agent beans, a text, one more agent bean and an int flag, and moves them
 * across a Parcel by handing each nested agent to ProductAIAgentInfoBean.CREATOR. writeToParcel
 * and the Parcel constructor must keep the same four-step order: list, text, agent, then int.
 */
package com.calverex.smart.panel.common.ai;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product's AI agents (API m.life.ai.product.info): the pull-down list with its text, and the
 * floating agent with its switch (0: off). A Java bean, as the pull floor (LoftView) reads it.
 */
public class ProductAIInfoBean implements Parcelable {
    private List<ProductAIAgentInfoBean> projectList;
    private String dropDownText;
    private ProductAIAgentInfoBean floatProject;
    private int floatEnabled;

    public ProductAIInfoBean() {
    }

    protected ProductAIInfoBean(Parcel in) {
        // When writeTypedList was given a null list, createTypedArrayList returns null, so a null
        // projectList comes back as null rather than as an empty list.
        projectList = in.createTypedArrayList(ProductAIAgentInfoBean.CREATOR);
        dropDownText = in.readString();
        // writeTypedObject writes a presence marker before the object, so a null floatProject
        // reads back as null instead of failing.
        floatProject = in.readTypedObject(ProductAIAgentInfoBean.CREATOR);
        // Read last because it was written last; a bean made with the no-argument constructor and
        // never set carries 0 here.
        floatEnabled = in.readInt();
    }

    public List<ProductAIAgentInfoBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProductAIAgentInfoBean> projectList) {
        this.projectList = projectList;
    }

    public String getDropDownText() {
        return dropDownText;
    }

    public void setDropDownText(String dropDownText) {
        this.dropDownText = dropDownText;
    }

    public ProductAIAgentInfoBean getFloatProject() {
        return floatProject;
    }

    public void setFloatProject(ProductAIAgentInfoBean floatProject) {
        this.floatProject = floatProject;
    }

    public int getFloatEnabled() {
        return floatEnabled;
    }

    public void setFloatEnabled(int floatEnabled) {
        this.floatEnabled = floatEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each agent with flags of zero, while floatProject below gets the
        // caller's flags passed through.
        dest.writeTypedList(projectList);
        dest.writeString(dropDownText);
        dest.writeTypedObject(floatProject, flags);
        dest.writeInt(floatEnabled);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductAIInfoBean> CREATOR = new Creator<ProductAIInfoBean>() {
        @Override
        public ProductAIInfoBean createFromParcel(Parcel in) {
            return new ProductAIInfoBean(in);
        }

        @Override
        public ProductAIInfoBean[] newArray(int size) {
            return new ProductAIInfoBean[size];
        }
    };
}
