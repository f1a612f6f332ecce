/*
 * Abstract feedback service that submits a question with a contact and app name, and queries a
 * Boolean switch, answering each call asynchronously through a ResultListener.
 */
package com.calverex.smart.feedback.api;

import com.calverex.smart.android.network.Business;

import unnamed.BaseService;

public abstract class FeedbackService extends BaseService {

    public abstract void submitFeedback(String question, String contact,
                                        String appName, Business.ResultListener<String> listener);

    public abstract void queryFeedbackSwitch(Business.ResultListener<Boolean> listener);
}
