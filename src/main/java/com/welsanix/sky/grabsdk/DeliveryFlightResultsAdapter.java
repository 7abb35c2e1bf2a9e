package com.welsanix.sky.grabsdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery flight search results adapter.
 * <p/>
 * This is a recycler view compatible adapter class. It is responsible to adapting the list of flight objects
 * from a flight search into views for the recycler view to keep track of.
 */
public class DeliveryFlightResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * HeaderViewHolder class.
     * <p/>
     * This is the view holder implementation for the header view type.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Delivery search type radio button group.
         */
        public RadioGroup deliverySearchTypeRadio;

        /**
         * Delivery search type location option.
         */
        public RadioButton deliverySearchTypeLocation;

        /**
         * Delivery search type flight option.
         */
        public RadioButton deliverySearchTypeFlight;

        /**
         * Fragment holder layout.
         */
        public FrameLayout fragmentHolder;

        /**
         * View holder on checked change listener.
         */
        public RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

        /**
         * ViewHolder constructor class for each results item.
         *
         * @param itemView Root view for each recycler view item.
         */
        public HeaderViewHolder(View itemView)
        {
            super(itemView);

            this.fragmentHolder = itemView.findViewById(R.id.delivery_select_fragment_holder);

            //noinspection ConstantConditions
            this.deliverySearchTypeRadio = itemView.findViewById(R.id.delivery_select_search_radio_group);
            // Any change of search type first wipes the chosen delivery location and reports it
            // cleared. The mode flag and refresh only change when a search type listener is set.
            this.onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    //So we always clear all delivery values set.
                    setDeliveryLocationInfo(null);
                    mOnFlightResultsFoundListener.onDeliveryLocationCleared();

                    if (checkedId == R.id.delivery_select_search_radio_flight)
                    {
                        if (mSearchTypeChangeListener != null)
                        {
                            mSearchTypeChangeListener.flightSearchSelected();
                            // Showing flight results makes position 1 the flight row header, with
                            // flight rows and the footer after it.
                            mShowFlightResults = true;
                            notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        if (mSearchTypeChangeListener != null)
                        {
                            mSearchTypeChangeListener.locationSearchSelected();
                            // With flight results hidden, position 1 becomes the footer, but only
                            // once a delivery location is set; otherwise only the header shows.
                            mShowFlightResults = false;
                            notifyDataSetChanged();
                        }
                    }
                }
            };
            this.deliverySearchTypeRadio.setOnCheckedChangeListener(this.onCheckedChangeListener);

            //noinspection ConstantConditions
            this.deliverySearchTypeLocation = itemView.findViewById(R.id.delivery_select_search_radio_location);
            //noinspection ConstantConditions
            this.deliverySearchTypeFlight = itemView.findViewById(R.id.delivery_select_search_radio_flight);

            //Set default radio button list item style and text color with highlighted selected state.
            int highlightedColor = R.color.primaryColor_green;
            int regularTextColor = R.color.grab_text_dark_gray;

            // A non-zero style color is already a color value and takes precedence. Zero means
            // unset, so the resource id above is resolved to a color instead.
            if (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0)
            {
                highlightedColor = Grab.getGrabStyles().getMenuOptionSelectionColor();
            }
            else
            {
                highlightedColor = itemView.getContext().getResources().getColor(highlightedColor);
            }

            // Both state list arguments must be color values, matching the style color passed
            // directly in the branch above, not resource ids.
            regularTextColor = itemView.getContext().getResources().getColor(regularTextColor);

            this.deliverySearchTypeLocation.setBackground(Grab.getGrabStyles().getBarButtonBackgroundStates(itemView.getContext(), true));
            this.deliverySearchTypeLocation.setTextColor(Grab.getGrabStyles().getRadioButtonTextColorWithStates(highlightedColor, regularTextColor));

            this.deliverySearchTypeFlight.setBackground(Grab.getGrabStyles().getBarButtonBackgroundStates(itemView.getContext(), false));
            this.deliverySearchTypeFlight.setTextColor(Grab.getGrabStyles().getRadioButtonTextColorWithStates(highlightedColor, regularTextColor));
        }

        /**
         * Check and uncheck radio button buttons without listener
         */
        public void checkWithoutListner(int buttonId)
        {
            // Detach the listener while checking, so that restoring a saved choice does not run
            // onCheckedChanged. That handler would clear the delivery location and fire the
            // cleared and search type callbacks.
            deliverySearchTypeRadio.setOnCheckedChangeListener(null);
            deliverySearchTypeRadio.check(buttonId);
            deliverySearchTypeRadio.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * FlightRowViewHolder class.
     * <p/>
     * This is the view holder implementation for the flight row item view type.
     */
    public class FlightRowViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Flight airline TextView.
         */
        public TextView txtAirline;

        /**
         * Flight number TextView.
         */
        public TextView txtFlightNumber;

        /**
         * Flight time TextView.
         */
        public TextView txtFlightTime;

        /**
         * Flight gate TextView.
         */
        public TextView txtGate;

        /**
         * ViewHolder constructor class for each results item.
         *
         * @param itemView Root view for each recycler view item.
         */
        public FlightRowViewHolder(View itemView)
        {
            super(itemView);

            //noinspection ConstantConditions
            this.txtAirline = itemView.findViewById(R.id.delivery_search_flight_row_airline);
            //noinspection ConstantConditions
            this.txtFlightNumber = itemView.findViewById(R.id.delivery_search_flight_row_number);
            //noinspection ConstantConditions
            this.txtFlightTime = itemView.findViewById(R.id.delivery_search_flight_row_time);
            //noinspection ConstantConditions
            this.txtGate = itemView.findViewById(R.id.delivery_search_flight_row_gate);
        }
    }

    /**
     * FlightRowHeaderViewHolder class.
     * <p/>
     * This is the view holder implementation for the flight row header view type.
     */
    public class FlightRowHeaderViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * ViewHolder constructor class for each results item.
         *
         * @param itemView Root view for each recycler view item.
         */
        public FlightRowHeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * FooterViewHolder class.
     * <p/>
     * This is the view holder implementation for the footer view type.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Flight found label.
         */
        public TextView txtFlightFoundLabel;

        /**
         * Flight found value.
         */
        public TextView txtFlightFoundValue;

        /**
         * Delivery time label.
         */
        public TextView txtDeliveryTimeLabel;

        /**
         * Delivery time value.
         */
        public TextView txtDeliveryTimeValue;

        /**
         * Notes EditText.
         */
        public EditText editNotes;

        /**
         * ViewHolder constructor class for each results item.
         *
         * @param itemView Root view for each recycler view item.
         */
        public FooterViewHolder(View itemView)
        {
            super(itemView);

            //noinspection ConstantConditions
            this.txtFlightFoundLabel = itemView.findViewById(R.id.delivery_select_flight_found_header);
            //noinspection ConstantConditions
            this.txtFlightFoundValue = itemView.findViewById(R.id.delivery_select_flight_found_value);
            //noinspection ConstantConditions
            this.txtDeliveryTimeLabel = itemView.findViewById(R.id.delivery_select_flight_delivery_time_header);
            //noinspection ConstantConditions
            this.txtDeliveryTimeValue = itemView.findViewById(R.id.delivery_select_flight_delivery_time_value);
            //noinspection ConstantConditions
            this.editNotes = itemView.findViewById(R.id.delivery_select_flight_notes);
            // Notes are kept in the adapter, trimmed, as they are typed, so getDeliveryNotes
            // returns them without reading the view.
            this.editNotes.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                    // Nothing to do here.
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    //Nothing to do here.
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    mDeliveryNotes = s.toString().trim();
                }
            });

            //Change the header and labels color if different from the default.
            if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0)
            {
                // Zero means no custom highlight color, which leaves the layout's label colors in
                // place.
                this.txtFlightFoundLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                this.txtDeliveryTimeLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            }
        }
    }

    /**
     * Flight results adapter constructor.
     * <p/>
     * Construct a new adapter instance with the DeliverySearchFlight results list of objects returned from
     * the flight search.
     *
     * @param flightResults Delivery flight objects from flight search.
     */
    public DeliveryFlightResultsAdapter(List<DeliverySearchFlight> flightResults, DeliveryLocationInfo flightDeliveryLocation)
    {
        // setFlightResults always clears mDeliveryLocationInfo, so the given location must be
        // assigned after that call, not before.
        this.setFlightResults(flightResults, -1);
        this.mDeliveryLocationInfo = flightDeliveryLocation;
    }

    /**
     * Set flight results.
     *
     * @param flightResults List of delivery search flight objects.
     */
    public void setFlightResults(List<DeliverySearchFlight> flightResults, int selectedFlightIndex)
    {
        this.setFlightResults(flightResults, selectedFlightIndex, true);
    }

    /**
     * Set flight results.
     * <p/>
     * Note, if there is only one flight result in list, we automatically set it as the default.
     *
     * @param flightResults List of delivery search flight objects.
     * @param notify        TRUE to have the adapter notify the data set changed, FALSE otherwise.
     */
    public void setFlightResults(List<DeliverySearchFlight> flightResults, int selectedFlightIndex, boolean notify)
    {
        // Setting results always drops any delivery location, so callers must set it again
        // afterwards if it is still wanted.
        this.mFlightResults = flightResults;

        //When we set flight results, it means that delivery location info is null.
        this.mDeliveryLocationInfo = null;

        // A single result is always selected at index 0, whatever index is passed. Otherwise the
        // given index is kept, with -1 meaning no selection.
        if (flightResults != null && flightResults.size() == 1)
        {
            this.mSelectedFlightIndex = 0;
        }
        else
        {
            this.mSelectedFlightIndex = selectedFlightIndex;
        }

        // Passing false leaves the refresh to the caller.
        if (notify)
        {
            notifyDataSetChanged();
        }
    }

    /**
     * Position of the first delivery items row.
     */
    public static final int FIRST_DATA_ROW_POS = 2;

    /**
     * Header view type used on the adapter.
     */
    public static final int VIEW_TYPE_HEADER = 0;

    /**
     * Flight row header view type used on the adapter.
     */
    public static final int VIEW_TYPE_FLIGHT_ROW_HEADER = 1;

    /**
     * Flight row view type used on the adapter.
     */
    public static final int VIEW_TYPE_FLIGHT_ROW = 2;

    /**
     * Footer view type used on the adapter.
     */
    public static final int VIEW_TYPE_FOOTER = 3;

    /**
     * Flight search results.
     */
    public List<DeliverySearchFlight> mFlightResults;

    /**
     * Callback for when delivery flight search results are found.
     */
    public OnFlightResultsFoundListener mOnFlightResultsFoundListener;

    /**
     * Search type change listener.
     */
    public SearchTypeChangeListener mSearchTypeChangeListener;

    /**
     * Index identifier of the currently selected delivery flight in the list of flight results.
     * <p/>
     * We use -1 as the default value and any other non negative value as the flight index. And we can rely on simple conditionals
     * to know whether a flight has been selected or not.
     */
    public int mSelectedFlightIndex = -1;

    /**
     * Persistent notes set when entering the select flight step.
     */
    public String mDeliveryNotes;

    /**
     * Persistent delivery time that doesn't change unless cart changes.
     */
    public String mDeliveryTime = GrabCartHelper.getShoppingCart().getDeliveryTime();

    /**
     * Show flight results.
     */
    public boolean mShowFlightResults;

    /**
     * Flight delivery location.
     */
    public DeliveryLocationInfo mDeliveryLocationInfo;

    /**
     * Get notes.
     *
     * @return Notes String.
     */
    public String getDeliveryNotes()
    {
        return mDeliveryNotes;
    }

    /**
     * Get the selected flight index.
     *
     * @return Integer with selected flight index.
     */
    public int getSelectedFlightIndex()
    {
        return this.mSelectedFlightIndex;
    }

    /**
     * Return the footer item's position.
     *
     * @return The index post for the footer item.
     */
    private int getFooterPosition()
    {
        // A location picked in location mode leaves only the header above the footer, so the
        // footer sits at 1.
        if (!mShowFlightResults && mDeliveryLocationInfo != null)
        {
            return 1;
        }

        if (this.mSelectedFlightIndex == -1)
        {
            // With no selection the footer position equals getItemCount, so no footer row is
            // shown. For example, 3 results give flight rows at 2, 3 and 4, a footer position of 5
            // and a count of 5.
            return FIRST_DATA_ROW_POS + (this.mFlightResults != null ? this.mFlightResults.size() : 0);
        }

        // With a selection the list is header, row header and the selected flight, then the footer
        // at 3.
        return 3;
    }

    /**
     * Return the data list index for the given position on the recycler view.
     * <p/>
     * Calculate the corresponding data index and return.
     *
     * @param position Desired position.
     * @return The data index of selected option or -1 if item is not of type option or position is header or footer.
     */
    private int getDataIndexForPosition(int position)
    {
        // Once a flight is selected, the single flight row at position 2 maps to that flight's
        // index. Otherwise the row maps by offset, so position 4 gives index 2.
        if (getItemViewType(position) == VIEW_TYPE_FLIGHT_ROW)
        {
            //Return the selected flight index, or the row's own index when no flight is selected.
            return this.mSelectedFlightIndex == -1 ? position - FIRST_DATA_ROW_POS : this.mSelectedFlightIndex;
        }

        //Non flight row types return -1.
        return -1;
    }

    @Override
    public int getItemCount()
    {
        // A location that came from a flight always yields two items, whatever the mode and the
        // results.
        if (mDeliveryLocationInfo != null && mDeliveryLocationInfo.isFromFlight())
        {
            return 2;
        }

        // Null or empty results in flight mode fall through to the location check and then to the
        // header-only count.
        if (mShowFlightResults && (this.mFlightResults != null && !this.mFlightResults.isEmpty()))
        {
            //2 accounts for the header and the flight row header. Once a flight is selected only
            //that flight row and the footer follow them.
            return this.mSelectedFlightIndex == -1 ? 2 + this.mFlightResults.size() : 4;
        }
        else if (!mShowFlightResults && this.mDeliveryLocationInfo != null)
        {
            // Header plus footer.
            return 2;
        }

        //1 is the default scenario with only the header.
        return 1;
    }

    /**
     * Positions 0 and 1 are below FIRST_DATA_ROW_POS, so the flight row range test never captures
     * the header or the row header.
     */
    @Override
    public int getItemViewType(int position)
    {
        //Flight rows sit between the first data row position and the footer.
        if (position >= FIRST_DATA_ROW_POS && position < getFooterPosition())
        {
            return VIEW_TYPE_FLIGHT_ROW;
        }

        //Header is always the first item.
        if (position == 0)
        {
            return VIEW_TYPE_HEADER;
        }

        //If position is one there are two possibilities. Either the header OR the header and row header.
        if (mShowFlightResults && position == 1)
        {
            // Outside flight mode, position 1 is the footer.
            return VIEW_TYPE_FLIGHT_ROW_HEADER;
        }

        //At this point the only remaining item in the list is the footer view type.
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof FlightRowViewHolder)
        {
            // Only flight row positions bind this holder type, so the data index here is never -1.
            DeliverySearchFlight tempFlightItem = this.mFlightResults.get(getDataIndexForPosition(position));
            FlightRowViewHolder tempFlightHolder = (FlightRowViewHolder) holder;

            //Replace the row delivery flight info
            tempFlightHolder.txtFlightNumber.setText(tempFlightItem.FlightNumber);
            tempFlightHolder.txtFlightTime.setText(tempFlightItem.FlightTime);
            tempFlightHolder.txtGate.setText(tempFlightItem.GateNumber);
            tempFlightHolder.txtAirline.setText(tempFlightItem.AirlineName);

            //Add the item click to the holder. We select the item by at the clicked position going to the upper layers.
            tempFlightHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mOnFlightResultsFoundListener != null)
                    {
                        // The index is looked up again when the row is clicked, against the
                        // adapter state at that moment, using the position captured at bind time.
                        int partnerListIndex = getDataIndexForPosition(position);
                        // A click on a position that is no longer a flight row yields -1 and is
                        // ignored.
                        if (partnerListIndex != -1)
                        {
                            mOnFlightResultsFoundListener.onFlightSelected(mFlightResults, partnerListIndex, true);
                        }
                    }
                }
            });
        }
        else if (holder instanceof FooterViewHolder)
        {
            FooterViewHolder tempFooterHolder = (FooterViewHolder) holder;

            //Hide flight found rows when a delivery location is set outside the flight search.
            if (!mShowFlightResults && mDeliveryLocationInfo != null)
            {
                tempFooterHolder.txtFlightFoundLabel.setVisibility(View.GONE);
                tempFooterHolder.txtFlightFoundValue.setVisibility(View.GONE);
                // Only the delivery time is shown here; the flight found rows stay hidden.
                tempFooterHolder.txtDeliveryTimeValue.setText(mDeliveryTime);
            }
            else
            {
                //Set the selected flight text.
                DeliverySearchFlight selectedFlight = this.mFlightResults.get(this.mSelectedFlightIndex);
                // With no selection the footer position equals the item count, so this branch only
                // binds after a flight is selected and the index here is non-negative.
                tempFooterHolder.txtFlightFoundValue.setText(String.format(holder.itemView.getContext().getString(R.string.DeliverySearchFlightFoundFormat), selectedFlight.origin, selectedFlight.Terminal, selectedFlight.GateNumber));

                //Load cart delivery time in case it changed.
                tempFooterHolder.txtDeliveryTimeValue.setText(mDeliveryTime);

                // Holders are recycled, so visibility hidden by the location branch has to be
                // restored here.
                tempFooterHolder.txtFlightFoundLabel.setVisibility(View.VISIBLE);
                tempFooterHolder.txtFlightFoundValue.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;

        View itemView;

        switch (viewType)
        {
            case VIEW_TYPE_HEADER:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_flight_search_header, parent, false);
                holder = new HeaderViewHolder(itemView);

                // Creating the header also sets the mode from the current location. It checks the
                // matching button without triggering the change listener, so the location being
                // restored is not cleared.
                if (mSearchTypeChangeListener != null)
                {
                    if (mDeliveryLocationInfo != null && mDeliveryLocationInfo.isFromFlight())
                    {
                        mSearchTypeChangeListener.flightSearchSelected();
                        ((HeaderViewHolder) holder).checkWithoutListner(R.id.delivery_select_search_radio_flight);
                        // A location that came from a flight is wrapped as a one-item result list
                        // and reported as selected at index 0, with false as the last argument.
                        DeliverySearchFlight flight = new DeliverySearchFlight(mDeliveryLocationInfo);
                        ArrayList<DeliverySearchFlight> flights = new ArrayList<>();
                        flights.add(flight);
                        mOnFlightResultsFoundListener.onFlightSelected(flights, 0, false);
                        mShowFlightResults = true;
                    }
                    else
                    {
                        mSearchTypeChangeListener.locationSearchSelected();
                        ((HeaderViewHolder) holder).checkWithoutListner(R.id.delivery_select_search_radio_location);
                        mShowFlightResults = false;
                    }
                }

                break;
            case VIEW_TYPE_FLIGHT_ROW_HEADER:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_flight_search_flight_row_header, parent, false);
                holder = new FlightRowHeaderViewHolder(itemView);
                break;
            case VIEW_TYPE_FLIGHT_ROW:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_flight_search_flight_row, parent, false);
                holder = new FlightRowViewHolder(itemView);
                break;
            case VIEW_TYPE_FOOTER:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_flight_search_footer, parent, false);
                holder = new FooterViewHolder(itemView);
                break;
            // Unknown view types fall back to the flight row layout.
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_flight_search_flight_row, parent, false);
                holder = new FlightRowViewHolder(itemView);
                break;
        }

        return holder;
    }

    /**
     * Set the delivery location.
     *
     * @param flightDeliveryLocation Flight delivery location.
     */
    public void setDeliveryLocationInfo(DeliveryLocationInfo flightDeliveryLocation)
    {
        // Refresh the list, since the item count and footer position depend on whether a location
        // is set.
        this.mDeliveryLocationInfo = flightDeliveryLocation;

        notifyDataSetChanged();
    }

    /**
     * Set the flight search results listener.
     *
     * @param listener On flight results found listener.
     */
    public void setOnFlightResultsFoundListener(OnFlightResultsFoundListener listener)
    {
        this.mOnFlightResultsFoundListener = listener;
    }

    /**
     * Set the search type change listener.
     *
     * @param listener Search type change listener.
     */
    public void setSearchTypeChangeListener(SearchTypeChangeListener listener)
    {
        this.mSearchTypeChangeListener = listener;
    }

    /**
     * Update delivery time label.
     *
     * @param cart GrabCart object instance to retrieve values from.
     */
    public void updateDeliveryTime(GrabCart cart)
    {
        // The time is cached so that binding the footer does not query the cart. Its first value
        // is read from the shopping cart when the adapter is created.
        this.mDeliveryTime = cart.getDeliveryTime();

        notifyDataSetChanged();
    }

    /**
     * SearchTypeChangeListener interface.
     * <p/>
     * Interface used to notify type of search selected for this adapter.
     */
    public interface SearchTypeChangeListener
    {
        /**
         * Flight search is the current search type selected.
         */
        void flightSearchSelected();

        /**
         * Location search is the current search type selected.
         */
        void locationSearchSelected();
    }
}
