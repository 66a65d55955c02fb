/*
 * Owns a close button for an ad view. The host view must implement CloseListener and receives
 * onCloseClicked on each tap. Visibility and the button image are tracked separately. The class
 * also builds RelativeLayout params for the button and computes a fixed-size close area inside a
 * parent rectangle for a given ClosePosition.
 */
package ad.banner.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ad.view.AdUtils;
import ui.icons.DensityIconView;
import position.ClosePosition;

public class CloseButtonController {
    private CloseListener listener;
    private boolean visible = false;
    /**
     * Starts true, so the image stays hidden, even while the button is visible, until
     * setHideImage(false) is called.
     */
    private boolean hideImage = true;

    private DensityIconView closeButton;

    public interface CloseListener {
        void onCloseClicked();
    }

    /**
     * A null view, or one that does not implement CloseListener, is rejected with
     * IllegalArgumentException. The new button starts hidden, because setVisible is applied with
     * the default false, which sets GONE.
     */
    public CloseButtonController(View view) {
        if (view == null) {
            throw new IllegalArgumentException("Error initializing close controller. View cannot be null!");
        }

        if (!(view instanceof CloseListener)) {
            throw new IllegalArgumentException("Error initializing close controller. View must implement CloseController.Listener!");
        }

        listener = (CloseListener) view;

        if (closeButton == null) {
            closeButton = new DensityIconView(view.getContext());

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCloseClicked();
                    }
                }
            });

            closeButton.init(view.getContext());

            setVisible(visible);
        }
    }

    /**
     * The image shows only when the button is visible and hideImage is false.
     */
    private void updateImage() {
            closeButton.setShowImage(visible && !hideImage);
    }

    public DensityIconView getCloseButton() {
        return closeButton;
    }

    /**
     * Square params sized as a 32 dp button plus an 18 dp shadow, both scaled by density. Each
     * given rule is added with -1, the RelativeLayout value for true.
     */
    public RelativeLayout.LayoutParams createLayoutParams(int... rules) {
        final int CLOSE_BUTTON_SIZE =  AdUtils.scaleByDensity(32);
        final int CLOSE_SHADOW_SIZE = 18;

        int SHADOW_SIZE = AdUtils.scaleByDensity(CLOSE_SHADOW_SIZE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CLOSE_BUTTON_SIZE + SHADOW_SIZE, CLOSE_BUTTON_SIZE + SHADOW_SIZE);

        for (int rule : rules) {
            layoutParams.addRule(rule, -1);
        }

        return layoutParams;
    }

    /**
     * Same size as createLayoutParams, anchored to the parent's top right.
     */
    public RelativeLayout.LayoutParams createTopRightLayoutParams() {
        final int CLOSE_BUTTON_SIZE =  AdUtils.scaleByDensity(32);
        final int CLOSE_SHADOW_SIZE = 18;

        int SHADOW_SIZE = AdUtils.scaleByDensity(CLOSE_SHADOW_SIZE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CLOSE_BUTTON_SIZE + SHADOW_SIZE, CLOSE_BUTTON_SIZE + SHADOW_SIZE);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        return layoutParams;
    }

    /**
     * Returns a 50 by 50 square inside parentRect at the requested edge and side, with no density
     * scaling. A null position gives a rectangle of all -1. For parent (0, 0, 400, 300) and
     * TOP_CENTER, centerX is 200, so the result is left 175, top 0, right 225, bottom 50.
     */
    public Rect computeCloseButtonBounds(ClosePosition closePosition, Rect parentRect) {
        Rect closeRect = new Rect(-1, -1, -1, -1);
        if (closePosition == null) {
            return closeRect;
        }

        final int BUTTON_SIZE = 50;

        switch (closePosition) {
            case TOP_LEFT:
            case TOP_CENTER:
            case TOP_RIGHT:
                closeRect.top = parentRect.top;
                closeRect.bottom = parentRect.top + BUTTON_SIZE;
                break;

            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                closeRect.top = parentRect.bottom - BUTTON_SIZE;
                closeRect.bottom = parentRect.bottom;
                break;
        }

        switch (closePosition) {
            case TOP_LEFT:
            case BOTTOM_LEFT:
                closeRect.left = parentRect.left;
                closeRect.right = parentRect.left + BUTTON_SIZE;
                break;

            case TOP_CENTER:
            case BOTTOM_CENTER:
                closeRect.left = parentRect.centerX() - BUTTON_SIZE / 2;
                closeRect.right = parentRect.centerX() + BUTTON_SIZE / 2;
                break;

            case TOP_RIGHT:
            case BOTTOM_RIGHT:
                closeRect.left = parentRect.right - BUTTON_SIZE;
                closeRect.right = parentRect.right;
                break;
        }

        return closeRect;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateImage();
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        closeButton.setLayoutParams(layoutParams);
    }

    public void setHideImage(boolean hideImage) {
        this.hideImage = hideImage;
        updateImage();
    }
}
