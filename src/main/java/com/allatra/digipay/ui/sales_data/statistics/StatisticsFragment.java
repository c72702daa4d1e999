/*
 * Shows two bar charts of fee totals, one for the current week by day and one for the last five
 * months, filtered by a spinner. newInstance stores the agent and branch ids in the arguments, and
 * createPresenter copies them into the presenter. initialize attaches the spinner listener, which
 * turns a position into a category id and calls getChartData. getChartData remembers that category
 * and asks the presenter for both data sets. The presenter answers through displayDailyData and
 * displayMonthlyData, and the label of each entry is carried in its data field; reloadData repeats
 * the last request.
 */
package com.allatra.digipay.ui.sales_data.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.ui.sales_data.SalesTabFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatisticsFragment extends SalesTabFragment<StatisticsView, StatisticsPresenter>
        implements StatisticsView {

    @BindView(R.id.dailyBarChart)
    protected BarChart dailyChart;
    @BindView(R.id.monthlyBarChart)
    protected BarChart monthlyBarChart;
    @BindView(R.id.filterSp)
    protected Spinner filter;

    /**
     * Currency formatter for the English/Philippines locale, shared by the value labels of both
     * charts.
     */
    private NumberFormat numberFormat = DecimalFormat.getCurrencyInstance(new Locale("en", "PH"));
    /**
     * Category of the last request; null means no category filter. reloadData uses it again.
     */
    private String category;

    /**
     * The category is stored before the presenter check, so a selection made while there is no
     * presenter is still used by a later reloadData.
     */
    private void getChartData(String category){
        this.category = category;
        if (presenter == null) return;
        presenter.get5MonthsData(category);
        presenter.getDailyData(category);
    }

    /**
     * These argument keys must match the ones createPresenter reads.
     */
    public static StatisticsFragment newInstance(String salesAgentId, String branchId){
        Bundle args = new Bundle();
        args.putString("agent_id", salesAgentId);
        args.putString("branch_id", branchId);
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the grid, the axis lines and the left and right axis labels, keeps the x labels at the
     * bottom, turns off pinch and double-tap zoom and fits the bars to the chart.
     */
    private void removeGrids(BarChart chart){
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setFitBars(true);
        chart.invalidate();
        chart.getLegend().setEnabled(false);
    }

    /**
     * Each entry's x runs from 0 upward in order, so label i from the entry data lines up with bar
     * i through IndexAxisValueFormatter.
     */
    @Override
    public void displayDailyData(List<BarEntry> dataList) {

        BarDataSet dataSet = new BarDataSet(dataList, getString(R.string.daily_performance));

        dataSet.setValueTextSize(11f);

        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->
                numberFormat.format(value));

        // An alpha of 0 keeps a tapped bar from showing a visible highlight.
        dataSet.setHighLightAlpha(0);

        BarData data = new BarData(dataSet);

        dataSet.setColors(new int[]{getResources().getColor(R.color.colorPrimary)});

        Description description = new Description();
        // An empty text replaces the chart's default description label.
        description.setText("");

        removeGrids(dailyChart);
        dailyChart.setNoDataTextColor(Color.BLACK);

        List<String> labels = new ArrayList<>();
        for(BarEntry entry : dataList){
            labels.add(entry.getData().toString());
        }

        dailyChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        dailyChart.setDescription(description);

        // The data is set last, after the formatters and styling are in place.
        dailyChart.setData(data);
    }

    /**
     * Same steps as displayDailyData, for the monthly chart; here the labels are month
     * abbreviations.
     */
    @Override
    public void displayMonthlyData(List<BarEntry> dataList) {
        BarDataSet dataSet = new BarDataSet(dataList, "Monthly Performance");
        dataSet.setValueTextSize(11f);
        dataSet.setHighLightAlpha(0);
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> numberFormat.format(value));

        BarData data = new BarData(dataSet);

        dataSet.setColors(new int[]{getResources().getColor(R.color.colorPrimary)});

        removeGrids(monthlyBarChart);

        Description description = new Description();
        description.setText("");

        monthlyBarChart.setNoDataTextColor(Color.BLACK);

        List<String> months = new ArrayList<>();

        for(BarEntry entry : dataList){
            months.add(entry.getData().toString());
        }

        monthlyBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(months));
        monthlyBarChart.setDescription(description);

        monthlyBarChart.setData(data);
    }

    @Override
    public void initialize() {
        // Each spinner selection reloads both charts with the category for that position.
        filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 clears the category filter by passing null, positions 1 to 6 pass
                // fixed category ids, and any other position does nothing.
                switch (i){
                    case 0:
                        getChartData(null);
                        break;
                    case 1:
                        getChartData("15");
                        break;
                    case 2:
                        getChartData("1");
                        break;
                    case 3:
                        getChartData("5");
                        break;
                    case 4:
                        getChartData("12");
                        break;
                    case 5:
                        getChartData("29");
                        break;
                    case 6:
                        getChartData("79");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_stat, container, false);
    }

    @Override
    public void processError(Throwable throwable) {
        // Showing the error is left to HttpErrorUtils, which receives the host activity.
        HttpErrorUtils.getError(getActivity(), throwable);
    }

    @Override
    public void reloadData() {
        // Before any selection the category is null, so the reload is unfiltered.
        getChartData(category);
    }

    @Override
    public StatisticsPresenter createPresenter() {
        // The presenter comes from the application's component. Without arguments the agent and
        // branch ids stay unset, so the requests are not filtered by them.
        StatisticsPresenter presenter = getBaseActivity()
                .getPanaloApplication()
                .getPanaloComponent()
                .getStatisticsPresenter();
        Bundle extras = getArguments();
        if(extras != null) {
            presenter.setAgentId(extras.getString("agent_id"));
            presenter.setBranchId(extras.getString("branch_id"));
        }
        return presenter;
    }
}
