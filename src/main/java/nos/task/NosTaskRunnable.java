package nos.task;

import com.netease.yunxin.nos.a.b_2;

/**
 * Runs b_2.f with the task and flag fixed at construction.
 */
public final class NosTaskRunnable implements Runnable {
    public final b_2 task;
    public final boolean flag;

    public NosTaskRunnable(b_2 task, boolean flag) {
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final void run() {
        b_2.f(this.task, this.flag);
    }
}
