package com.teldebex.ads.https;

final class ExceptionNotifier implements Runnable {

    private final Exception e;
    final HttpTask task;

    ExceptionNotifier(HttpTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public final void run() {
        task.listener.onError(e);
    }
}
