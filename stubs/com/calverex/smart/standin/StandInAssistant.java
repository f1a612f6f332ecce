// Stand-in for the IoT platform cloud's speech assistant chat (thing.m.speech.chat, thing.m.speech.chat.cn: the
// assistant's language service is not rebuilt): its answer says it is the stand-in assistant and repeats the question.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSONObject;

final class StandInAssistant {

    private StandInAssistant() {
    }

    /** A question (with the session's history, which the stand-in does not read): the answer. */
    static JSONObject chat(String query) {
        JSONObject o = new JSONObject();
        o.put("answer", "This is the stand-in assistant. You asked: " + query);
        return o;
    }
}
