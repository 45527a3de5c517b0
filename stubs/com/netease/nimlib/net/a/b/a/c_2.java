// Stands in for a network task inside the NIM chat SDK (its obfuscated com.netease.nimlib.net.a.b.a.c; the SDK
// can't be had here): the task runs its work on its executor through the app's NetTaskRunnable.
package com.netease.nimlib.net.a.b.a;

import net.rallalin.NetTaskRunnable;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class c_2 {
    private final Executor executor;
    private final Consumer<Boolean> work;

    public c_2(Executor executor, Consumer<Boolean> work) {
        this.executor = executor;
        this.work = work;
    }

    public void start(boolean flag) {
        executor.execute(new NetTaskRunnable(this, flag));
    }

    public static void f(c_2 task, boolean flag) {
        task.work.accept(flag);
    }
}
