package unnamed;

import com.calverex.sensor.dataCenter.db.entity.SensorDataEntity;

import java.util.List;

/** A range query of the sensor data store: its rows, the range's min and max readings and average. */
public class SensorQueryResult {
    public List<SensorDataEntity> data;
    public SensorDataEntity min;
    public SensorDataEntity max;
    public float average;
}
