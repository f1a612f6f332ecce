/*
 * Keeps one UserEvaluationBean that the page's callbacks edit and sends it to the cloud. The
 * constructor reads the device id and any earlier rating from the intent, and start then fills the
 * view. Each score change asks the label API for that score's labels and trims the chosen labels
 * to those offered. onSubmitClicked sends the score, its words, the recommend and the label ids
 * through the save API. Both requests run on one Business, and onDestroy passes the page's end to
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.evaluation.R;
import com.calverex.evaluation.manager.EvaluationManager;
import com.calverex.evaluation.view.IEvaluationDeviceView;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean;
import com.calverex.smart.device.evaluation.bean.LabelsBean;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The rating page: a score (1 to 5 stars) is needed before the rating can be sent; each score has its
 * words and the labels the cloud offers for it; like or dislike (tapped again: not said) and labels
 * are optional. A rating given before (extra "evaluation") is shown to be changed.
 */
public class EvaluationDevicePresenter {
    static final String API_LABELS = "thing.m.device.evaluation.label.list";
    static final String API_SAVE = "thing.m.device.evaluation.save";
    /**
     * Indexed by score minus one: score 3 reads index 2, evaluation_score_3.
     */
    private static final int[] SCORE_WORDS = {R.string.evaluation_score_1, R.string.evaluation_score_2,
            R.string.evaluation_score_3, R.string.evaluation_score_4, R.string.evaluation_score_5};

    private final Context context;
    private final IEvaluationDeviceView view;
    private final String devId;
    private final UserEvaluationBean evaluation;
    private final boolean submittedBefore;
    private final Business business = new Business();

    public EvaluationDevicePresenter(Context context, IEvaluationDeviceView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra(EvaluationManager.EXTRA_DEV_ID);
        String last = intent.getStringExtra(EvaluationManager.EXTRA_EVALUATION);
        UserEvaluationBean bean = TextUtils.isEmpty(last) ? null : JSON.parseObject(last, UserEvaluationBean.class);
        // A parsed rating with score 0 counts as not given, so a fresh bean replaces it; a rating
        // with score 4 is kept and shown for change.
        this.submittedBefore = bean != null && bean.getScore() > 0;
        this.evaluation = submittedBefore ? bean : new UserEvaluationBean();
    }

    public void start() {
        view.showDeviceInfo(ThingHomeSdk.getDataInstance().getDeviceBean(devId));
        if (submittedBefore) {
            view.setTipText(scoreWords(evaluation.getScore()));
            view.showRecommend(evaluation);
            // true marks the label reply as belonging to an earlier rating.
            loadLabels(true);
        } else {
            view.setTipText(null);
        }
        // A fresh rating has no score yet, so submit starts disabled until onScoreChanged enables
        // it.
        view.setSubmitEnabled(submittedBefore);
    }

    /** The words of a score, or "" for no score. */
    String scoreWords(int score) {
        return score >= 1 && score <= 5 ? context.getString(SCORE_WORDS[score - 1]) : "";
    }

    public void onScoreChanged(int score) {
        // Scores outside 1 to 5 leave the rating and the view untouched.
        if (score < 1 || score > 5) {
            return;
        }
        evaluation.setScore(score);
        evaluation.setScoreDesc(scoreWords(score));
        view.setTipText(evaluation.getScoreDesc());
        view.setSubmitEnabled(true);
        loadLabels(false);
    }

    private void loadLabels(boolean isSubmitted) {
        ApiParams params = new ApiParams(API_LABELS, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("score", evaluation.getScore());
        business.asyncRequest(params, EvaluationLabelBean.class, new Business.ResultListener<EvaluationLabelBean>() {
            @Override
            public void onFailure(BusinessResponse response, EvaluationLabelBean bean, String api) {
                // On failure the view gets no label data and the chosen labels stay as they were.
                view.showEvaluation(evaluation, null, isSubmitted);
            }

            @Override
            public void onSuccess(BusinessResponse response, EvaluationLabelBean bean, String api) {
                // Only labels offered for this score stay chosen.
                List<LabelsBean> kept = new ArrayList<>();
                // If the reply or the chosen list has no labels, kept stays empty and every choice
                // is cleared.
                if (bean != null && bean.getLabels() != null && evaluation.getLabels() != null) {
                    for (LabelsBean chosen : evaluation.getLabels()) {
                        for (LabelsBean offered : bean.getLabels()) {
                            // Matching is by id and keeps the offered bean; chosen ids 1 and 3
                            // against offered 1 and 2 keep only label 1.
                            if (offered.getId() == chosen.getId()) kept.add(offered);
                        }
                    }
                }
                evaluation.setLabels(kept);
                view.showEvaluation(evaluation, bean, isSubmitted);
                view.showLabelList(kept);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void onLabelsChanged(List labels) {
        // The raw list is copied unchecked, so its elements must be LabelsBean, or onSubmitClicked
        // fails when it reads their ids.
        evaluation.setLabels(new ArrayList<LabelsBean>(labels));
    }

    /** which: 1 the like button, 2 the dislike button; the rating's recommend is 2 (recommended) or 1 (not). */
    public void onRecommendClicked(int which) {
        // Any value other than 1 counts as dislike. Tapping like while recommend is 2 sets it to
        // 0, a second tap sets it back to 2, and dislike while 2 sets 1.
        int recommend = which == 1 ? 2 : 1;
        evaluation.setRecommend(evaluation.getRecommend() == recommend ? 0 : recommend);
        view.showRecommend(evaluation);
    }

    /** Sends the rating; the page closes once the cloud holds it. Nothing is sent without a score. */
    public void onSubmitClicked() {
        if (evaluation.getScore() < 1) {
            return;
        }
        List<Long> labelIds = new ArrayList<>();
        if (evaluation.getLabels() != null) {
            // With no chosen labels an empty id list is sent.
            for (LabelsBean label : evaluation.getLabels()) labelIds.add(label.getId());
        }
        ApiParams params = new ApiParams(API_SAVE, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("score", evaluation.getScore());
        // The words are recomputed from the score, so they always match the score that is sent.
        params.putPostData("scoreDesc", scoreWords(evaluation.getScore()));
        params.putPostData("recommend", evaluation.getRecommend());
        params.putPostData("labelIds", labelIds);
        // Submit stays disabled while the request runs, so a second tap cannot send again; only a
        // failure enables it again.
        view.setSubmitEnabled(false);
        business.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean ok, String api) {
                view.setSubmitEnabled(true);
                TipToast.builder.create(context).type(ToastType.ALARM).message(response.errorMsg).show();
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean ok, String api) {
                TipToast.builder.create(context).type(ToastType.SUCCESS).message(context.getString(R.string.evaluation_submitted)).show();
                // The page closes only on success; on failure it stays open with its rating for
                // another try.
                view.closeView();
            }
        });
    }

    public void onDestroy() {
        business.onDestroy();
    }
}
