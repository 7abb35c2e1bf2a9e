/*
 * Shows one order as a vertical RecyclerView list of cards: a header at position 0, then one card
 * for each entry in the order's card display-order list. getItemViewType maps each position to one
 * of the TYPE_ constants. It picks the header by order status and the other cards by enum ordinal.
 * onCreateViewHolder inflates the matching layout and attaches one-time styling and click
 * listeners, then onBindViewHolder fills the card from mCursusOrder. mCursusOrder and mAirportInfo
 * are the shared state, and updateOrder swaps both and forces a full rebind. The map card hosts a
 * WebView whose JavaScript bridge writes the page width back into its holder for centering.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.CursusLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, the base order binding and the handlers called here without a receiver
 * (openRatingDialog, handleMapActivityLaunch, handleGrabSupport, alertMessage,
 * getOrderCancelledListener) are inherited from OrderHistoryBaseAdapter.
 */
public class OrderSnackbarAdapter extends OrderHistoryBaseAdapter
{
    /**
     * View-type ids produced by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each value must stay distinct. A new card needs a case in all three
     * methods, or it gets no holder or no data.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PREP = 1;
    public static final int TYPE_MSG = 2;
    public static final int TYPE_ORDER = 3;
    public static final int TYPE_HELP = 4;
    public static final int TYPE_TIP_RATING = 5;
    public static final int TYPE_MAP = 6;
    public static final int TYPE_PROMOTION = 7;
    public static final int TYPE_HEADER_PENDING = 8;

    /**
     * Every bind reads from this order, so it must be non-null while the adapter is attached. It
     * is public and is also replaced by updateOrder.
     */
    public CursusOrder mCursusOrder;
    /**
     * Read only by checkForEUDisclaimer and isEUDatacenter, which dereference it without a null
     * check.
     */
    public GrabOrderAirportInfo mAirportInfo;

    /**
     * canEdit goes to the base class unchanged, and the two references are stored as passed.
     */
    public OrderSnackbarAdapter(Context c, CursusOrder cursusOrder, GrabOrderAirportInfo airportInfo, boolean canEdit)
    {
        super(c, canEdit);
        mCursusOrder = cursusOrder;
        mAirportInfo = airportInfo;
    }

    @Override
    public int getItemCount()
    {
        // The extra slot is the header at position 0, so an empty display-order list still yields
        // one item. For example, three cards in the list give four items.
        return mCursusOrder.getOrderCardDisplayOrder().size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Header card:
        if (position == 0)
        {
            // Position 0 chooses between two header layouts: a Pending order gets the pending
            // header with store, gate and pickup time, and every other status gets the thank-you
            // header.
            if (mCursusOrder.getOrderStatus() == CursusOrder.OrderStatus.Pending)
                return TYPE_HEADER_PENDING;

            return TYPE_HEADER;
        }

        // The header occupies position 0, so adapter position 1 reads index 0 of the display-order
        // list.
        int itemPosition = position - 1;

        // Otherwise, check the defined card display order:
        CursusOrder.OrderCard cardType = mCursusOrder.getOrderCardDisplayOrder().get(itemPosition);

        // The switch uses the enum ordinal. Reordering or inserting constants in
        // CursusOrder.OrderCard silently changes which card each entry shows, with no compile
        // error.
        switch (cardType.ordinal())
        {
            case 0:
                // For ordinal 0, a Pending order shows the order summary card in place of the prep
                // timeline.
                if (mCursusOrder.getOrderStatus() == CursusOrder.OrderStatus.Pending)
                    return TYPE_ORDER;

                return TYPE_PREP;
            case 1:
                return TYPE_MAP;
            case 2:
                return TYPE_MSG;
            case 3:
                return TYPE_ORDER;
            case 4:
                return TYPE_HELP;
            case 5:
                return TYPE_PROMOTION;
            case 6:
                return TYPE_TIP_RATING;
        }

        // Ordinals outside 0–6 return -1, which has no case in onCreateViewHolder, so that method
        // returns null for it.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        // attachToRoot is false in every inflate below because RecyclerView adds the item view to
        // the parent itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType)
        {
            case TYPE_HEADER:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_thankyou, parent, false);
                viewHolder = new OrderSnackbarHeaderViewHolder(itemView);
                break;
            case TYPE_PREP:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_prep_view, parent, false);
                viewHolder = new OrderSnackbarPrepViewHolder(itemView);
                break;
            case TYPE_MSG:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_msg_view, parent, false);
                viewHolder = new OrderSnackbarMsgViewHolder(itemView);
                break;
            case TYPE_ORDER:
                itemView = inflater.inflate(R.layout.order_history_v3, parent, false);
                // Styling applied at creation time persists across rebinds, because
                // onBindViewHolder does not redo it.
                viewHolder = new OrderHistoryViewHolder(itemView, mContext);
                styleOrderHistoryViewOnCreate((OrderHistoryViewHolder) viewHolder);
                break;
            case TYPE_HELP:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_help_view, parent, false);
                viewHolder = new OrderSnackbarHelpViewHolder(itemView);
                // The help card's click action does not depend on the order, so its listener is
                // attached once here rather than on every bind.
                styleOrderSnackbarHelpViewOnCreate((OrderSnackbarHelpViewHolder) viewHolder);
                break;
            case TYPE_TIP_RATING:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_rating_view, parent, false);
                viewHolder = new OrderSnackbarTipRatingViewHolder(itemView);
                break;
            case TYPE_MAP:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_map_view, parent, false);
                viewHolder = new OrderSnackbarMapViewHolder(itemView);
                // WebView settings, the JavaScript bridge and the WebViewClient are set up once
                // per holder, so rebinding never adds the bridge object a second time.
                styleOrderSnackbarMapViewHolderOnCreate(((OrderSnackbarMapViewHolder)viewHolder));
                break;
            case TYPE_PROMOTION:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_promotion_view, parent, false);
                viewHolder = new OrderSnackbarPromotionViewHolder(itemView);
                styleOrderSnackbarPromotionViewOnCreate((OrderSnackbarPromotionViewHolder)viewHolder);
                break;
            case TYPE_HEADER_PENDING:
                itemView = inflater.inflate(R.layout.orderhistory_snackbar_pending_header, parent, false);
                viewHolder = new OrderSnackbarPendingHeaderViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Switches on the holder's own view type rather than recomputing it from position. Each
        // cast relies on the pairing made in onCreateViewHolder. TYPE_PREP is bound through
        // styleOrderSnackbarPrepViewOnBind.
        switch (holder.getItemViewType())
        {
            case TYPE_HEADER:
                bindHeaderView((OrderSnackbarHeaderViewHolder) holder, mCursusOrder);
                break;
            case TYPE_HEADER_PENDING:
                bindPendingHeaderView((OrderSnackbarPendingHeaderViewHolder) holder, mCursusOrder);
                break;
            case TYPE_PREP:
                styleOrderSnackbarPrepViewOnBind((OrderSnackbarPrepViewHolder) holder, mCursusOrder);
                break;
            case TYPE_MSG:
                bindMsgViewHolder((OrderSnackbarMsgViewHolder) holder, mCursusOrder);
                break;
            case TYPE_ORDER:
                bindOrderViewHolder((OrderHistoryViewHolder) holder, mCursusOrder);
                break;
            case TYPE_HELP:
                bindHelpViewHolder((OrderSnackbarHelpViewHolder) holder, mCursusOrder);
                break;
            case TYPE_TIP_RATING:
                bindOrderSnackbarTipRatingViewHolder((OrderSnackbarTipRatingViewHolder) holder, mCursusOrder);
                break;
            case TYPE_MAP:
                bindOrderSnackbarMapViewHolder((OrderSnackbarMapViewHolder) holder, mCursusOrder);
                break;
            case TYPE_PROMOTION:
                bindPromotionViewHolder((OrderSnackbarPromotionViewHolder) holder, mCursusOrder);
                break;
        }
    }

    /**
     * Sets the thank-you title and subtitle by status ordinal. Ordinals 3 and 5 hide both, and 2
     * shows only the title, tinted with the order-complete style color. Ordinals 0 and 1 show both
     * and tint them for Ready or Placed. Any other ordinal changes nothing, so a reused holder
     * keeps whatever state it had.
     */
    private void bindHeaderView(OrderSnackbarHeaderViewHolder holder, CursusOrder order)
    {
        switch (order.getOrderStatus().ordinal())
        {
            case 3:
            case 5:
                // Hide my orders page title:
                holder.thankYouTitle.setVisibility(View.GONE);
                holder.thankYouSubtitle.setVisibility(View.GONE);
                break;
            case 2:
                holder.thankYouTitle.setVisibility(View.VISIBLE);
                holder.thankYouSubtitle.setVisibility(View.GONE);

                // A style color of 0 means unset; in that case the title and icon keep the colors
                // from the layout.
                int orderCompleteColor = 0;

                if (Grab.getGrabStyles().getSnackbarOrderCompleteTopTextAndIconColor() != 0)
                    orderCompleteColor = Grab.getGrabStyles().getSnackbarOrderCompleteTopTextAndIconColor();

                if (orderCompleteColor != 0)
                {
                    // Style title text:
                    holder.thankYouTitle.setTextColor(orderCompleteColor);

                    // Style order complete icon:
                    Drawable orderCompleteIcon = holder.thankYouTitle.getCompoundDrawables()[0];

                    // Index 0 of getCompoundDrawables is the left drawable, which is null when the
                    // layout sets none. mutate() gives this view its own drawable state, so the
                    // tint does not spread to other views built from the same resource. SRC_IN
                    // keeps the icon's shape and fills it with the color.
                    if (orderCompleteIcon != null)
                        orderCompleteIcon.mutate().setColorFilter(orderCompleteColor, PorterDuff.Mode.SRC_IN);
                }
                break;
            case 0:
            case 1:
                holder.thankYouTitle.setVisibility(View.VISIBLE);
                holder.thankYouSubtitle.setVisibility(View.VISIBLE);

                // Stays 0, meaning the layout colors are kept, unless the status is Ready or
                // Placed and that status has a non-zero style color.
                int customHeaderColor = 0;

                // Detects conditions for custom colors to apply.
                // Default behavior is to return grab default colors.

                if (order.getOrderStatus() == CursusOrder.OrderStatus.Ready &&
                    Grab.getGrabStyles().getSnackbarOrderReadyTopTextAndIconColor() != 0)
                {
                    customHeaderColor = Grab.getGrabStyles().getSnackbarOrderReadyTopTextAndIconColor();
                }
                else if (order.getOrderStatus() == CursusOrder.OrderStatus.Placed &&
                         Grab.getGrabStyles().getSnackbarOrderPlacedTopTextAndIconColor() != 0)
                {
                    customHeaderColor = Grab.getGrabStyles().getSnackbarOrderPlacedTopTextAndIconColor();
                }

                // The same color goes to the title, the subtitle and the title's left icon.
                if (customHeaderColor != 0)
                {
                    holder.thankYouTitle.setTextColor(customHeaderColor);
                    holder.thankYouSubtitle.setTextColor(customHeaderColor);

                    Drawable headerIcon = holder.thankYouTitle.getCompoundDrawables()[0];

                    if (headerIcon != null)
                        headerIcon.mutate().setColorFilter(customHeaderColor, PorterDuff.Mode.SRC_IN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds three texts for a held (pending) order: the bold, colored store and gate line, the
     * pickup time, and an italic call to action. Every color comes from styledTextColor.
     */
    private void bindPendingHeaderView(OrderSnackbarPendingHeaderViewHolder holder, CursusOrder order)
    {
        // Uses the hold-order style color when non-zero, otherwise mustard yellow.
        // bindOrderViewHolder applies the same rule to the snackbar cancel button.
        int styledTextColor = 0;

        if (Grab.getGrabStyles().getSnackbarHoldOrderTextColor() != 0)
            styledTextColor = Grab.getGrabStyles().getSnackbarHoldOrderTextColor();
        else
            styledTextColor = mContext.getResources().getColor(R.color.grab_orderhistory_mustardyellow);

        String formattedStoreGateHeaderText;
        // Both branches set the disclaimer's visibility, so a reused holder never keeps a
        // disclaimer from a previous order.
        if (order.hasMultipleLocations())
        {
            formattedStoreGateHeaderText =
                    mContext.getString(R.string.orderhistory_snackbar_pending_header_store_at_gate_format_w_disclaimer);
            holder.headerMultLocationDisclaimer.setVisibility(View.VISIBLE);
        }
        else
        {
            formattedStoreGateHeaderText =
                    mContext.getString(R.string.orderhistory_snackbar_pending_header_store_at_gate_format);
            holder.headerMultLocationDisclaimer.setVisibility(View.GONE);
        }

        holder.headerPickupTime.setTextColor(styledTextColor);
        holder.headerPickupTime.setText(order.getStorePrepTime());

        String secondHalfHeaderText =
                mContext.getString(R.string.orderhistory_snackbar_pending_header_pickup_after_select);
        String takeActionText = mContext.getString(R.string.place_order);

        // The format receives the store name first and the nearest gate second. String.format uses
        // the default locale.
        SpannableString headerStoreGateText =
                new SpannableString(
                        String.format(
                                formattedStoreGateHeaderText, order.getStoreName(), order.getNearestGateToStore()));

        // The first two spans assume the formatted text starts with the store name, covering 0 up
        // to the name's length. For a store named "Cafe" they cover 0..4.
        headerStoreGateText.setSpan(
                new StyleSpan(Typeface.BOLD),
                0, order.getStoreName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        headerStoreGateText.setSpan(
                new ForegroundColorSpan(styledTextColor),
                0, order.getStoreName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The gate spans start four characters past the end of the store name, which assumes the
        // format string puts exactly four characters between the two values. With "Cafe" and "B12"
        // they cover 8..11. The next span computes the same end with the terms added in a
        // different order.
        headerStoreGateText.setSpan(
                new StyleSpan(Typeface.BOLD),
                order.getStoreName().length() + 4,
                order.getStoreName().length() + 4 + order.getNearestGateToStore().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        headerStoreGateText.setSpan(
                new ForegroundColorSpan(styledTextColor),
                order.getStoreName().length() + 4,
                order.getNearestGateToStore().length() + 4 + order.getStoreName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.headerStoreGate.setText(headerStoreGateText);

        // Joins the two strings with a space and ends with a period, e.g. "Pick up after" + " " +
        // "Place Order" + ".".
        SpannableString afterPlaceNowText =
                new SpannableString(String.format("%s %s.", secondHalfHeaderText, takeActionText));

        // The italic span starts at the space before the action text and ends after the period;
        // the +2 accounts for the space and the period. With 13 and 11 characters the string is 26
        // long and the span covers 13..26.
        afterPlaceNowText.setSpan(new StyleSpan(Typeface.ITALIC),
                secondHalfHeaderText.length(),
                secondHalfHeaderText.length() + takeActionText.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.headerAfterPlaceNow.setText(afterPlaceNowText);
    }

    /**
     * The help, message and promotion binders each copy a single string. Click behavior for the
     * help and promotion cards is attached once in onCreateViewHolder.
     */
    private void bindHelpViewHolder(OrderSnackbarHelpViewHolder holder, CursusOrder order)
    {
        holder.helpText.setText(order.getHelpMessage());
    }

    private void bindMsgViewHolder(OrderSnackbarMsgViewHolder holder, CursusOrder order)
    {
        holder.msgText.setText(order.getMessage());
    }

    private void bindPromotionViewHolder(OrderSnackbarPromotionViewHolder holder, CursusOrder order)
    {
        holder.promotionText.setText(order.getPromotionMessage());
    }

    /**
     * The listener is replaced on every bind so it captures the order currently shown. It passes
     * the rating float, which may be 0 when the order is unrated.
     */
    private void bindOrderSnackbarTipRatingViewHolder(OrderSnackbarTipRatingViewHolder holder, final CursusOrder cursusOrder)
    {
        holder.ratingView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openRatingDialog(cursusOrder.getStoreOrderRatingFloat(), cursusOrder);
            }
        });

        // Stars appear only when the rating string is non-empty and its float is non-zero;
        // otherwise the rate prompt is shown. Both branches set every view's visibility, so a
        // reused holder is fully reset.
        if (!StringHelpers.isNullOrEmpty(cursusOrder.getStoreOrderRating()) && cursusOrder.getStoreOrderRatingFloat() != 0)
        {
            holder.txtNeedRate.setVisibility(View.GONE);
            holder.imgRatingStars.setVisibility(View.VISIBLE);

            setRatingButtonImage(cursusOrder.getStoreOrderRatingFloat(), holder);

            if (!StringHelpers.isNullOrEmpty(cursusOrder.getStoreOrderComment()))
            {
                holder.imgDivider.setVisibility(View.VISIBLE);
                holder.txtRateComment.setVisibility(View.VISIBLE);
                holder.txtRateComment.setText(cursusOrder.getStoreOrderComment());
            }
            else
            {
                holder.imgDivider.setVisibility(View.GONE);
                holder.txtRateComment.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.txtNeedRate.setVisibility(View.VISIBLE);
            holder.imgRatingStars.setVisibility(View.GONE);
            holder.imgDivider.setVisibility(View.GONE);
            holder.txtRateComment.setVisibility(View.GONE);
        }
    }

    /**
     * Math.round(float) returns the nearest int, rounding halves up: 3.5 gives 4, and 4.49 gives
     * 4. A rating that rounds outside 1–5 matches no case and leaves the previous drawable in
     * place.
     */
    private void setRatingButtonImage(float rating, OrderSnackbarTipRatingViewHolder holder)
    {
        switch (Math.round(rating))
        {
            case 1:
                holder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.oh_rate_1_star));
                break;
            case 2:
                holder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.oh_rate_2_star));
                break;
            case 3:
                holder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.oh_rate_3_star));
                break;
            case 4:
                holder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.oh_rate_4_star));
                break;
            case 5:
                holder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.oh_rate_5_star));
                break;
        }
    }

    /**
     * The map card is shown only when the order has a non-empty map URL; otherwise the whole
     * CardView is hidden.
     */
    private void bindOrderSnackbarMapViewHolder(OrderSnackbarMapViewHolder holder, final CursusOrder cursusOrder)
    {
        if (!StringHelpers.isNullOrEmpty(cursusOrder.getDorvoMexUrl()))
        {
            holder.txtStore.setText(cursusOrder.getStoreName());
            holder.txtGate.setText(cursusOrder.getNearestGateToStore());

            // Reduce resource loading if url didn't change, and webview was successfully loaded.
            if (StringHelpers.isNullOrEmpty(holder.mapWebView.getUrl()) ||
                !holder.mapWebView.getUrl().equalsIgnoreCase(cursusOrder.getDorvoMexUrl()) ||
                !holder.mapWebView.isSuccessfullyLoaded())
            {
                // The flag is cleared before loading, so the onPageFinished set in
                // styleOrderSnackbarMapViewHolderOnCreate marks it true for this load. A URL that
                // matches ignoring case, with the flag already true, skips the reload entirely.
                holder.mapWebView.setSuccessfullyLoaded(false);
                holder.mapWebView.loadUrl(cursusOrder.getDorvoMexUrl());
            }

            // Override access to locus labs map:
            holder.touchOverlay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Taps on the overlay call handleMapActivityLaunch with the order from this
                    // bind.
                    handleMapActivityLaunch(cursusOrder);
                }
            });

            // Render map view:
            holder.mapView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mapView.setVisibility(View.GONE);
        }
    }

    /**
     * One-time styling of the order summary card: a white background with a store-text-colored
     * border, a 1dp stroke and 5dp corners. The casts require these views' parents in
     * order_history_v3 to be LinearLayouts; otherwise a ClassCastException is thrown.
     */
    private void styleOrderHistoryViewOnCreate(OrderHistoryViewHolder holder)
    {
        // The int cast truncates any fractional pixel count.
        int strokeThickness = (int)Utils.convertDpToPixel(mContext, 1);
        int cornerRadius = (int)Utils.convertDpToPixel(mContext, 5);

        holder.orderSummaryMain.setBackground(
                Utils.getBackgroundWithBorderAndRoundedCorners(
                        mContext.getResources().getColor(R.color.cursus_white),
                        mContext.getResources().getColor(R.color.store_text_regular),
                        cornerRadius, strokeThickness));

        // Set margins around main card container:
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams)holder.orderSummaryMainCard.getLayoutParams();
        // The card is inset by the stroke thickness on every side. Setting the params back makes
        // the view request a new layout with them.
        params.setMargins(strokeThickness, strokeThickness, strokeThickness, strokeThickness);
        holder.orderSummaryMainCard.setLayoutParams(params);

        // Update store details:
        int presetMargin = Math.round(mContext.getResources().getDimension(R.dimen.order_row_text_margin_side));
        int bottomPadding = Math.round(mContext.getResources().getDimension(R.dimen.order_history_v3_top_margin_medium));

        // Update bottom padding:
        holder.storeDetailsView.setPadding(holder.storeDetailsView.getPaddingLeft(),
                holder.storeDetailsView.getPaddingTop(),
                holder.storeDetailsView.getPaddingRight(),
                Math.round(bottomPadding));
        // Gravity.LEFT stays on the left in right-to-left layouts, unlike START.
        holder.storeDetailsView.setGravity(Gravity.LEFT);

        // Each of these views gets the same left and right margin; their top and bottom margins
        // are untouched.
        setHorizontalParams(holder.storeName, presetMargin);
        setHorizontalParams(holder.airport, presetMargin);
        setHorizontalParams(holder.terminalName, presetMargin);
        setHorizontalParams(holder.orderIds, presetMargin);
        setHorizontalParams(holder.orderDate, presetMargin);
        setHorizontalParams(holder.orderTime, presetMargin);

        // Sets header title back to center.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)holder.rejectedOrderTitle.getLayoutParams();
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        holder.rejectedOrderTitle.setLayoutParams(titleParams);
    }

    /**
     * Replaces only the left and right margins and keeps the top and bottom ones. The view must be
     * a LinearLayout child, or the cast throws.
     */
    private void setHorizontalParams(View view, int wantedMargin)
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
        params.setMargins(Math.round(wantedMargin), params.topMargin, Math.round(wantedMargin), params.bottomMargin);
        view.setLayoutParams(params);
    }

    private void styleOrderSnackbarHelpViewOnCreate(OrderSnackbarHelpViewHolder holder)
    {
        holder.helpMain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleGrabSupport();
            }
        });
    }

    /**
     * The promotion card always opens the invite and share screen, so the listener is attached
     * once at creation.
     */
    private void styleOrderSnackbarPromotionViewOnCreate(OrderSnackbarPromotionViewHolder holder)
    {
        holder.promotionMain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleInviteShare();
            }
        });
    }

    private void styleOrderSnackbarMapViewHolderOnCreate(final OrderSnackbarMapViewHolder viewHolder)
    {
        // Lets a page served over https load http subresources.
        viewHolder.mapWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        WebSettings myWebSettings = viewHolder.mapWebView.getSettings();
        myWebSettings.setUseWideViewPort(true);
        myWebSettings.setLoadWithOverviewMode(true);
        myWebSettings.setAllowFileAccessFromFileURLs(false);
        myWebSettings.setAllowUniversalAccessFromFileURLs(false);
        myWebSettings.setAllowContentAccess(true);
        // JavaScript must be on for the page and for the javascript: call that reports the page
        // width.
        myWebSettings.setJavaScriptEnabled(true);

        // Always load the map without the cache:
        myWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Obtain width of rendered page:
        viewHolder.mapWebView.addJavascriptInterface(new JavaScriptInterface(viewHolder), "HTMLOUT");

        viewHolder.mapWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Marks the load done first, so a later bind with the same URL skips reloading.
                // Loading the javascript: URL runs script in the current page, which passes the
                // html element's scrollWidth to getContentWidth. The scroll then uses half of
                // contentWidth, which starts at 0 and is filled by that bridge call, and half of
                // the content height.
                viewHolder.mapWebView.setSuccessfullyLoaded(true);

                // Use WebView content height & width to calculate center point:
                int contentHeight = view.getContentHeight();

                // Calculate content width by javascript:
                view.loadUrl(
                        "javascript:window.HTMLOUT.getContentWidth" +
                                "(document.getElementsByTagName('html')[0].scrollWidth);");

                // Scroll to the center of the content:
                view.scrollTo(viewHolder.contentWidth / 2, contentHeight / 2);
            }
        });
    }

    /**
     * Picks the active timeline step from the status ordinal: 0 is step 1, 1 and 4 are step 2, and
     * 2 is step 3. Other ordinals leave the holder unchanged. Here -1 means an unset border color,
     * unlike the header colors, where 0 means unset.
     */
    private void styleOrderSnackbarPrepViewOnBind(OrderSnackbarPrepViewHolder holder, CursusOrder order)
    {
        switch (order.getOrderStatus().ordinal())
        {
            case 0:
                int orderPlacedBorderColor =
                        Grab.getGrabStyles().getSnackbarOrderPlacedBorderColor() != -1 ?
                                Grab.getGrabStyles().getSnackbarOrderPlacedBorderColor() :
                                mContext.getResources().getColor(R.color.grab_orderhistory_mustardyellow);

                // The timeline level is 0–2 for pickup and 3–5 for delivery. The active step's
                // circle level equals its step number and the others are 0. The active column gets
                // black text and a dark-gray circle, and the rest are grayed. A null store
                // delivery passes "", which makes stylePrepViews build its default texts.
                stylePrepViews(holder, order,
                        orderPlacedBorderColor, (order.isDeliverySelected() ? 3 : 0), 1, 0, 0,
                            mContext.getResources().getColor(R.color.cursus_black),
                            mContext.getResources().getColor(R.color.grab_text_dark_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            order.getStoreDelivery() != null ? order.getStoreDelivery().deliveryMessage : "",
                            order.getStoreDelivery() != null ? order.getStoreDelivery().deliveryMessageSecondary : "");

                // Exactly one of the three balloons is visible. INVISIBLE rather than GONE keeps
                // their space, so the layout does not shift between statuses.
                holder.quotationPrep.setVisibility(View.VISIBLE);
                holder.quotationReady.setVisibility(View.INVISIBLE);
                holder.quotationComplete.setVisibility(View.INVISIBLE);
                break;
            case 1:
            case 4:
                int orderReadyBorderColor =
                        Grab.getGrabStyles().getSnackbarOrderReadyBorderColor() != -1 ?
                                Grab.getGrabStyles().getSnackbarOrderReadyBorderColor() :
                                mContext.getResources().getColor(R.color.grab_orderhistory_blue);

                stylePrepViews(holder, order,
                        orderReadyBorderColor, (!order.isDeliverySelected() ? 1 : 4), 0, 2, 0,
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.cursus_black),
                            mContext.getResources().getColor(R.color.grab_text_dark_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            order.getStoreDelivery() != null ? order.getStoreDelivery().deliveryMessage : "",
                            order.getStoreDelivery() != null ? order.getStoreDelivery().deliveryMessageSecondary : "");

                holder.quotationPrep.setVisibility(View.INVISIBLE);
                holder.quotationReady.setVisibility(View.VISIBLE);

                // The ready balloon's wording differs for delivery and pickup orders.
                if (order.isDeliverySelected())
                    holder.quotationReady.setText(R.string.snackbar_balloon_ready_delivery);
                else
                    holder.quotationReady.setText(R.string.snackbar_balloon_ready_pickup);

                holder.quotationComplete.setVisibility(View.INVISIBLE);
                break;
            case 2:
                int orderCompleteBorderColor = Grab.getGrabStyles().getSnackbarOrderCompleteBorderColor() != -1 ?
                        Grab.getGrabStyles().getSnackbarOrderCompleteBorderColor() :
                        mContext.getResources().getColor(R.color.grab_orderhistory_darkgreen_ordercomplete);

                stylePrepViews(holder, order,
                        orderCompleteBorderColor, (order.isDeliverySelected() ? 5 : 2), 0, 0, 3,
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.store_item_unavailable_gray),
                            mContext.getResources().getColor(R.color.cursus_black),
                            mContext.getResources().getColor(R.color.grab_text_dark_gray),
                            order.getStoreDelivery() != null ? order.getStoreDelivery().deliveryMessage : "",
                            order.getStoreDelivery() != null ? order.getStoreDelivery().deliveryMessageSecondary : "");

                holder.quotationPrep.setVisibility(View.INVISIBLE);
                holder.quotationReady.setVisibility(View.INVISIBLE);
                holder.quotationComplete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Applies everything styleOrderSnackbarPrepViewOnBind chose: a border background, store,
     * airport and gate texts, the timeline image level, the three circle background levels, and
     * the colors and texts of each column. An empty message argument makes column 1 or 2 build its
     * default text from the order.
     */
    private void stylePrepViews(OrderSnackbarPrepViewHolder holder,
                                CursusOrder order,
                                int borderColor,
                                int timelineLevel,
                                int stepsCircle1Level, int stepsCircle2Level, int stepsCircle3Level,
                                int stepsText1Color, int stepsCircle1Color,
                                int stepsText2Color, int stepsCircle2Color,
                                int stepsText3Color, int stepsCircle3Color,
                                String stepsText1Message, String stepsText2Message)
    {
        int strokeThickness = (int)Utils.convertDpToPixel(mContext, 1);
        int cornerRadius = (int)Utils.convertDpToPixel(mContext, 5);

        // Style visually balloon border corners and thickness:
        holder.mainContainer.setBackground(
                Utils.getBackgroundWithBorderAndRoundedCorners(
                        mContext.getResources().getColor(R.color.cursus_white), borderColor,
                        cornerRadius, strokeThickness));

        // Update store title:
        holder.storeTitle.setText(order.getStoreName());
        holder.airport.setText(order.getAirportIdent());
        holder.gate.setText(order.getNearestGateToStore());

        // Full leveled drawable based on permutations of left timeline/right checkbox:
        holder.timeline.setImageLevel(timelineLevel);

        // Set circle levels:
        holder.stepsCircle1.getBackground().setLevel(stepsCircle1Level);
        holder.stepsCircle2.getBackground().setLevel(stepsCircle2Level);
        holder.stepsCircle3.getBackground().setLevel(stepsCircle3Level);

        // Column 1 Items:
        if (StringHelpers.isNullOrEmpty(stepsText1Message))
        {
            // Column 1 default text: "order will be " + bold ready-by text + ". " + the
            // notification sentence.
            String baseOrderWillBeStarter = mContext.getString(R.string.orderhistory_snackbar_order_will_be);
            String baseReadyBy = mContext.getString(R.string.orderhistory_snackbar_order_ready_by_format);
            String baseNotifyRest = mContext.getString(R.string.orderhistory_snackbar_should_receive_a_notification);

            // The ready-by format is filled with the order's ready time display string.
            String readyByDisplay = String.format(baseReadyBy, order.getOrderReadyTimeDisplay());

            // BufferType.SPANNABLE stores the text as a Spannable, so its spans can be changed
            // later. Column 2 below uses the default buffer type.
            holder.stepsText1.setText(  getPartialBoldSpannable(
                                        baseOrderWillBeStarter + " ",
                                        readyByDisplay,
                                        ". " + baseNotifyRest), TextView.BufferType.SPANNABLE);
        }
        else
        {
            holder.stepsText1.setText(stepsText1Message);
        }
        holder.stepsText1.setTextColor(stepsText1Color);

        // Column 2 Items:
        if (StringHelpers.isNullOrEmpty(stepsText2Message))
        {
            String basePickupOrderAt = mContext.getString(R.string.orderhistory_snackbar_pickup_order_at);

            // The store pickup location is the bolded part of the column 2 default text.
            String baseMerchantLocation = order.getStorePickupLocation();

            holder.stepsText2.setText(  getPartialBoldSpannable(
                                        basePickupOrderAt + " ",
                                        baseMerchantLocation,
                                        "."));
        }
        else
        {
            holder.stepsText2.setText(stepsText2Message);
        }

        holder.stepsText2.setTextColor(stepsText2Color);

        // Column 3 Items:
        holder.stepsText3.setTextColor(stepsText3Color);

        // Circle Steps Color:
        holder.stepsCircle1.setTextColor(stepsCircle1Color);
        holder.stepsCircle2.setTextColor(stepsCircle2Color);
        holder.stepsCircle3.setTextColor(stepsCircle3Color);
    }

    /**
     * Concatenates three strings and bolds only the middle one. With preBold "ab " (length 3) and
     * boldText "cd", the bold span covers 3..5 of "ab cd" plus the postBold text.
     */
    private Spannable getPartialBoldSpannable(String preBold, String boldText, String postBold)
    {
        Spannable spannable = new SpannableString(preBold + boldText + postBold);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), preBold.length(), preBold.length() + boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Runs the base binding first, then hides or shows rows by status ordinal, so the settings
     * below override anything the base set.
     */
    @Override
    public void bindOrderViewHolder(OrderHistoryViewHolder holder, CursusOrder order)
    {
        super.bindOrderViewHolder(holder, order);

        switch (order.getOrderStatus().ordinal())
        {
            // Ordinals 0 and 4 fall into the next branch. Its later settings, such as the date row
            // being shown, are what remain for them.
            case 0:
            case 4:
                // Save screen layout real estate:
                holder.airport.setVisibility(View.GONE);
                holder.orderDate.setVisibility(View.GONE);
                holder.orderTime.setVisibility(View.GONE);
                holder.orderIds.setVisibility(View.VISIBLE);
                holder.tailButtonsSnackbar.setVisibility(View.GONE);
                // falls through
            case 1:
            case 2:
                // Save screen layout real estate:
                holder.airport.setVisibility(View.GONE);
                holder.orderDate.setVisibility(View.VISIBLE);
                holder.orderDate.setText(
                        order.getTransactionDateDisplay() +
                                " " + order.getTransactionTimeDisplay());
                holder.orderTime.setVisibility(View.GONE);
                holder.orderIds.setVisibility(View.VISIBLE);
                holder.rateThisOrderLayout.setVisibility(View.GONE);
                holder.buyAgain.setVisibility(View.GONE);
                holder.buyAgainDivider.setVisibility(View.GONE);
                holder.tailButtonsSnackbar.setVisibility(View.GONE);
                holder.rateThisOrderLayout.setVisibility(View.GONE);
                holder.rateThisOrderButton.setVisibility(View.GONE);

                // Hide order comments:
                holder.orderCommentSeparator.setVisibility(View.GONE);
                holder.orderComment.setVisibility(View.GONE);
                break;
            // Ordinal 3 hides the detail rows and the snackbar buttons. All other base-class
            // settings are left as they are.
            case 3:
                holder.airport.setVisibility(View.GONE);
                holder.orderDate.setVisibility(View.GONE);
                holder.orderTime.setVisibility(View.GONE);
                holder.orderIds.setVisibility(View.GONE);
                holder.tailButtonsSnackbar.setVisibility(View.GONE);
                break;
            // Ordinal 5 swaps the regular tail buttons for the snackbar ones. The cancel button
            // uses the same hold-order color rule as bindPendingHeaderView.
            case 5:
                holder.airport.setVisibility(View.GONE);
                holder.orderDate.setVisibility(View.GONE);
                holder.orderTime.setVisibility(View.GONE);
                holder.orderIds.setVisibility(View.GONE);
                holder.tailButtons.setVisibility(View.GONE);
                holder.tailButtonsSnackbar.setVisibility(View.VISIBLE);

                if (Grab.getGrabStyles().getSnackbarHoldOrderTextColor() != 0)
                    holder.cancelOrderSnackbar.setTextColor(Grab.getGrabStyles().getSnackbarHoldOrderTextColor());
                else
                    holder.cancelOrderSnackbar.setTextColor(mContext.getResources().getColor(R.color.grab_orderhistory_mustardyellow));

                break;
            default:
                break;
        }
    }

    /**
     * notifyDataSetChanged rebinds everything because the new order can change both the card count
     * and the card types. The map WebView still skips reloading when its URL is unchanged and
     * already loaded.
     */
    public void updateOrder(CursusOrder cursusOrder, GrabOrderAirportInfo airportInfo)
    {
        mCursusOrder = cursusOrder;
        mAirportInfo = airportInfo;
        notifyDataSetChanged();
    }

    /**
     * The holders are inner classes, so each keeps a reference to this adapter. Each looks up its
     * views once in its constructor, and the ids must exist in the layout inflated for its type,
     * or the fields stay null.
     */
    public class OrderSnackbarHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public StyledTextView thankYouTitle;
        public StyledTextView thankYouSubtitle;

        public OrderSnackbarHeaderViewHolder(View itemView)
        {
            super(itemView);

            thankYouTitle = itemView.findViewById(R.id.orderhistory_snackbar_thankyou_label);
            thankYouSubtitle = itemView.findViewById(R.id.orderhistory_snackbar_thankyou_sublabel);
        }
    }

    public class OrderSnackbarMsgViewHolder extends RecyclerView.ViewHolder
    {
        public StyledTextView msgText;

        public OrderSnackbarMsgViewHolder(View itemView)
        {
            super(itemView);

            msgText = itemView.findViewById(R.id.orderhistory_snackbar_msg_text);
        }
    }

    public class OrderSnackbarHelpViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout helpMain;
        public StyledTextView helpText;

        public OrderSnackbarHelpViewHolder(View itemView)
        {
            super(itemView);

            helpMain = itemView.findViewById(R.id.orderhistory_snackbar_help_view);
            helpText = itemView.findViewById(R.id.orderhistory_snackbar_help_text);
        }
    }

    /**
     * Filled only by bindPendingHeaderView, which sets the text of three views and the visibility
     * of the disclaimer.
     */
    public class OrderSnackbarPendingHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public StyledTextView headerStoreGate;
        public StyledTextView headerPickupTime;
        public StyledTextView headerAfterPlaceNow;
        public StyledTextView headerMultLocationDisclaimer;

        public OrderSnackbarPendingHeaderViewHolder(View itemView)
        {
            super(itemView);

            headerStoreGate = itemView.findViewById(R.id.orderhistory_snackbar_pending_header_store_gate);
            headerPickupTime = itemView.findViewById(R.id.orderhistory_snackbar_pending_header_pickup_time);
            headerAfterPlaceNow = itemView.findViewById(R.id.orderhistory_snackbar_pending_header_pickup_after_place);
            headerMultLocationDisclaimer = itemView.findViewById(R.id.orderhistory_snackbar_pending_header_mult_location_disclaimer);
        }
    }

    /**
     * ratingView carries the click listener, and the other four views switch between the rate
     * prompt and the stars with their optional comment.
     */
    public class OrderSnackbarTipRatingViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout ratingView;
        public StyledTextView txtNeedRate;
        public ImageView imgRatingStars;
        public ImageView imgDivider;
        public StyledTextView txtRateComment;

        public OrderSnackbarTipRatingViewHolder(View itemView)
        {
            super(itemView);

            ratingView = itemView.findViewById(R.id.orderhistory_snackbar_rating_view);
            txtNeedRate = itemView.findViewById(R.id.orderhistory_snackbar_rating_text_need_rate);
            imgRatingStars = itemView.findViewById(R.id.orderhistory_snackbar_rating_stars);
            imgDivider = itemView.findViewById(R.id.orderhistory_snackbar_rating_divider);
            txtRateComment = itemView.findViewById(R.id.orderhistory_snackbar_rating_comment);
        }
    }

    /**
     * mapView is the whole card, which is hidden when there is no map URL. mapWebView tracks
     * whether its last load finished.
     */
    public class OrderSnackbarMapViewHolder extends RecyclerView.ViewHolder
    {
        public CardView mapView;
        public CustomWebView mapWebView;
        public LinearLayout mapMessageView;
        public StyledTextView txtStore;
        public StyledTextView txtGate;
        public StyledTextView txtTakeMeThere;
        public FrameLayout touchOverlay;
        /**
         * Written by JavaScriptInterface.getContentWidth and read in onPageFinished; it stays 0
         * until the page first reports its width.
         */
        public int contentWidth = 0;

        public OrderSnackbarMapViewHolder(View itemView)
        {
            super(itemView);

            mapView = itemView.findViewById(R.id.orderhistory_snackbar_map_view);
            mapWebView = itemView.findViewById(R.id.orderhistory_snackbar_map_webview);
            mapMessageView = itemView.findViewById(R.id.orderhistory_snackbar_map_message_view);
            txtStore = itemView.findViewById(R.id.orderhistory_snackbar_map_store);
            txtGate = itemView.findViewById(R.id.orderhistory_snackbar_map_gate);
            txtTakeMeThere = itemView.findViewById(R.id.orderhistory_snackbar_map_take_me_there);
            touchOverlay = itemView.findViewById(R.id.orderhistory_snackbar_map_touch_overlay);
        }
    }

    public class OrderSnackbarPromotionViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout promotionMain;
        public StyledTextView promotionText;

        public OrderSnackbarPromotionViewHolder(View itemView)
        {
            super(itemView);

            promotionMain = itemView.findViewById(R.id.orderhistory_snackbar_promotion_view);
            promotionText = itemView.findViewById(R.id.orderhistory_snackbar_promotion_text);
        }
    }

    /**
     * Views set by stylePrepViews plus the three balloon texts that
     * styleOrderSnackbarPrepViewOnBind toggles.
     */
    public class OrderSnackbarPrepViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout mainContainer;
        public StyledTextView storeTitle;
        public StyledTextView airport;
        public StyledTextView gate;
        public StyledTextView quotationPrep;
        public StyledTextView quotationReady;
        public StyledTextView quotationComplete;
        public ImageView timeline;
        public StyledTextView stepsCircle1;
        public StyledTextView stepsText1;
        public StyledTextView stepsCircle2;
        public StyledTextView stepsText2;
        public StyledTextView stepsCircle3;
        public StyledTextView stepsText3;

        public OrderSnackbarPrepViewHolder(View itemView)
        {
            super(itemView);

            mainContainer = itemView.findViewById(R.id.order_history_snackbar_timeline);
            storeTitle = itemView.findViewById(R.id.order_history_snackbar_storename);
            airport = itemView.findViewById(R.id.order_history_snackbar_airport);
            gate = itemView.findViewById(R.id.order_history_snackbar_gate);
            quotationPrep = itemView.findViewById(R.id.order_history_snackbar_quotation_prep);
            quotationReady = itemView.findViewById(R.id.order_history_snackbar_quotation_ready);
            quotationComplete = itemView.findViewById(R.id.order_history_snackbar_quotation_complete);
            timeline = itemView.findViewById(R.id.order_history_snackbar_timeline_im);
            stepsCircle1 = itemView.findViewById(R.id.order_history_snackbar_steps_circle_1);
            stepsText1 = itemView.findViewById(R.id.order_history_snackbar_steps_text_1);
            stepsCircle2 = itemView.findViewById(R.id.order_history_snackbar_steps_circle_2);
            stepsText2 = itemView.findViewById(R.id.order_history_snackbar_steps_text_2);
            stepsCircle3 = itemView.findViewById(R.id.order_history_snackbar_steps_circle_3);
            stepsText3 = itemView.findViewById(R.id.order_history_snackbar_steps_text_3);
        }
    }

    // Receives the rendered page width from the map page's javascript:
    public class JavaScriptInterface
    {
        /**
         * The holder whose contentWidth receives reported widths. One interface object is created
         * per map holder in styleOrderSnackbarMapViewHolderOnCreate.
         */
        public OrderSnackbarMapViewHolder mapViewHolder;

        public JavaScriptInterface(OrderSnackbarMapViewHolder viewHolder) {
            this.mapViewHolder = viewHolder;
        }

        @JavascriptInterface
        public void getContentWidth(String width) {
            if (width != null)
            {
                mapViewHolder.contentWidth = Integer.parseInt(width);
            }
        }
    }

    /**
     * Logs a customer action with code "49", ignoring any failure, including the cast when
     * mContext is not a FragmentActivity, so the cancel request still runs.
     */
    @Override
    public void handleCancelHeldOrder(String orderId, final int itemPosition)
    {
        try
        { new CursusLog().logCustomerAction((FragmentActivity)mContext, "49", ""); }
        catch (Exception ex)
        { }

        // Sends the cancel request for the current user's email and orderId. The callback reports
        // any failure with alertMessage.
        OrderProvider orderProvider = new OrderProvider();
        orderProvider.cancelHoldOrder(Grab.getInstance().getCurrentActivity(),
                Grab.getLoginManager().getUserEmail(mContext),
                orderId,
                true,
                // callback
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> response)
                    {
                        // With no transport error, a body starting with {"exception counts as a
                        // server-side failure and its exception text is shown. Otherwise the
                        // cancelled-order listener, if one is set, receives itemPosition. A
                        // JSONException from reading that field falls back to the generic failure
                        // message.
                        if(response.Error == null)
                        {
                            try
                            {
                                if(response.ResponseString.startsWith("{\"exception"))
                                {
                                    String errorMsg = response.ResponseObject.getString("exception");
                                    alertMessage(errorMsg);
                                }
                                else if (getOrderCancelledListener() != null)
                                { getOrderCancelledListener().orderCancelled(itemPosition); }
                            }
                            catch (JSONException jex)
                            { alertMessage(mContext.getString(R.string.failed_to_cancel_order)); }

                        }
                        else
                        {
                            alertMessage(mContext.getString(R.string.failed_to_cancel_order));
                        }
                    }
                });
    }

    @Override
    public String checkForEUDisclaimer(CursusOrder order)
    {
        // mAirportInfo must be non-null. A null or empty disclaimer returns "".
        if (!StringHelpers.isNullOrEmpty(mAirportInfo.euVATDisclaimer))
            return mAirportInfo.euVATDisclaimer;

        return "";
    }

    /**
     * Boolean.valueOf converts mAirportInfo.euDataCenter. mAirportInfo must be non-null here.
     */
    @Override
    public boolean isEUDatacenter(CursusOrder order)
    {
        return Boolean.valueOf(mAirportInfo.euDataCenter);
    }

    /**
     * Loads the activity class by name at runtime, so this code does not need that class when it
     * is built. If the class is absent, the ClassNotFoundException is caught and nothing opens.
     * The intent is started from mContext.
     */
    public void handleInviteShare()
    {
        // Launch the Invite + Share activity only if that module is present:
        try
        {
            Class clazz = Class.forName("com.welsanix.sky.cursus.utility.GrabInviteShareActivity");

            Intent intent = new Intent(mContext, clazz);
            mContext.startActivity(intent);
        }
        catch (ClassNotFoundException ex)
        {
            // Nothing to show.
        }
    }
}
