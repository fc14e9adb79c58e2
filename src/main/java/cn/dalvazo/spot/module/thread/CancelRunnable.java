/*
 * Runnable that checks a cancel flag when it runs and then calls either onExecute or onCancel on
 * its callback. cancel() only sets the flag, so onCancel waits until the task runs. forceCancel()
 * sets the flag and calls onCancel at once.
 */
package cn.dalvazo.spot.module.thread;

/**
 * 可取消的任务
 */

public class CancelRunnable implements Runnable {
    public boolean cancel;
    CallBack callBack;

    public CancelRunnable(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void run() {
        if (!cancel) {
            callBack.onExecute();
        } else {
            callBack.onCancel();
        }
    }

    public void cancel() {
        cancel = true;
    }

    public void forceCancel(){
        cancel = true;
        callBack.onCancel();
    }

    public interface CallBack {
        void onExecute();

        void onCancel();
    }
}
