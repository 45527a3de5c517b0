// Stands in for a network task inside the NIM chat SDK (the SDK can't be had here): the task runs its work on its
// executor through the app's NetTaskRunnable.
package com.netease.nimlib.net.task;

import net.task.NetTaskRunnable;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class NetTask {
    private final Executor executor;
    private final Consumer<Boolean> work;

    public NetTask(Executor executor, Consumer<Boolean> work) {
        this.executor = executor;
        this.work = work;
    }

    public void start(boolean flag) {
        executor.execute(new NetTaskRunnable(this, flag));
    }

    public static void runWork(NetTask task, boolean flag) {
        task.work.accept(flag);
    }
}
