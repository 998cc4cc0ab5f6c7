/*
 * Shows one text message and a close button in a full-width dialog pinned to the bottom of the
 * screen. Both constructors build the same layout through init, and setInfo fills in the text
 * afterwards.
 */
package com.dorvavo.projecttemplate;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DialogInfo extends Dialog {

    public DialogInfo(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DialogInfo(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.btnClose)
    AppCompatButton btnClose;

    private void init(Context context) {
        // Uses the inflater that CoreApplication sets in onCreate, so the application must be
        // created before any DialogInfo is.
        LayoutInflater inflater = CoreApplication.getInstance().inflater;

        View root = inflater.inflate(R.layout.layout_dialog_info, null);
        // Binding against root fills tvInfo and btnClose before setContentView, and the listener
        // set on btnClose below relies on this.
        ButterKnife.bind(this, root);

        this.setCancelable(true);
        setContentView(root);
        Window window = this.getWindow();
        // Layout and gravity are changed on the dialog's own window after setContentView: full
        // width, height that fits the content, pinned to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.BOTTOM;

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setInfo(String info){
        tvInfo.setText(info);
    }
}
