package com.calverex.smart.speech.api.bean;

/**
 * A message the speech assistant's view shows (ISpeechAssisantView.showMessage); no caller reads a member yet.
 */
public class MessageBean {
}
