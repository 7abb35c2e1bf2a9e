/*
 * Shows a list of orders in a RecyclerView, with one order row per order and, unless all orders
 * are shown, one trailing "show more" row. getOrderHistory builds the row list in the constructor
 * and in refreshContent. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder
 * all read that list by position. The airport map, keyed by the uppercased airport identifier,
 * supplies the EU disclaimer and EU datacenter answers for each order. Cancelling a held order
 * goes through OrderProvider, and only on success is the row removed from the list and from the
 * view.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.CursusLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersHistoryAdapter extends OrderHistoryBaseAdapter {
    public static final String TAG = "OrdersHistoryAdapter";

    /**
     * Row kinds stored in each HistoryItem and returned by getItemViewType; onCreateViewHolder
     * treats any type other than TYPE_ORDER as the show-more row.
     */
    public static final int TYPE_MORE_ORDERS = 0;
    public static final int TYPE_ORDER = 1;

    /**
     * RecyclerView positions index straight into this list, so item count, view types and binding
     * all depend on it staying in step with what the view was told.
     */
    public List<OrderHistoryBaseAdapter.HistoryItem> orderHistory;
    /**
     * May be null, which both EU lookups treat the same as having no entry for the airport.
     */
    public Map<String, GrabOrderAirportInfo> airportInfos;

    public OrdersHistoryAdapter(Context context, List<CursusOrder> orderHistoryList, Map<String, GrabOrderAirportInfo> airportInfos, boolean isFullScreen, boolean showAllOrders) {
        super(context, isFullScreen);
        this.orderHistory = getOrderHistory(orderHistoryList, showAllOrders);
        this.airportInfos = airportInfos;
    }

    /**
     * The listener field is read at click time, so a listener set after binding still receives the
     * click, and it is always called with false.
     */
    private void bindShowMoreViewHolder(final OrderHistoryShowMoreViewHolder holder, int position) {
        //If user clicked "show more" button
        holder.showMoreOrdersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mShowMoreOrdersListener != null) {
                    mShowMoreOrdersListener.showMoreOrders(false);
                }
            }
        });
    }

    @Override
    public String checkForEUDisclaimer(CursusOrder order) {
        String euVATDisclaimer = "";
        // A null or empty identifier, a null map or an unknown airport leaves the result as the
        // empty string; uppercasing makes "lhr" and "LHR" find the same entry.
        if ((!StringHelpers.isNullOrEmpty(order.getAirportIdent()) && (airportInfos != null && airportInfos.containsKey(order.getAirportIdent().toUpperCase())))) {
            //check to see if there is an EU vat disclaimer getting displayed.
            GrabOrderAirportInfo airportInfo = airportInfos.get(order.getAirportIdent().toUpperCase());
            euVATDisclaimer = airportInfo.euVATDisclaimer;
        }
        return euVATDisclaimer;
    }

    @Override
    public int getItemCount() {
        return orderHistory.size();
    }

    @Override
    public int getItemViewType(int position) {
        return orderHistory.get(position).getType();
    }

    @Override
    public boolean isEUDatacenter(CursusOrder order) {
        // Uses the same guard as checkForEUDisclaimer, so any missing identifier, map or entry
        // gives false.
        if ((!StringHelpers.isNullOrEmpty(order.getAirportIdent())) && (airportInfos != null && airportInfos.containsKey(order.getAirportIdent().toUpperCase()))) {
            //check to see if datacenter is EU
            GrabOrderAirportInfo airportInfo = airportInfos.get(order.getAirportIdent().toUpperCase());
            return airportInfo.euDataCenter;
        } else {
            return false;
        }
    }

    /**
     * Example: three orders with showAllOrders false give four items, three TYPE_ORDER then one
     * TYPE_MORE_ORDERS; with true, three items. An empty list with false gives only the show-more
     * row.
     */
    public List<OrderHistoryBaseAdapter.HistoryItem> getOrderHistory (List<CursusOrder> orderHistoryAll, boolean showAllOrders) {
        ArrayList<OrderHistoryBaseAdapter.HistoryItem> items = new  ArrayList<>();

        for(CursusOrder order : orderHistoryAll) {
            items.add(new OrderHistoryBaseAdapter.HistoryItem(order, TYPE_ORDER));
        }

        //Unless all orders are shown, show the user the "show more orders" button
        if(!showAllOrders) {
            // The show-more row carries a null order, which is safe only because onBindViewHolder
            // fetches the order just for TYPE_ORDER rows.
            items.add(new OrderHistoryBaseAdapter.HistoryItem(null, TYPE_MORE_ORDERS));
        }

        return items;
    }

    @Override
    public void handleCancelHeldOrder(String orderId, final int itemPosition) {

        // Any logging exception is swallowed, so the cancel request below is sent either way.
        try {
            CursusLog logger = new CursusLog();
            logger.logCustomerAction((FragmentActivity)mContext, "49", "");
        } catch (Exception e) {

        }

        OrderProvider orderProvider = new OrderProvider();
        // The reply arrives later in the callback, and itemPosition is the row index captured when
        // the cancel was requested.
        orderProvider.cancelHoldOrder(Grab.getInstance().getCurrentActivity(), Grab.getLoginManager().getUserEmail(mContext), orderId, true,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> response) {
                        if(response.Error == null) {
                            try {
                                // A body starting with an "exception" key counts as a refusal: the
                                // server's message is shown and the row is kept.
                                if(response.ResponseString.startsWith("{\"exception")) {
                                    String exceptionMsg = response.ResponseObject.getString("exception");
                                    alertMessage(exceptionMsg);
                                }
                                else {
                                    // Removing from the list before notifyItemRemoved keeps
                                    // getItemCount matching the view, and the listener runs only
                                    // after both.
                                    orderHistory.remove(itemPosition);
                                    notifyItemRemoved(itemPosition);
                                    if(getOrderCancelledListener() != null) {
                                        getOrderCancelledListener().orderCancelled(itemPosition);
                                    }
                                }
                            } catch (JSONException e) {
                                // If the exception text can't be read from the JSON, the generic
                                // cancel-failure message is shown instead.
                                alertMessage(mContext.getString(R.string.failed_to_cancel_order));
                            }
                        }
                        else {
                            alertMessage(mContext.getString(R.string.failed_to_cancel_order));
                        }

                    }
                });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which RecyclerView took from getItemViewType
        // for this position.
        if(holder.getItemViewType() == TYPE_ORDER) {
            CursusOrder order = orderHistory.get(position).getOrder();
            bindOrderViewHolder((OrderHistoryViewHolder) holder, order);
        }
        else if(holder.getItemViewType() == TYPE_MORE_ORDERS) {
            bindShowMoreViewHolder((OrderHistoryShowMoreViewHolder) holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // Every type other than TYPE_ORDER inflates the show-more layout.
        if(viewType == TYPE_ORDER) {
            View v = mInflater.inflate(R.layout.order_history_v3, parent, false);
            vh = new OrderHistoryViewHolder(v, mContext);
        }
        else {
            View v = mInflater.inflate(R.layout.order_history_more_orders, parent, false);
            vh = new OrderHistoryShowMoreViewHolder(v);
        }
        return vh;
    }

    /**
     * The second argument is forwarded as getOrderHistory's showAllOrders flag, so true leaves out
     * the show-more row; nothing is notified here, so the view shows the new rows only after a
     * separate notify.
     */
    public void refreshContent(List<CursusOrder> orderHistoryList, boolean isFullScreen) {
        orderHistory = getOrderHistory(orderHistoryList, isFullScreen);
    }

    /**
     * Holds the show-more button that bindShowMoreViewHolder wires to the listener.
     */
    public class OrderHistoryShowMoreViewHolder extends  RecyclerView.ViewHolder {
        public Button showMoreOrdersBtn;
        public OrderHistoryShowMoreViewHolder(View itemView) {
            super(itemView);
            showMoreOrdersBtn = itemView.findViewById(R.id.order_history_show_more_button);
        }
    }
}
