package com.sylevan.yhmalls.baselib.widget.dialog.input;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevan.yhmalls.baselib.R;

/**
 * Comment input dialog: an input field and a send view, from layout dialog_box_input.
 */
public class BoxInputDialog extends BaseInputDialog {

    public BoxInputDialog(Context context) {
        super(context, null);
    }

    @Override
    protected int getContextViewResource() {
        return R.layout.dialog_box_input;
    }

    // Looked up each time: BaseInputDialog calls these from its constructor, before any field of
    // this class would be set.
    @Override
    public EditText getEditText() {
        return findViewById(R.id.et_box_input);
    }

    @Override
    public TextView getSendView() {
        return findViewById(R.id.tv_box_send);
    }
}
