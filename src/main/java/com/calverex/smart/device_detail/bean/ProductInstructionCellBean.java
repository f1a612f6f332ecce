package com.calverex.smart.device_detail.bean;

import com.calverex.smart.device.detail.bean.InstructionBean;

/** The detail page's product instructions row as cached per device: whether it shows, and its entry. */
public class ProductInstructionCellBean {
    private boolean show;
    private InstructionBean instruction;

    public ProductInstructionCellBean() {
    }

    public ProductInstructionCellBean(boolean show, InstructionBean instruction) {
        this.show = show;
        this.instruction = instruction;
    }

    public boolean getShow() { return show; }

    public void setShow(boolean show) { this.show = show; }

    public InstructionBean getInstruction() { return instruction; }

    public void setInstruction(InstructionBean instruction) { this.instruction = instruction; }
}
