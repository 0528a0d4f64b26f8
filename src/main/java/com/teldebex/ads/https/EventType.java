package com.teldebex.ads.https;

enum EventType {
    EVENT_OPT_IN("optIn"),
    EVENT_OPT_OUT("optOut");

    EventType(final String value) {
        this.value = value;
    }

    private final String value;

    public final String getValue() {
        return value;
    }
}
