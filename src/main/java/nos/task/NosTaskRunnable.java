package nos.task;

import com.netease.yunxin.nos.task.NosTask;

/**
 * Runs NosTask.runWork with the task and flag fixed at construction.
 */
public final class NosTaskRunnable implements Runnable {
    public final NosTask task;
    public final boolean flag;

    public NosTaskRunnable(NosTask task, boolean flag) {
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final void run() {
        NosTask.runWork(this.task, this.flag);
    }
}
