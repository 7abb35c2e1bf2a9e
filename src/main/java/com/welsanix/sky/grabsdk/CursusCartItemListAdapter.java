/*
 * Shows a shopping cart in a RecyclerView as one flat list: a store header, one row per order
 * item, an optional delivery-or-pickup chooser, one row per cost-breakdown entry and a total
 * footer. updateItemsFromCart turns a GrabCart into the model fields. The position helpers map
 * each adapter position onto those fields, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder agree on the layout. Choosing delivery or pickup writes the choice into the
 * shared cart from GrabCartHelper and asks the RecalculateCartCostListener to recompute costs.
 * Tapping an order item rebuilds its inventory JSON from the stored store data with the cart's
 * choices marked selected, saves it to shared preferences and starts StoreShoppingActivity in edit
 * mode.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.cart.CursusCostItemModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CursusCartItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; each id
     * maps to one ViewHolder class.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TOTAL  = 1;
    public static final int TYPE_ITEM   = 2;
    public static final int TYPE_COST_ITEM = 3;

    public static final int TYPE_DELIVERY_SELECT = 4;

    /**
     * These start as empty lists so getItemCount and the position helpers work before any cart is
     * loaded; updateItemsFromCart replaces them.
     */
    public List<CursusCartItemModel> _OrderItems = Collections.emptyList();
    public CursusCartDeliverySelectModel _DeliverySelectModel = null;
    public List<CursusCostItemModel> _CostItems = Collections.emptyList();
    public CursusCartHeaderModel _HeaderModel = null;
    public CursusCartFooterModel _FooterModel = null;
    /**
     * Decides whether the delivery-select row exists at all, which shifts every cost row and the
     * footer by one position; the constructor overwrites this default through updateItemsFromCart.
     */
    public boolean _ShowDeliveryOptions = true;
    public View.OnClickListener _listener;
    /**
     * Called by the constructor and whenever the user switches between delivery and pickup; the
     * cart it receives is the one whose cost should be recomputed.
     */
    public RecalculateCartCostListener _recalculateCartCostListener;

    public interface RecalculateCartCostListener {
        void recalculateCartCost(GrabCart cart);
    }

    /**
     * Loads the models before the first cost recalculation so the adapter already reflects the
     * cart when the listener runs. The recalculate listener is invoked directly here, so it must
     * not be null, unlike in the delivery callback, which checks for null.
     */
    public CursusCartItemListAdapter(GrabCart cart, View.OnClickListener listener, RecalculateCartCostListener recalculateCartCostListener) {
        this._recalculateCartCostListener = recalculateCartCostListener;
        this._listener = listener;

        this.updateItemsFromCart(cart);

        this._recalculateCartCostListener.recalculateCartCost(cart);
    }

    /**
     * Order items start right after the header at position 0, so position 1 is item index 0.
     */
    private int getAdjustedItemPosition(int realPosition) {
        return realPosition - 1;
    }

    /**
     * Cost rows follow the header, all order items and, when shown, the delivery row. With 2 order
     * items and delivery shown, position 4 gives 4 - 2 - 2 = 0, the first cost item; without
     * delivery, position 3 gives 3 - 2 - 1 = 0.
     */
    private int getAdjustedCostItemPosition(int realPosition) {
        return realPosition - this._OrderItems.size() - (this._ShowDeliveryOptions ? 2 : 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * The delivery row sits directly after the last order item; with 2 order items it is position
     * 3.
     */
    private boolean isPositionDeliverySelect(int position) {
        return this._ShowDeliveryOptions && position == (this._OrderItems.size() + 1);
    }

    /**
     * Inclusive range of cost rows. With 2 order items, 3 cost items and delivery shown the range
     * is 4 to 6; with no cost items the upper bound falls below the lower one and no position
     * matches.
     */
    private boolean isPositionCostItem(int position) {
        return position >= (this._OrderItems.size() + (this._ShowDeliveryOptions ? 2 : 1))
                && (position <= (this._OrderItems.size() + (this._ShowDeliveryOptions ? 1 : 0) + this._CostItems.size()));
    }

    /**
     * The footer is the last row: with 2 order items, 3 cost items and delivery shown it is
     * position 7, one less than getItemCount.
     */
    private boolean isPositionFooter(int position) {
        return position == this._OrderItems.size()
                + this._CostItems.size()
                + (this._ShowDeliveryOptions ? 2 : 1);
    }

    @Override
    public int getItemCount() {
        // Header and footer are counted in every case, plus the delivery row when shown, so an
        // empty cart without delivery still has 2 rows.
        return this._OrderItems.size()
                + this._CostItems.size()
                + (_ShowDeliveryOptions ? 3 : 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not matched by the header, footer, delivery or cost checks is treated as an
        // order item, which covers positions 1 through the number of order items.
        if(isPositionHeader(position)) {
            return TYPE_HEADER;
        } else if(isPositionFooter(position)) {
            return TYPE_TOTAL;
        } else if(isPositionDeliverySelect(position)) {
            return TYPE_DELIVERY_SELECT;
        } else if(isPositionCostItem(position)) {
            return TYPE_COST_ITEM;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class created by onCreateViewHolder rather than on the
        // view type, and each branch reads the model field that matches its row.
        if(holder instanceof CartHeaderVH) {
            CartHeaderVH headerVH = (CartHeaderVH)holder;

            headerVH.txtAirportIdent.setText(this._HeaderModel.getAirport());
            headerVH.txtNearGate.setText(this._HeaderModel.getnearGate());
            headerVH.txtPrepTime.setText(this._HeaderModel.getPrepareTime());
            headerVH.txtStoreName.setText(this._HeaderModel.getStoreName());
        } else if(holder instanceof CartCostItemVH) {
            CartCostItemVH costItemVH = (CartCostItemVH)holder;
            int adjustedPosition = getAdjustedCostItemPosition(position);

            CursusCostItemModel model =  this._CostItems.get(adjustedPosition);

            costItemVH.txtTitle.setText(model.getCostTitle());
            costItemVH.txtAmount.setText(model.getCostAmount());

            // Only the first cost row gets the extra top margin, separating the cost block from
            // the rows above it.
            if(adjustedPosition == 0) {
                // Set top margin
                ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cart_totals_top_margin);
            }

            // Discount entries show both title and amount in the red color.
            if(model.isDiscount()) {
                // Change title/amount color to red
                int discountColor = ContextCompat.getColor(costItemVH.itemView.getContext(), R.color.cursus_red);
                costItemVH.txtTitle.setTextColor(discountColor);
                costItemVH.txtAmount.setTextColor(discountColor);
            }
        } else if(holder instanceof CartFooterVH) {
            CartFooterVH footerVH = (CartFooterVH)holder;

            JSONObject cursusObject = null;
            try {
                // The stored JSON read under the name cursus supplies the current airport and the
                // disclaimer text; any read or parse failure is swallowed and leaves cursusObject
                // null, which just hides the disclaimer.
                String cursusString = CursusData.readFromFile(holder.itemView.getContext(),"cursus");

                cursusObject = new JSONObject(cursusString);
            } catch(Exception ex) { }

            // EU VAT Disclaimer
            String euVATDisclaimer = "";
            if(cursusObject != null) {
                JSONObject airport = cursusObject.optJSONObject("currentAirport");
                // The disclaimer is used only when a currentAirport object exists and its
                // grabDataCenter is not US, compared without case; a missing grabDataCenter counts
                // as not US.
                if(airport != null && !airport.optString("grabDataCenter", "").equalsIgnoreCase("US")) {
                    euVATDisclaimer = cursusObject.optString("euVATDisclaimer", "");
                }
            }

            // With no cost rows the footer follows the items or delivery row directly, so it takes
            // the top margin that the first cost row would otherwise carry.
            if(this._CostItems.size() == 0) {
                // Set top margin
                ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cart_totals_top_margin);
            }

            // Visibility is set in both branches so a reused footer holder does not keep a
            // disclaimer from an earlier bind.
            if(!(StringHelpers.isNullOrEmpty(euVATDisclaimer))) {
                footerVH.txtEU_VATDisclaimer.setText(euVATDisclaimer);
                footerVH.txtEU_VATDisclaimer.setVisibility(View.VISIBLE);
            } else {
                footerVH.txtEU_VATDisclaimer.setVisibility(View.GONE);
            }

            footerVH.txtTotalValue.setText(this._FooterModel.getTotal());
        } else if(holder instanceof CartDeliverySelectVH) {

            CartDeliverySelectVH vh = (CartDeliverySelectVH)holder;

            vh.txtDeliveryFee.setText(this._DeliverySelectModel.DeliveryFee);
            vh.txtDeliveryEstimateTime.setText(this._DeliverySelectModel.DeliveryEstimateTime);
            vh.txtPickupEstimateTime.setText(this._DeliverySelectModel.PickupEstimateTime);
            vh.txtPickupLocation.setText(this._DeliverySelectModel.PickupLocation);

            // The exception message text itself is not bound; only whether it is present decides
            // if the error view shows.
            if(!StringHelpers.isNullOrEmpty(this._DeliverySelectModel.DeliveryExceptionMsg)) {
                vh.txtDeliveryException.setVisibility(View.VISIBLE);
            } else {
                vh.txtDeliveryException.setVisibility(View.GONE);
            }
        } else if(holder instanceof CartItemVH) {
            CartItemVH vh = (CartItemVH)holder;

            // Maps the adapter position back to the order item index by skipping the header.
            CursusCartItemModel itemModel = this._OrderItems.get(getAdjustedItemPosition(position));

            // Builds the title as quantity, space, title, then the subtitle in parentheses:
            // quantity 2, title Latte and subtitle Large give 2 Latte (Large). The space is
            // inserted first and the number in front of it; a quantity of zero or less leaves the
            // title unprefixed.
            StringBuilder sbTitle = new StringBuilder(itemModel.getItemTitle());
            if(itemModel.getItemQuantity() > 0) {
                sbTitle.insert(0, " "); sbTitle.insert(0, itemModel.getItemQuantity());
            }
            if(!StringHelpers.isNullOrEmpty(itemModel.getItemSubTitle())) {
                sbTitle.append(" (" + itemModel.getItemSubTitle() + ")");
            }
            vh.txtTitle.setText(sbTitle.toString());
            vh.txtPrice.setText(itemModel.getItemPrice());
            // The first compound drawable of the instructions view is tinted after mutate, so the
            // tint stays on this view's drawable instead of spreading to others loaded from the
            // same resource. Its row spec puts the instructions one row below the last option:
            // with 2 options in rows 1 and 2, the instructions go to row 3.
            vh.txtSpecialInstructions.setText(itemModel.getItemInstructions());

            // Grey out Special Instructions icon
            vh.txtSpecialInstructions.getCompoundDrawables()[0].mutate().setColorFilter(holder.itemView.getResources().getColor(R.color.grab_text_dark_gray), PorterDuff.Mode.SRC_IN);

            // Set LayoutParams.rowSpec of the Special Instructions
            ((GridLayout.LayoutParams)vh.txtSpecialInstructions.getLayoutParams()).rowSpec = GridLayout.spec(itemModel.getItemOptionsList().size() + 1);
            if(StringHelpers.isNullOrEmpty(itemModel.getItemInstructions())) {
                vh.txtSpecialInstructions.setVisibility(View.GONE);
            } else {
                vh.txtSpecialInstructions.setVisibility(View.VISIBLE);
            }

            // Remove any existing options
            while(vh.itemGrid.getChildCount() > 3) {
                // A reused holder still carries the option views added by an earlier bind; the
                // first three grid children come from the inflated layout and are kept, and
                // everything after them is removed before the options are added again.
                vh.itemGrid.removeViewAt(3);
            }

            // Add all options
            for(int i = 0; i < itemModel.getItemOptionsList().size(); i++) {
                // Inflating with the grid as root and attachToRoot true adds the option views to
                // the grid and returns the grid itself, so the just-added header and value are its
                // last two children.
                ViewGroup itemOptionRow = (ViewGroup)LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.cart_item_option, vh.itemGrid, true);
                TextView txtOptionHeader = (TextView)itemOptionRow.getChildAt(itemOptionRow.getChildCount() - 2);
                TextView txtOptionValue = (TextView)itemOptionRow.getChildAt(itemOptionRow.getChildCount() - 1);

                // Option index 0 lands in grid row 1, index 1 in row 2 and so on, matching the row
                // given to the special instructions above.
                txtOptionHeader.setText(itemModel.getItemOptionsList().get(i).getItemOptionHeader());
                txtOptionValue.setText(itemModel.getItemOptionsList().get(i).getItemOptionValue());

                // Place the Option Header/Value in the row below the main item row
                ((GridLayout.LayoutParams)txtOptionHeader.getLayoutParams()).rowSpec = GridLayout.spec(i + 1);
                ((GridLayout.LayoutParams)txtOptionValue.getLayoutParams()).rowSpec = GridLayout.spec(i + 1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type produces its own holder class, which onBindViewHolder later detects with
        // instanceof.
        switch(viewType) {
            case TYPE_HEADER:
                // Inflate the header view and forward it to the viewholder
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_header_item, parent, false);
                StyledTextView btnAddMore = headerView.findViewById(R.id.cart_header_add_more);

                // A highlighted text color of 0 is treated as unset, and the add-more button then
                // keeps the look from its layout.
                if(Grab.getGrabStyles().getGrabHighlightedTextColor() != 0){

                    Drawable outline = Utils.getButtonBackgroundWithStates(
                            parent.getContext().getResources().getColor(R.color.cursus_white),
                            Grab.getGrabStyles().getGrabHighlightedTextColor(),
                            parent.getContext().getResources().getColor(R.color.background_gray_light),
                            Grab.getGrabStyles().getGrabHighlightedTextColor(),(int)Utils.convertDpToPixel(parent.getContext(), 3), (int)Utils.convertDpToPixel(parent.getContext(), 1));

                    btnAddMore.setBackground(outline);

                    btnAddMore.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                }

                // The add-more button reports to the click listener passed to the constructor.
                btnAddMore.setOnClickListener(_listener);
                return new CartHeaderVH(headerView);

            case TYPE_COST_ITEM:
                View costItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_cost_item, parent, false);
                return new CartCostItemVH(costItemView);

            case TYPE_DELIVERY_SELECT:
                View deliveryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_delivery_select, parent, false);

                CartDeliverySelectVH deliveryVH = new CartDeliverySelectVH(deliveryView, parent.getContext());
                // Switching option writes the choice into the shared cart from GrabCartHelper, not
                // into this adapter's models, and leaves recalculation to the listener.
                deliveryVH.setDeliveryOptionChangedListener(new DeliveryOptionChangedListener() {
                    @Override
                    public void deliveryOptionChanged(boolean selected) {
                        if (_recalculateCartCostListener != null) {
                            GrabCart currentCart = GrabCartHelper.getShoppingCart();
                            currentCart.setDeliverySelected(selected);

                            _recalculateCartCostListener.recalculateCartCost(currentCart);
                        }
                    }
                });
                // Restores the cart's current choice on the new holder. The listener is attached
                // first, so this call also reports the choice and triggers a cost recalculation
                // each time a delivery holder is created.
                deliveryVH.handleRadioOnClick(GrabCartHelper.getShoppingCart().isDeliverySelected());

                return deliveryVH;

            case TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_with_options, parent, false);

                CartItemVH holder = new CartItemVH(itemView);

                // Opening an item for edit replaces the cart screen: the current activity finishes
                // right after StoreShoppingActivity is started.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at creation,
                        // since a reused holder may be bound to a different item by then.
                        int adapterPosition = holder.getAdapterPosition();

                        JSONObject inventoryItem = buildInventoryItemToEdit(_OrderItems.get(getAdjustedItemPosition(adapterPosition)));

                        // The item JSON is saved under currentItemKey with apply, which updates
                        // the in-memory preferences at once and writes to disk in the background,
                        // and EDIT_ITEM_POSITION carries the order item index rather than the
                        // adapter position.
                        Activity activity = Grab.getInstance().getCurrentActivity();
                        SharedPreferences sharedPreferences = activity.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(SharedPreferencesKeys.currentItemKey, inventoryItem.toString());
                        editor.apply();

                        Intent intent = new Intent(Grab.getInstance().getCurrentActivity(), StoreShoppingActivity.class);
                        intent.putExtra("IS_EDIT_ITEM", true);
                        intent.putExtra("EDIT_ITEM_POSITION",getAdjustedItemPosition(adapterPosition));

                        // CLEAR_TOP closes activities above an existing StoreShoppingActivity in
                        // the task instead of stacking a new copy on top; NEW_TASK allows starting
                        // it from the activity reference held by Grab.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Grab.getInstance().getCurrentActivity().startActivity(intent);
                        Grab.getInstance().getCurrentActivity().finish();
                    }
                });

                return holder;

            case TYPE_TOTAL:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_footer_item, parent, false);

                CartFooterVH footerVH = new CartFooterVH(footerView);

                // Same zero-as-unset rule as the header: a custom highlight color recolors both
                // the total label and the total value.
                if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
                    footerVH.txtTotalHeader.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                    footerVH.txtTotalValue.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                }

                return footerVH;
        }

        // Reached only for a view type outside the five constants, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Finds the store inventory entry for a cart item and marks it with the cart item's quantity,
     * notes, sub and option selections. The objects are freshly parsed from shared preferences and
     * changed in memory only; the stored store JSON is not rewritten here.
     */
    private JSONObject buildInventoryItemToEdit(CursusCartItemModel cartItemModel) {
        Activity currentActivity = Grab.getInstance().getCurrentActivity();
        SharedPreferences sharedPreferences = currentActivity.getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);

        try {
            new Gson();
            // Missing or malformed store JSON, or any required key or array absent further down,
            // ends in the JSONException branch and an empty object.
            JSONObject currentStoreObject = new JSONObject(sharedPreferences.getString(SharedPreferencesKeys.currentStoreKey, ""));

            JSONArray inventoryItemMains = currentStoreObject.getJSONArray("inventoryItemMains");

            // Search for Cart Item Inventory Main Item; otherwise returns the last item checked, or an empty object
            JSONObject inventoryMainItem = new JSONObject();
            for(int i = 0; i < inventoryItemMains.length(); i++) {

                inventoryMainItem = inventoryItemMains.getJSONObject(i);

                // Item IDs are compared without case, and the search ends at the first match.
                if(inventoryMainItem.getString("inventoryItemID").equalsIgnoreCase(cartItemModel.getItemID())) {
                    // Update quantity and specialNotes from cart item model
                    inventoryMainItem.put("quantity", cartItemModel.getItemQuantity());
                    inventoryMainItem.put("specialNotes", cartItemModel.getItemInstructions());

                    // Update selected item sub from cart item model
                    int subsLength = inventoryMainItem.getJSONArray("inventoryItemSubs").length();
                    // Only the first sub whose inventoryItemSubID matches the cart item's sub ID
                    // is marked selected; selected flags already present are left as they are.
                    if(subsLength > 0) {
                        for (int j = 0; j < subsLength; j++) {
                            if (inventoryMainItem.getJSONArray("inventoryItemSubs").getJSONObject(j).getString("inventoryItemSubID").equalsIgnoreCase(cartItemModel.getItemSubID())) {
                                inventoryMainItem.getJSONArray("inventoryItemSubs").getJSONObject(j).put("selected", true);
                                break;
                            }
                        }
                    }

                    // Update choices selected from cart item model
                    int optionsLength = inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices").length();
                    // Every choice in every group is compared with every cart option, and a choice
                    // is marked selected only when both its choiceID and choiceOrder match the
                    // option's ID and order, compared without case. Matching does not stop at the
                    // first hit, so one cart option can mark choices in several groups.
                    if(optionsLength > 0) {

                        for(int j = 0; j < optionsLength; j++) {

                            // A group with an empty inventoryChoices array is skipped; a group
                            // without that array throws, and the whole method then returns an
                            // empty object.
                            int groupItemCount = inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices").getJSONObject(j).getJSONArray("inventoryChoices").length();

                            if(groupItemCount > 0) {

                                for(int k = 0; k < groupItemCount; k++) {

                                    for(int l = 0; l < cartItemModel.getItemOptionsList().size(); l++) {
                                        CursusCartItemOptionsModel optionItem = cartItemModel.getItemOptionsList().get(l);

                                        if (inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices").getJSONObject(j).getJSONArray("inventoryChoices").getJSONObject(k).getString("choiceID").equalsIgnoreCase(optionItem.getItemOptionID())
                                                && inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices").getJSONObject(j).getJSONArray("inventoryChoices").getJSONObject(k).getString("choiceOrder").equalsIgnoreCase(optionItem.getItemOptionOrder())) {
                                            inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices").getJSONObject(j).getJSONArray("inventoryChoices").getJSONObject(k).put("selected", true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Update options selected from cart item model
                    optionsLength = inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options").length();
                    // Plain options follow the same rule as choices, keyed on optionID and
                    // optionOrder inside each inventoryOptions array.
                    if(optionsLength > 0) {

                        for(int j = 0; j < optionsLength; j++) {

                            int groupItemCount = inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options").getJSONObject(j).getJSONArray("inventoryOptions").length();

                            if(groupItemCount > 0) {

                                for(int k = 0; k < groupItemCount; k++) {

                                    for(int l = 0; l < cartItemModel.getItemOptionsList().size(); l++) {
                                        CursusCartItemOptionsModel optionItem = cartItemModel.getItemOptionsList().get(l);

                                        if (inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options").getJSONObject(j).getJSONArray("inventoryOptions").getJSONObject(k).getString("optionID").equalsIgnoreCase(optionItem.getItemOptionID())
                                                && inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options").getJSONObject(j).getJSONArray("inventoryOptions").getJSONObject(k).getString("optionOrder").equalsIgnoreCase(optionItem.getItemOptionOrder())) {
                                            inventoryMainItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options").getJSONObject(j).getJSONArray("inventoryOptions").getJSONObject(k).put("selected", true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Stops the search so the returned object is the matched item with its
                    // selections applied.
                    break;
                }
            }

            return inventoryMainItem;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Rebuilds every model field from the cart. It does not notify the RecyclerView, so a caller
     * updating a live adapter must do that itself for the rows to match the new counts.
     */
    public void updateItemsFromCart(GrabCart cart) {
        // Header and footer models are requested even for a null cart, because the header and
        // footer rows exist in every case and are bound from these fields.
        this._HeaderModel = CursusCartHeaderModel.getInstance(cart);
        this._FooterModel = CursusCartFooterModel.getInstance(cart);

        if(cart != null) {
            this._DeliverySelectModel = CursusCartDeliverySelectModel.getInstance(cart);
            this._ShowDeliveryOptions = cart.hasDelivery();
            this._OrderItems = CursusCartItemModel.getInstance(cart.getOrderItems());
            this._CostItems = CursusCostItemModel.getInstance(cart.getOrderCost().getCostBreakdown());
            this._ShowDeliveryOptions = cart.hasDelivery();
        } else {
            // Without a cart only the header and footer remain: both lists are empty and the
            // delivery row is hidden, so getItemCount returns 2.
            this._OrderItems = new ArrayList<>();
            this._CostItems = new ArrayList<>();
            this._DeliverySelectModel = null;
            this._ShowDeliveryOptions = false;
        }
    }

    /**
     * Holds the four header text views; the add-more button is wired in onCreateViewHolder, not
     * here.
     */
    public class CartHeaderVH extends RecyclerView.ViewHolder {
        public TextView txtStoreName;
        public TextView txtAirportIdent;
        public TextView txtPrepTime;
        public TextView txtNearGate;

        public CartHeaderVH(View itemView) {
            super(itemView);

            txtStoreName = itemView.findViewById(R.id.cart_header_store_name);
            txtAirportIdent = itemView.findViewById(R.id.cart_header_airport);
            txtPrepTime = itemView.findViewById(R.id.cart_header_prepare_time);
            txtNearGate = itemView.findViewById(R.id.cart_header_near_gate);
        }
    }

    /**
     * Delivery-or-pickup chooser row. The two radio buttons and the two surrounding row views all
     * route into handleRadioOnClick, which notifies the listener and keeps the two options
     * mutually exclusive on screen.
     */
    public class CartDeliverySelectVH extends RecyclerView.ViewHolder {
        public TextView txtDeliveryFee;
        public TextView txtDeliveryEstimateTime;
        public TextView txtPickupLocation;
        public TextView txtPickupEstimateTime;

        public RadioButton radioDelivery;
        public RadioButton radioPickup;

        public View vwDeliveryButton;
        public View vwPickupButton;

        public TextView txtDeliveryMessage;
        public TextView txtDeliveryException;

        /**
         * Text colors given to the active and the inactive option by handleRadioOnClick.
         */
        public int colorSelected;
        public int colorUnselected;

        public DeliveryOptionChangedListener deliveryOptionChangedListener;

        public CartDeliverySelectVH(View itemView, Context context) {
            super(itemView);

            vwPickupButton = itemView.findViewById(R.id.cart_delivery_select_pickup_button);
            radioPickup = itemView.findViewById(R.id.cart_delivery_select_pickup_radio);
            txtPickupLocation = itemView.findViewById(R.id.cart_delivery_select_pickup_location);
            txtPickupEstimateTime = itemView.findViewById(R.id.cart_delivery_select_pickup_estimate);

            vwDeliveryButton = itemView.findViewById(R.id.cart_delivery_select_delivery_button);
            txtDeliveryMessage = itemView.findViewById(R.id.cart_delivery_select_delivery_message);
            txtDeliveryEstimateTime = itemView.findViewById(R.id.cart_delivery_select_delivery_estimate);
            txtDeliveryFee = itemView.findViewById(R.id.cart_delivery_select_delivery_fee);
            radioDelivery = itemView.findViewById(R.id.cart_delivery_select_delivery_radio);
            txtDeliveryException = itemView.findViewById(R.id.cart_delivery_location_error);

            // Radio Button color handler
            this.colorSelected = (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0) ? Grab.getGrabStyles().getMenuOptionSelectionColor() : context.getResources().getColor(R.color.primaryColor_green);
            // colorSelected above falls back to primaryColor_green when the style color is 0;
            // unselected text uses dark gray in every case.
            this.colorUnselected = context.getResources().getColor(R.color.grab_text_dark_gray);
            // A styled check-state drawable is used when the style provides one, otherwise the
            // bundled radio background; the pickup radio requests its own drawable the same way
            // below.
            Drawable drawableCheckState = Grab.getGrabStyles().getRadioButtonCheckStateDrawables(context);
            if(drawableCheckState == null) {
                drawableCheckState = context.getResources().getDrawable(R.drawable.radio_background);
            }
            this.radioDelivery.setButtonDrawable(drawableCheckState);
            this.radioDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleRadioOnClick(true);
                }
            });

            drawableCheckState = Grab.getGrabStyles().getRadioButtonCheckStateDrawables(context);
            if(drawableCheckState == null) {
                drawableCheckState = context.getResources().getDrawable(R.drawable.radio_background);
            }
            this.radioPickup.setButtonDrawable(drawableCheckState);
            this.radioPickup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleRadioOnClick(false);
                }
            });

            // Handle Delivery and Pickup button on clicks
            this.vwDeliveryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleRadioOnClick(true);
                }
            });

            this.vwPickupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleRadioOnClick(false);
                }
            });
        }

        /**
         * The listener runs before the views change and fires on every click, even when that
         * option was already chosen, so each tap triggers a cost recalculation. Checked and
         * selected are both set on each radio, and the three delivery texts and two pickup texts
         * swap colors together.
         */
        private void handleRadioOnClick(boolean radioDeliverySelected) {

            if(radioDeliverySelected) {
                // Handle Delivery
                if(this.deliveryOptionChangedListener != null) {
                    this.deliveryOptionChangedListener.deliveryOptionChanged(radioDeliverySelected);
                }

                // Delivery
                this.radioDelivery.setChecked(true);
                this.radioDelivery.setSelected(true);
                // Pickup
                this.radioPickup.setChecked(false);
                this.radioPickup.setSelected(false);

                // Text color updates
                this.txtPickupLocation.setTextColor(this.colorUnselected);
                this.txtPickupEstimateTime.setTextColor(this.colorUnselected);
                this.txtDeliveryMessage.setTextColor(this.colorSelected);
                this.txtDeliveryEstimateTime.setTextColor(this.colorSelected);
                this.txtDeliveryFee.setTextColor(this.colorSelected);
            } else {
                // Handle Pickup

                if(this.deliveryOptionChangedListener != null) {
                    this.deliveryOptionChangedListener.deliveryOptionChanged(radioDeliverySelected);
                }

                // Delivery
                this.radioDelivery.setChecked(false);
                this.radioDelivery.setSelected(false);
                // Pickup
                this.radioPickup.setChecked(true);
                this.radioPickup.setSelected(true);

                // Text color updates
                this.txtPickupLocation.setTextColor(this.colorSelected);
                this.txtPickupEstimateTime.setTextColor(this.colorSelected);
                this.txtDeliveryMessage.setTextColor(this.colorUnselected);
                this.txtDeliveryEstimateTime.setTextColor(this.colorUnselected);
                this.txtDeliveryFee.setTextColor(this.colorUnselected);
            }
        }

        public DeliveryOptionChangedListener getDeliveryOptionChangedListener() {
            return deliveryOptionChangedListener;
        }

        /**
         * Must be set before handleRadioOnClick runs for the initial state, or that first call
         * reports nothing; onCreateViewHolder sets it first.
         */
        public void setDeliveryOptionChangedListener(DeliveryOptionChangedListener deliveryOptionChangedListener) {
            this.deliveryOptionChangedListener = deliveryOptionChangedListener;
        }

    }

    /**
     * Footer row with the total and the optional VAT disclaimer; the total label and value are
     * recolored at creation when a highlight color is set.
     */
    public class CartFooterVH extends RecyclerView.ViewHolder {
        public TextView txtTotalHeader;
        public TextView txtTotalValue;
        public TextView txtEU_VATDisclaimer;

        public CartFooterVH(View itemView) {
            super(itemView);

            txtTotalHeader = itemView.findViewById(R.id.cart_footer_total_header);
            txtTotalValue = itemView.findViewById(R.id.cart_footer_total_value);
            txtEU_VATDisclaimer = itemView.findViewById(R.id.cart_footer_eu_vat_disclaimer);
        }
    }

    /**
     * Order item row: title, price and special instructions sit in a GridLayout whose extra
     * children, the option rows, are rebuilt on every bind.
     */
    public class CartItemVH extends RecyclerView.ViewHolder {
        public FrameLayout itemCardView;
        public GridLayout itemGrid;
        public TextView txtTitle;
        public TextView txtPrice;
        public TextView txtSpecialInstructions;

        public CartItemVH(View itemView) {
            super(itemView);

            itemCardView = itemView.findViewById(R.id.cart_item_card);
            itemGrid = itemView.findViewById(R.id.cart_item_grid);
            txtTitle = itemView.findViewById(R.id.cart_item_title);
            txtPrice = itemView.findViewById(R.id.cart_item_price);
            txtSpecialInstructions = itemView.findViewById(R.id.cart_item_special_instructions);
        }
    }

    /**
     * Cost breakdown row with a title and an amount; discount styling is applied in
     * onBindViewHolder.
     */
    public class CartCostItemVH extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView txtAmount;

        public CartCostItemVH(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.cart_cost_item_title);
            txtAmount = itemView.findViewById(R.id.cart_cost_item_amount);
        }
    }

    public interface ClickListener {
        void addMoreTapped();
    }

    /**
     * Callback from CartDeliverySelectVH: true means delivery was chosen, false means pickup.
     */
    public interface DeliveryOptionChangedListener {
        void deliveryOptionChanged(boolean deliverySelected);
    }
}
