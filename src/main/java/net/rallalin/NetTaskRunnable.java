package net.rallalin;

import com.netease.nimlib.net.a.b.a.c_2;

/**
 * Runs c_2.f with the task and flag fixed at construction.
 */
public final class NetTaskRunnable implements Runnable {
    public final c_2 task;
    public final boolean flag;

    public NetTaskRunnable(c_2 task, boolean flag) {
        this.task = task;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        c_2.f(this.task, this.flag);
    }
}
