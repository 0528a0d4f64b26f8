package com.teldebex.ads.https;

final class StatusCodeNotifier implements Runnable {

    private final int code;
    final HttpTask task;

    StatusCodeNotifier(HttpTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public final void run() {
        task.listener.onFailure(code);
    }
}
