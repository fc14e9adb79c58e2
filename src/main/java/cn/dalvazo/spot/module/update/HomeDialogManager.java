/*
 * Shows registered home-screen dialogs one at a time, in registration order. Each dialog
 * registered gets this manager as its callback; start shows the dialog at the current index, and
 * each onDismiss either starts the next one or, after the last, unregisters every callback,
 * empties the list and resets the index. A single lock-guarded instance is shared, and init must
 * supply the Context before start.
 */
package cn.dalvazo.spot.module.update;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @description 首页弹窗管理
 */
public class HomeDialogManager implements IHomeDialogCallBack {

    private static HomeDialogManager instance = null;
    private static final ReentrantLock LOCK = new ReentrantLock();
    private Context mContext;

    private List<IHomeDialog> homeDialogList;

    /**
     * Position of the dialog now showing; only onDismiss advances it, and cleanDialog sets it back
     * to 0.
     */
    private int showDialogIndex;

    private HomeDialogManager() {
        homeDialogList = new ArrayList<>();
        showDialogIndex = 0;
    }

    /**
     * Creates the single instance lazily while holding LOCK, so concurrent first calls get the
     * same object.
     */
    public static HomeDialogManager getInstance() {
        try {
            LOCK.lock();
            if (instance == null) {
                instance = new HomeDialogManager();
            }
        } finally {
            LOCK.unlock();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void register(IHomeDialog homeDialog) {
        homeDialog.registerCallBack(this);
        homeDialogList.add(homeDialog);
    }

    /**
     * An empty list or an index past the end makes this a no-op.
     */
    public void start() {
        if (homeDialogList.size() == 0) {
            return;
        }
        if (showDialogIndex >= homeDialogList.size()) {
            return;
        }
        homeDialogList.get(showDialogIndex).start(mContext);
    }

    private void startNext() {
        showDialogIndex++;
        homeDialogList.get(showDialogIndex).start(mContext);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        // With three dialogs, dismissing index 0 or 1 starts the next one, while dismissing index
        // 2 (size minus 1) clears the batch.
        if (showDialogIndex == homeDialogList.size() - 1) {
            cleanDialog();
        } else {
            startNext();
        }
    }

    private void cleanDialog() {
        for (int i = 0; i < homeDialogList.size(); i++) {
            homeDialogList.get(i).unregisterCallBack();
        }
        // Emptying the list and zeroing the index lets a later register-then-start sequence begin
        // again from the first dialog.
        homeDialogList.clear();
        showDialogIndex = 0;
    }


}
