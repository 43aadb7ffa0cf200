// Stand-in for the AndroidEventBus thread modes (not served here): MAIN delivers on the main thread, POST on the posting thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN,
    POST
}
