/*
 * Shows how profit splits across product categories for a chosen period, as a pie chart plus a
 * list. A spinner selection picks a date range from the presenter, whose getData fetches and sums
 * transactions and then calls displayPieChart back with the totals. The fragment keeps the last
 * spinner position so reloadData can rerun the same period. It shares one ordered color list
 * between the chart slices and the list rows. Agent and branch ids travel in the arguments bundle
 * to createPresenter.
 */
package com.allatra.digipay.ui.sales_data.distribution;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.ui.sales_data.SalesTabFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DistributionFragment extends SalesTabFragment<DistributionView, DistributionPresenter> implements DistributionView {

    /**
     * The spinner position is switched on directly, so these values follow the order of the
     * spinner's entries; any other position loads nothing.
     */
    private static final int FILTER_BY_DAY = 0;
    private static final int FILTER_BY_WEEK = 1;
    private static final int FILTER_BY_MONTH = 2;
    private static final int FILTER_BY_YEAR = 3;

    private List<Integer> colors = new ArrayList<>(6);
    private DistributionRecyclerAdapter distributionRecyclerAdapter;
    /**
     * Last spinner position chosen; reloadData reuses it, so a reload before any selection uses 0,
     * the day range.
     */
    private int filterIndex;

    @BindView(R.id.pieChart)
    protected PieChart pieChart;

    @BindView(R.id.filterSp)
    protected Spinner filter;

    @BindView(R.id.distributionRv)
    protected RecyclerView distributionRv;

    /**
     * Turns a spinner position into a date range and starts a fetch; does nothing while no
     * presenter exists yet.
     */
    private void filterDistributionChart(int position) {
        if (presenter == null)
            return;

        switch (position) {
            case FILTER_BY_DAY:
                presenter.getData(presenter.filterByDay());
                break;
            case FILTER_BY_WEEK:
                presenter.getData(presenter.filterByWeek());
                break;
            case FILTER_BY_MONTH:
                presenter.getData(presenter.filterByMonth());
                break;
            case FILTER_BY_YEAR:
                presenter.getData(presenter.filterByYear());
                break;
        }
    }

    /**
     * createPresenter reads these same bundle keys back; a null id stays null there, and the
     * presenter then sends no filter for it.
     */
    public static DistributionFragment newInstance(String agentId, String branchId) {
        Bundle args = new Bundle();
        args.putString("branch_id", branchId);
        args.putString("agent_id", agentId);

        DistributionFragment fragment = new DistributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void displayPieChart(Pair<Date, Date> datePair, double revenue, HashMap<String, Distribution> data) {
        // Center text shows the summed revenue formatted with the en-PH currency format.
        pieChart.setCenterText("Total Revenue:\n" + DecimalFormat.getCurrencyInstance(new Locale("en", "PH")).format(revenue));
        List<Distribution> distributions = new ArrayList<>(5);

        // Copies the map's values into a list and sorts them by category name through
        // Distribution.toString, because HashMap iteration order is unpredictable; a null entry
        // compares as equal to anything.
        for (String key : data.keySet()) {
            distributions.add(data.get(key));
        }

        Collections.sort(distributions, (o1, o2) -> {
            if (o1 == null || o2 == null)
                return 0;

            return o1.toString().compareTo(o2.toString());
        });
        distributionRecyclerAdapter.setItems(distributions);

        List<PieEntry> pieEntries = new ArrayList<>();
        Distribution distribution;

        // Slices are added in a fixed key order, each only when the presenter stored that key;
        // PieDataSet assigns colors by entry position, so this order is the one the colors list
        // from initialize is laid out in (key 15 first, with billsPaymentColor first).
        distribution = data.get("15");
        if (distribution != null)
            pieEntries.add(
                    new PieEntry(distribution.getProfitFloat(), "Bills Payment", 5)
            );
        distribution = data.get("5");
        if (distribution != null)
            pieEntries.add(
                    new PieEntry(distribution.getProfitFloat(), "E-Pins", 2)
            );
        distribution = data.get("1");
        if (distribution != null)
            pieEntries.add(
                    new PieEntry(distribution.getProfitFloat(), "E-load", 1)
            );
        distribution = data.get("29");
        if (distribution != null)
            pieEntries.add(
                    new PieEntry(distribution.getProfitFloat(), "Micro Insurance", 3)
            );
        distribution = data.get("12");
        if (distribution != null)
            pieEntries.add(
                    new PieEntry(distribution.getProfitFloat(), "Mobile Money", 3)
            );
        distribution = data.get("82");
        if (distribution != null)
            pieEntries.add(
                    new PieEntry(distribution.getProfitFloat(), "Lex Services", 6)
            );
        distribution = data.get("79");
        if (distribution != null)
            pieEntries.add(
                    new PieEntry(distribution.getProfitFloat(), "Agent Banking", 1)
            );

        // Value text and entry labels are made transparent and hidden, so slices show only color;
        // names and amounts are read from the list instead.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, null);
        pieDataSet.setValueTextColor(Color.TRANSPARENT);
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.setEntryLabelTextSize(13);
        pieChart.setEntryLabelColor(Color.TRANSPARENT);
        pieChart.setDrawEntryLabels(false);
        pieChart.setCenterTextSize(16);

        Description description = new Description();
        description.setTextSize(13);

        // The description shows the range as two month-and-day stamps joined by a dash, formatted
        // in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
        String desc = dateFormat.format(datePair.first) + " - " + dateFormat.format(datePair.second);
        description.setText(desc);
        pieChart.setDescription(description);

        // notifyDataSetChanged then invalidate makes the chart recompute from the new data and
        // redraw.
        pieChart.notifyDataSetChanged();
        pieChart.invalidate();
    }

    @Override
    public DistributionPresenter createPresenter() {
        // The presenter comes from the application's dependency component; ids from the arguments
        // are set here, before any getData call, so every request carries them.
        DistributionPresenter presenter = getBaseActivity().getPanaloApplication().getPanaloComponent().getDistributionPresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            presenter.setAgentId(bundle.getString("agent_id"));
            presenter.setBranchId(bundle.getString("branch_id"));
        }
        return presenter;
    }


    @Override
    public void initialize() {
        // Seven colors in the same order as the slices added in displayPieChart; the adapter
        // indexes this same list by row position.
        colors.add(ContextCompat.getColor(getContext(), R.color.billsPaymentColor));
        colors.add(ContextCompat.getColor(getContext(), R.color.ePinsChartColor));
        colors.add(ContextCompat.getColor(getContext(), R.color.eloadChartColor));
        colors.add(ContextCompat.getColor(getContext(), R.color.microInsuranceChartColor));
        colors.add(ContextCompat.getColor(getContext(), R.color.mobileMoneyChartColor));
        colors.add(ContextCompat.getColor(getContext(), R.color.lexServices));
        colors.add(ContextCompat.getColor(getContext(), R.color.agentBanking));

        distributionRecyclerAdapter = new DistributionRecyclerAdapter();
        distributionRecyclerAdapter.setColors(colors);
        distributionRv.setAdapter(distributionRecyclerAdapter);

        // Hole radius is a percentage of the chart radius, so 80 leaves a thin ring around the
        // center text.
        pieChart.setHoleRadius(80);
        pieChart.setHoleColor(getContext().getResources().getColor(R.color.utility_white));

        // Android's Spinner also reports its initial selection, so this listener triggers the
        // first load as well as later changes.
        filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterIndex = position;
                filterDistributionChart(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distribution, container, false);
    }

    @Override
    public void processError(Throwable err) {
        // Failures reported by the presenter are handed to the shared HTTP error helper together
        // with the host activity.
        HttpErrorUtils.getError(getActivity(), err);
    }

    @Override
    public void reloadData() {
        // Repeats the fetch for the last selected period.
        filterDistributionChart(filterIndex);
    }
}
