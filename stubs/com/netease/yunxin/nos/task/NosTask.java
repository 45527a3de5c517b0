// Stands in for a NOS (file storage) upload/download task inside the yunxin SDK (the SDK can't be had here): the task
// runs its work on its executor through the app's NosTaskRunnable.
package com.netease.yunxin.nos.task;

import nos.task.NosTaskRunnable;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class NosTask {
    private final Executor executor;
    private final Consumer<Boolean> work;

    public NosTask(Executor executor, Consumer<Boolean> work) {
        this.executor = executor;
        this.work = work;
    }

    public void start(boolean flag) {
        executor.execute(new NosTaskRunnable(this, flag));
    }

    public static void runWork(NosTask task, boolean flag) {
        task.work.accept(flag);
    }
}
