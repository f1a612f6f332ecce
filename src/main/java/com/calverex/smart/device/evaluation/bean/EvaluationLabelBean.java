/*
 * Pairs a score with the labels the cloud offers for it, as a plain bean with no checks.
 */
package com.calverex.smart.device.evaluation.bean;

import java.util.List;

/** The labels the cloud offers for one score. */
public class EvaluationLabelBean {
    private int score;
    private List<LabelsBean> labels;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }
}
