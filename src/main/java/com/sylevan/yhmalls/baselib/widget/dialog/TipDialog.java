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
    private Function0<Unit> positiveListener;

    /** Used by the system to rebuild the dialog; title and message come back with the arguments. */
    public TipDialog() {
    }

    public TipDialog(String title, String message) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system rebuilt has lost its listener, so it closes: the user asks again.
        if (positiveListener == null) dismiss();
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
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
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
