// Stand-in for NiceDialog's BaseNiceDialog (not served by any registry here): a DialogFragment
// that inflates the layout, hands it to the convert listener, and applies width (dp), gravity,
// outside-touch cancel and dim amount to its window when started. Its settings are not saved, so
// it does not survive activity recreation.
package com.shehuan.nicedialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseNiceDialog extends DialogFragment {
    protected int layoutId;
    protected ViewConvertListener convertListener;
    private int width;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    private float dimAmount = 0.5f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertListener.convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only outside touches follow outCancel here, while NiceDialog passes it to setCancelable,
        // which also governs the back key.
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A width of 0 gives WRAP_CONTENT here, unlike NiceDialog, where 0 spans the screen less
        // both margins.
        params.width = width > 0 ? (int) (width * getResources().getDisplayMetrics().density + 0.5f)
                : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        params.dimAmount = dimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BaseNiceDialog setWidth(int widthDp) {
        this.width = widthDp;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
