/*
 * Stand-in for the boommenu library (com.nightonke.boommenu), which no registry here serves.
 * A view that, when clicked, shows its ham buttons in a column (a dialog) and reports the index
 * of the one clicked to its OnBoomListener; a tap outside reports a background click. It holds
 * six ham buttons, the one piece place the app's menu uses. No boom animation is drawn.
 */
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.HamButton;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    private final PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.HAM_6;
    private final List<HamButton.Builder> builders = new ArrayList<>();
    private OnBoomListener onBoomListener;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(view -> boom());
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void addBuilder(HamButton.Builder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    private void boom() {
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < builders.size() && i < piecePlaceEnum.pieceNumber(); i++) {
            final int index = i;
            final BoomButton button = builders.get(i).build(context);
            button.setOnClickListener(view -> {
                if (onBoomListener != null) {
                    onBoomListener.onClicked(index, button);
                }
                dialog.dismiss();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, height / 8, 0, height / 8);
            column.addView(button, params);
        }
        dialog.setContentView(column);
        dialog.setOnCancelListener(d -> {
            if (onBoomListener != null) {
                onBoomListener.onBackgroundClick();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (onBoomListener != null) {
                onBoomListener.onBoomWillHide();
                onBoomListener.onBoomDidHide();
            }
        });
        if (onBoomListener != null) {
            onBoomListener.onBoomWillShow();
        }
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (onBoomListener != null) {
            onBoomListener.onBoomDidShow();
        }
    }
}
