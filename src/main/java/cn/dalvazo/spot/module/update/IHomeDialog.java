/*
 * Dialog the manager can sequence: takes a callback, releases it, shows itself.
 */
package cn.dalvazo.spot.module.update;

import android.content.Context;

public interface IHomeDialog {
    void registerCallBack(IHomeDialogCallBack callBack);

    void unregisterCallBack();

    void start(Context context);
}
