/*
 * Binds one order to a card view and wires up the card's actions: the star-rating dialog, the
 * store's map, the support alert and cancelling a pending order. Subclasses must supply the rows,
 * the view types and the holders, and decide the EU disclaimer and how a held order is cancelled.
 * They call bindOrderViewHolder from their own binding with an OrderHistoryViewHolder. The host
 * screen's show-more and order-cancelled listeners are only stored here, for subclasses to call.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the order lists share: the order card, its actions and the listeners of the host screen. */
public abstract class OrderHistoryBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * showAll says whether the host should list every order or a shorter set.
     */
    public interface ShowMoreOrdersListener {
        void showMoreOrders(boolean showAll);
    }

    /**
     * position is the adapter position of the cancelled order's row.
     */
    public interface OrderCancelledListener {
        void orderCancelled(int position);
    }

    /**
     * Pairs an order with an int row type, so a subclass can mix kinds of rows in one list; this
     * class does not read the type.
     */
    public static class HistoryItem {
        private final CursusOrder order;
        private final int type;

        public HistoryItem(CursusOrder order, int type) {
            this.order = order;
            this.type = type;
        }

        public CursusOrder getOrder() { return order; }
        public int getType() { return type; }
    }

    public final Context mContext;
    public final LayoutInflater mInflater;
    public final boolean mIsFullScreen;
    /**
     * Public and also settable; this class keeps it only for subclasses.
     */
    public ShowMoreOrdersListener mShowMoreOrdersListener;
    private OrderCancelledListener mOrderCancelledListener;

    public OrderHistoryBaseAdapter(Context context, boolean isFullScreen) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mIsFullScreen = isFullScreen;
    }

    /**
     * Only called when isEUDatacenter returns true for the order. The text is appended straight
     * after the last line, with nothing added before it.
     */
    public abstract String checkForEUDisclaimer(CursusOrder order);

    public abstract boolean isEUDatacenter(CursusOrder order);

    /**
     * itemPosition comes from getAdapterPosition at click time and can be RecyclerView.NO_POSITION
     * if the row is being removed.
     */
    public abstract void handleCancelHeldOrder(String orderId, int itemPosition);

    public void setShowMoreOrdersListener(ShowMoreOrdersListener listener) { mShowMoreOrdersListener = listener; }
    public OrderCancelledListener getOrderCancelledListener() { return mOrderCancelledListener; }
    public void setOrderCancelledListener(OrderCancelledListener listener) { mOrderCancelledListener = listener; }

    /**
     * Rebinds every field and listener each time, because holders are recycled between orders. A
     * view left unset here would keep the previous order's state.
     */
    public void bindOrderViewHolder(final OrderHistoryViewHolder holder, final CursusOrder order) {
        holder.storeName.setText(order.getStoreName());
        holder.airport.setText(order.getAirportIdent());
        holder.terminalName.setText(order.getTerminalName());
        holder.orderIds.setText(mContext.getString(R.string.order_history_order_id_format, order.getOrderID()));
        holder.orderDate.setText(order.getTransactionDateDisplay());
        holder.orderTime.setText(order.getTransactionTimeDisplay());

        // Lines built from the raw items read "quantity name   cost". For example, {quantity 2,
        // itemName "Latte", costDisplay "$7.00"} gives "2 Latte   $7.00", followed by the order's
        // own line items such as "Tax   $0.56".
        StringBuilder lines = new StringBuilder();
        JSONArray items = order.getOrderItems();
        // A missing items array adds no lines.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            lines.append(item.optInt("quantity")).append(' ').append(item.optString("itemName"))
                    .append("   ").append(item.optString("costDisplay")).append('\n');
        }
        for (CursusOrderLineItem line : order.getOrderLineItems()) {
            lines.append(line.getItemLabel()).append("   ").append(line.getAmountDisplay()).append('\n');
        }
        // The disclaimer is appended after the newline that ends the last line.
        if (isEUDatacenter(order)) lines.append(checkForEUDisclaimer(order));
        // trim drops the trailing newline of the last line.
        holder.orderLines.setText(lines.toString().trim());

        // The rejected banner shows only for Rejected orders.
        holder.rejectedOrderTitle.setVisibility(order.getOrderStatus() == CursusOrder.OrderStatus.Rejected ? View.VISIBLE : View.GONE);
        // The comment text and its separator show together, only when the store left a non-empty
        // comment.
        boolean hasComment = !StringHelpers.isNullOrEmpty(order.getStoreOrderComment());
        holder.orderComment.setText(order.getStoreOrderComment());
        holder.orderComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        holder.orderCommentSeparator.setVisibility(hasComment ? View.VISIBLE : View.GONE);

        // Rating is offered only for Complete orders.
        boolean complete = order.getOrderStatus() == CursusOrder.OrderStatus.Complete;
        holder.rateThisOrderLayout.setVisibility(complete ? View.VISIBLE : View.GONE);
        holder.rateThisOrderButton.setVisibility(complete ? View.VISIBLE : View.GONE);
        holder.rateThisOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the order's current rating.
                openRatingDialog(order.getStoreOrderRatingFloat(), order);
            }
        });
        // The tail buttons are always hidden here; a subclass may show them after this call.
        holder.tailButtons.setVisibility(View.GONE);
        // The cancel bar shows only for Pending orders, but its listener is set for every order.
        holder.tailButtonsSnackbar.setVisibility(order.getOrderStatus() == CursusOrder.OrderStatus.Pending ? View.VISIBLE : View.GONE);
        holder.cancelOrderSnackbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays right after rows
                // above are inserted or removed.
                handleCancelHeldOrder(order.getOrderID(), holder.getAdapterPosition());
            }
        });
    }

    /**
     * A plain message with an OK button that only dismisses it.
     */
    public void alertMessage(String message) {
        new AlertDialog.Builder(mContext).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Asks for a star rating and sends it with the store's waypoint. */
    public void openRatingDialog(float rating, final CursusOrder order) {
        // The bar is built in code: five stars in whole steps.
        final RatingBar bar = new RatingBar(mContext);
        bar.setNumStars(5);
        bar.setStepSize(1);
        bar.setRating(rating);
        // The rating is sent as a whole number, so 3.0 becomes "3". The reply is ignored. mContext
        // must be a FragmentActivity, or the cast throws when OK is tapped.
        new AlertDialog.Builder(mContext).setView(bar)
                .setPositiveButton(android.R.string.ok, (d, w) -> new OrderTippingProvider().saveOrderStarRating(
                        (FragmentActivity) mContext, Grab.getLoginManager().getUserEmail(mContext), order.getOrderID(),
                        order.getStoreWaypointID(), String.valueOf((int) bar.getRating()), "",
                        response -> { }))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Opens the host's map on the order's store. */
    public void handleMapActivityLaunch(CursusOrder order) {
        // When the map manager returns null, nothing is opened.
        Intent intent = Grab.getMapManager().getMapsActivity(order.getAirportIdent(), order.getStorePoiID(), mContext);
        if (intent != null) mContext.startActivity(intent);
    }

    public void handleGrabSupport() {
        alertMessage(mContext.getString(R.string.grab_support_message));
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. Any id missing from the
     * inflated layout leaves its field null.
     */
    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout orderSummaryMain;
        public LinearLayout orderSummaryMainCard;
        public TextView rejectedOrderTitle;
        public LinearLayout storeDetailsView;
        public TextView storeName;
        public TextView airport;
        public TextView terminalName;
        public TextView orderIds;
        public TextView orderDate;
        public TextView orderTime;
        public TextView orderLines;
        public View orderCommentSeparator;
        public TextView orderComment;
        public View rateThisOrderLayout;
        public TextView rateThisOrderButton;
        public View tailButtons;
        public TextView buyAgain;
        public View buyAgainDivider;
        public View tailButtonsSnackbar;
        public TextView cancelOrderSnackbar;

        public OrderHistoryViewHolder(View itemView, Context context) {
            super(itemView);
            orderSummaryMain = itemView.findViewById(R.id.order_history_main);
            orderSummaryMainCard = itemView.findViewById(R.id.order_history_main_card);
            rejectedOrderTitle = itemView.findViewById(R.id.order_history_rejected_title);
            storeDetailsView = itemView.findViewById(R.id.order_history_store_details);
            storeName = itemView.findViewById(R.id.order_history_store_name);
            airport = itemView.findViewById(R.id.order_history_airport);
            terminalName = itemView.findViewById(R.id.order_history_terminal);
            orderIds = itemView.findViewById(R.id.order_history_order_ids);
            orderDate = itemView.findViewById(R.id.order_history_date);
            orderTime = itemView.findViewById(R.id.order_history_time);
            orderLines = itemView.findViewById(R.id.order_history_lines);
            orderCommentSeparator = itemView.findViewById(R.id.order_history_comment_separator);
            orderComment = itemView.findViewById(R.id.order_history_comment);
            rateThisOrderLayout = itemView.findViewById(R.id.order_history_rate_layout);
            rateThisOrderButton = itemView.findViewById(R.id.order_history_rate_button);
            tailButtons = itemView.findViewById(R.id.order_history_tail_buttons);
            buyAgain = itemView.findViewById(R.id.order_history_buy_again);
            buyAgainDivider = itemView.findViewById(R.id.order_history_buy_again_divider);
            tailButtonsSnackbar = itemView.findViewById(R.id.order_history_tail_buttons_snackbar);
            cancelOrderSnackbar = itemView.findViewById(R.id.order_history_cancel_order);
        }
    }
}
