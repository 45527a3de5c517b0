package net.task;

import com.netease.nimlib.net.task.NetTask;

/**
 * Runs NetTask.runWork with the task and flag fixed at construction.
 */
public final class NetTaskRunnable implements Runnable {
    public final NetTask task;
    public final boolean flag;

    public NetTaskRunnable(NetTask task, boolean flag) {
        this.task = task;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NetTask.runWork(this.task, this.flag);
    }
}
