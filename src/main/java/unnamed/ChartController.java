package unnamed;

import com.calverex.sensor.charts.callback.ChartListener;
import com.calverex.sensor.charts.core.IChart;

/** A chart's data side as ThingChartsView holds it: an IChart that tells the view when its range changes. */
public abstract class ChartController implements IChart {
    protected ChartListener chartListener;

    public void setChartListener(ChartListener listener) {
        this.chartListener = listener;
    }
}
