package com.zenlanex.smart.gzlminiapp.core.api.ide;

import com.alibaba.fastjson.JSONObject;

/** A request the developer IDE sends over its socket: its JSON-RPC id and its parameters. */
public class SocketRequest {
    private final String id;
    private final JSONObject params;

    public SocketRequest(String id, JSONObject params) {
        this.id = id;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public JSONObject getParams() {
        return params;
    }
}
