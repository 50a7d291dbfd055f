// Stand-in for com.androidnetworking.common.Priority: the priorities the app passes (each request
// runs on its own thread, so they change nothing).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}
