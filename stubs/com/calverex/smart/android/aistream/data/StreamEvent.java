// Stand-in for the IoT platform SDK bean StreamEvent: an event of an AI stream.
package com.calverex.smart.android.aistream.data;

public class StreamEvent implements java.io.Serializable {
    public String eventId;
    /** 0 start, 1 payloads end, 2 end, 3 payload, 4 chat break, 5 voice activity, 6 agent token expired. */
    public int eventType;
    public String sessionID;
    public String data;

    public String getEventId() { return eventId; }
    public void setEventId(String v) { eventId = v; }
    public int getEventType() { return eventType; }
    public void setEventType(int v) { eventType = v; }
    public String getSessionID() { return sessionID; }
    public void setSessionID(String v) { sessionID = v; }
    public String getData() { return data; }
    public void setData(String v) { data = v; }
}
