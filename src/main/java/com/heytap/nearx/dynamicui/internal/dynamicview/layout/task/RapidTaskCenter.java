package com.heytap.nearx.dynamicui.internal.dynamicview.layout.task;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Work that waits for an event of one description ("load", or any name a script or view sends).
 */
public class RapidTaskCenter {
    private final Map<String, List<Runnable>> mTasks = new ConcurrentHashMap<>();

    public void add(String event, Runnable task) {
        List<Runnable> list = mTasks.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mTasks.put(event, list);
        }
        list.add(task);
    }

    /** Runs the tasks of the event, in the order they were added. */
    public void notify(String event) {
        List<Runnable> list = mTasks.get(event);
        if (list != null) {
            for (Runnable task : list) {
                task.run();
            }
        }
    }
}
