/*
 * Builds and shows a two-button confirmation dialog from a fixed layout, with an optional title.
 * The short overload routes into the full one with no title and a cancel action that only
 * dismisses. The click handlers pass the dialog to the caller's callbacks, and the dialog stays
 * open unless a callback dismisses it.
 */
package cn.dalvazo.spot.util;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import cn.dalvazo.spot.R;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.utils.StringUtils;

public class DialogUtil {

    public static void showDialog(Context context, String content, String cancel, String ok,
            CallBack okCallBack) {
        // An empty title makes the full overload hide the title view.
        showDialog(context, "", new SpannableString(content), cancel, ok, dialog -> dialog.dismiss(),okCallBack);
    }

    public static void showDialog(Context context, String title, SpannableString content, String cancel, String ok,
            CallBack cancelCallBack, CallBack okCallBack) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleMiddle);
        dialog.setContentView(R.layout.layout_dialog);
        TextView info = dialog.findViewById(R.id.tv_info);
        info.setText(content);
        if (StringUtils.isEmpty(title)) {
            dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        }
        // The title view is set again after the branch, using the same empty-title rule, so the
        // final state matches it either way.
        TextView titleTv = dialog.findViewById(R.id.tv_title);
        titleTv.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTv.setText(title == null ? "" : title);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);

        // The cancel callback must not be null, because it is invoked directly on click.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> cancelCallBack.callBack(dialog));

        TextView tvOk = dialog.findViewById(R.id.ok);
        tvOk.setText(ok);

        tvOk.setOnClickListener(view -> okCallBack.callBack(dialog));
        VdsAgent.showDialog(dialog);
    }

    public interface CallBack {
        void callBack(Dialog dialog);
    }
}
