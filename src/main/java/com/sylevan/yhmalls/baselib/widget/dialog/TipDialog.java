package com.sylevan.yhmalls.baselib.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirmation dialog with a title and a message; the positive button runs positiveListener.
 */
public class TipDialog extends DialogFragment {
    private final String title;
    private final String message;
    private Function0<Unit> positiveListener;

    public TipDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public Function0<Unit> getPositiveListener() {
        return positiveListener;
    }

    public void setPositiveListener(Function0<Unit> positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) positiveListener.invoke();
                    }
                })
                .create();
    }
}
