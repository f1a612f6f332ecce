package com.calverex.smart.speech.bean;

/**
 * The assistant's parsed answer that its view shows (ISpeechAssisantView.showSemanticsResult); no caller reads a member yet.
 */
public class SemanticsResultBean {
}
