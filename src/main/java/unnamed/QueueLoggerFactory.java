/*
 * Hands out one SubstituteLogger per name, creating it on the first request and returning the same
 * instance afterwards, with all of them writing to one shared event queue. Callers drain that
 * queue through getEvents and can list the created loggers. reset clears both the map and the
 * queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

/**
 * @Description Logger工厂类，用于生成Logger实例
 */
public class QueueLoggerFactory implements ILoggerFactory {

    boolean enabled=false;

    /**
     * key=Logger name
     * value=SubstituteLogger实例
     */
    final Map<String, SubstituteLogger> loggers;
    final LinkedBlockingQueue<SubstituteLoggingEvent> events=new LinkedBlockingQueue<SubstituteLoggingEvent>();

    public QueueLoggerFactory() {
        loggers=new HashMap<>();
    }

    /**
     * 根据name值，获取或创建SubstituteLogger实例
     */
    @Override
    public synchronized Logger getLogger(String name) {
        // Lookup and creation happen under the factory's lock, so two threads asking for the same
        // new name get the same instance.
        SubstituteLogger queueLogger=loggers.get(name);
        if (queueLogger==null) {
            queueLogger=new SubstituteLogger(name,events,enabled);
            loggers.put(name,queueLogger);
        }
        return queueLogger;
    }

    /**
     * 重置logger集合和日志事件集合
     */
    public synchronized void reset() {
        // Later getLogger calls create fresh loggers. Loggers already handed out still hold the
        // same queue object, which is emptied rather than replaced.
        loggers.clear();
        events.clear();
    }

    public LinkedBlockingQueue<SubstituteLoggingEvent> getEvents() {
        return events;
    }

    public synchronized List<SubstituteLogger> getLoggerList(){
        // Returns a copy, so the caller can iterate it while other threads add loggers.
        return new ArrayList<>(loggers.values());
    }

    /**
     * 打开开关，之后新建的SubstituteLogger会收到该标志
     */
    public void enable() {
        enabled= true;
    }


}
