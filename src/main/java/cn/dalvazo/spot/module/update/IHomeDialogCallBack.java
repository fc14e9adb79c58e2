/*
 * Lets a sequenced dialog tell the manager it was shown or dismissed.
 */
package cn.dalvazo.spot.module.update;

public interface IHomeDialogCallBack {

    void onShow();

    void onDismiss();

}
