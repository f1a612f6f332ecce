// Stand-in for the IoT platform SDK bean StreamEvent: an event of an AI stream.
package com.calverex.smart.android.aistream.data;

public class StreamEvent implements java.io.Serializable {
    public String eventId;
    public String eventType;
    public String sessionID;
    public String data;

    public String getEventId() { return eventId; }
    public void setEventId(String v) { eventId = v; }
    public String getEventType() { return eventType; }
    public void setEventType(String v) { eventType = v; }
    public String getSessionID() { return sessionID; }
    public void setSessionID(String v) { sessionID = v; }
    public String getData() { return data; }
    public void setData(String v) { data = v; }
}
