package com.teldebex.ads.https;

final class ResponseNotifier implements Runnable {

    final HttpTask task;

    ResponseNotifier(HttpTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if(task.listener != null) {
            task.listener.onSuccess(task.data);
        }
    }
}
