package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Label over a bar: its value as a percentage, e.g. 12.5 shows "12.5%" and 30 shows "30%".
 */
public class BarValueFormatter extends ValueFormatter {

    /**
     * "0.##" drops trailing zeros and keeps at most two decimals, e.g. 33.333 shows "33.33%".
     */
    public DecimalFormat format = new DecimalFormat("0.##");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + "%";
    }
}
