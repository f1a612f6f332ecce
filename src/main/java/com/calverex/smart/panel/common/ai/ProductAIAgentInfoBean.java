/*
 * Holds five nullable strings and carries them across a Parcel through Android's Parcelable
 * contract. writeToParcel writes them in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.calverex.smart.panel.common.ai;

import android.os.Parcel;
import android.os.Parcelable;

/** One AI agent: its name and icon, a link to open, or else a mini program (by id and channel). */
public class ProductAIAgentInfoBean implements Parcelable {
    private String name;
    private String icon;
    private String link;
    private String miniProgramId;
    private String aiPtChannel;

    public ProductAIAgentInfoBean() {
    }

    /**
     * Reads must follow the exact order writeToParcel uses (name, icon, link, miniProgramId,
     * aiPtChannel); because all five are strings, swapping two lines would quietly put one field's
     * value into another with no error.
     */
    protected ProductAIAgentInfoBean(Parcel in) {
        name = in.readString();
        icon = in.readString();
        link = in.readString();
        miniProgramId = in.readString();
        aiPtChannel = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getAiPtChannel() {
        return aiPtChannel;
    }

    public void setAiPtChannel(String aiPtChannel) {
        this.aiPtChannel = aiPtChannel;
    }

    /**
     * A new field needs a write here and a matching read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(link);
        dest.writeString(miniProgramId);
        dest.writeString(aiPtChannel);
    }

    @Override
    public int describeContents() {
        // Zero, as none of the fields is a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR; ProductAIInfoBean
     * passes this one to rebuild its list and its single float agent.
     */
    public static final Creator<ProductAIAgentInfoBean> CREATOR = new Creator<ProductAIAgentInfoBean>() {
        @Override
        public ProductAIAgentInfoBean createFromParcel(Parcel in) {
            return new ProductAIAgentInfoBean(in);
        }

        @Override
        public ProductAIAgentInfoBean[] newArray(int size) {
            return new ProductAIAgentInfoBean[size];
        }
    };
}
