package com.calverex.smart.device.evaluation.bean;

import java.util.List;

/**
 * The user's rating of a device: score 1 to 5 (0: none yet), the score's words, recommend (1: not
 * recommended, 2: recommended, 0: not said) and the chosen labels.
 */
public class UserEvaluationBean {
    private int score;
    private String scoreDesc;
    private int recommend;
    private List<LabelsBean> labels;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }
}
