/*
 * Supplies city suggestions to an autocomplete view: the filter scans the full city list for names
 * that contain the typed text and swaps the matches into resultList, which getCount, getItem and
 * getView then read. The constructor passes no items to the base ArrayAdapter, so nothing shows
 * until a filter run publishes results.
 */
package com.allatra.digipay.common.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allatra.digipay.common.City;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ArrayAdapter<City> {
    /**
     * Full list searched on each filter run; the adapter reads it but never adds or removes
     * entries.
     */
    private List<City> cityList;
    private List<City> resultList = new ArrayList<City>();
    private LayoutInflater layoutInflater;

    public CityAdapter(List<City> cityList, @NonNull Context context, int resource,int textViewResourceId) {
        super(context, resource,textViewResourceId);
        this.cityList = cityList;
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Counts resultList rather than the base adapter's storage, so the dropdown size is the
        // latest match count.
        return resultList != null ? resultList.size() : 0;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {

            // Case-insensitive substring match in source-list order: typing "ber" keeps both
            // "Berlin" and "Aberdeen".
            private ArrayList<City> autocomplete(String input) {
                ArrayList<City> bookmarks = new ArrayList<City>();
                for(int i=0; i < cityList.size(); i++){
                    String city = cityList.get(i).getName().toLowerCase();
                    if(city.startsWith(input.toLowerCase()) || city.contains(input.toLowerCase())){
                        City result = cityList.get(i);
                        // capitalize is called on the object taken from cityList itself, not on a
                        // copy, before it is added as a match.
                        result.capitalize();
                        bookmarks.add(result);
                    }
                }
                return bookmarks;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs this off the UI thread; only a new list is built here, and
                // resultList is swapped later in publishResults on the UI thread.
                FilterResults filterResults = new FilterResults();
                ArrayList<City> cities;
                // A null or empty constraint yields an empty list rather than every city, so
                // clearing the field leaves no suggestions.
                if (constraint != null && constraint.length() > 0) {
                    cities = autocomplete( String.valueOf(
                            constraint));
                } else {
                    cities = new ArrayList<City>();
                }

                // Assign the data to the FilterResults
                filterResults.values = cities;
                filterResults.count = cities.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                resultList = (ArrayList<City>)results.values;
                // With zero matches observers are told the data is invalid rather than merely
                // changed; otherwise they redraw with the new matches.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public String convertResultToString(Object resultValue) {
                // Text placed in the input field when a suggestion is picked: the bare name,
                // whereas getView shows toString.
                return ((City) resultValue).getName();
            }
        };
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row when one is given, otherwise inflates the platform single-line
        // layout; the cast holds because that layout's root is a TextView.
        final TextView view = (TextView) (convertView == null ? layoutInflater.inflate(android.R.layout.simple_list_item_1,
                parent, false) : convertView);
        view.setText(resultList.get(position).toString());
        return view;
    }

    @Nullable
    @Override
    public City getItem(int index) {
        // Indexes resultList, as getCount does, so positions refer to the filtered matches.
        return resultList.get(index);
    }
}
