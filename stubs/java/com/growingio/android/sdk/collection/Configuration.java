// Stand-in for the GrowingIO SDK configuration (not served here): keeps the chained settings.
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean uploadExceptionEnable = true;
    boolean trackAllFragments;
    boolean debugMode;
    boolean testMode;
    String channel;

    public Configuration setUploadExceptionEnable(boolean enable) {
        uploadExceptionEnable = enable;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setDebugMode(boolean debug) {
        debugMode = debug;
        return this;
    }

    public Configuration setTestMode(boolean test) {
        testMode = test;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
