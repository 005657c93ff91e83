package com.p.launcher;

/**
 * A context that hosts launcher views, such as the Launcher activity.
 */
public interface ActivityContext {
}
