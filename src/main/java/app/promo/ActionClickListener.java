/*
 * Handles a tap on a campaign view. It first releases up to two image views and detaches them from
 * their layout, then runs the campaign action by one of two routes. A non-empty target goes to the
 * campaign's action handler along with the converted extras; otherwise a non-empty url opens as a
 * VIEW intent. After either route, the controller's listener always hears onAction, and the
 * campaign is dismissed when the action asks for it.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Click listener that removes the given views from the layout and performs
 * the campaign action.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final CampaignLayout holder;
    public final AdImageView firstView;
    public final RelativeLayout layout;
    public final AdImageView secondView;
    public final CampaignAction action;

    public ActionClickListener(final CampaignLayout holder, final AdImageView firstView,
            final RelativeLayout layout, final AdImageView secondView, final CampaignAction action) {
        this.holder = holder;
        this.firstView = firstView;
        this.layout = layout;
        this.secondView = secondView;
        this.action = action;
    }

    @Override
    public final void onClick(final View v) {
        // Either image view may be null; each one that is present is released before it is removed
        // from the layout.
        if (firstView != null) {
            final AdImageView f = firstView;
            f.release();
            layout.removeView(f);
        }
        if (secondView != null) {
            final AdImageView s = secondView;
            s.release();
            layout.removeView(s);
        }
        final CampaignController controller = holder.controller;
        final CampaignAction action = this.action;
        // target wins over url: when both are set, only the handler runs, and only this route sets
        // actionTaken.
        if (!TextUtils.isEmpty(action.target)) {
            controller.campaign.actionHandler.handle(controller.context, action.target, ExtrasConverter.convert(action.extras));
            controller.campaign.actionTaken = true;
        } else if (!TextUtils.isEmpty(action.url)) {
            final Context context = controller.context;
            final String url = action.url;
            if (!TextUtils.isEmpty(url)) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                }
            }
        }
        // Runs even when neither target nor url is set, and always passes null as the second
        // argument.
        controller.listener.onAction(controller.campaign.placement, null);
        if (action.dismiss) {
            CampaignDismisser.dismiss(controller.campaign);
        }
    }
}
