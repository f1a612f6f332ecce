package com.calverex.netdiagnosis.LDNetDiagnoService;

/** Hears a network diagnosis run, on the main thread. */
public interface LDNetDiagnosisListener {

    /** A step ended: its log text and the number of steps done so far. */
    void onNetDiagnosisUpdate(String log, String progress);

    /** The run ended: the whole log. */
    void onNetDiagnosisFinish(String log);
}
