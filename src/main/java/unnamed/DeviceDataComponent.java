package unnamed;

import com.calverex.smart.scene.source.DeviceDataSource;

/** The dependency module that provides the scene's device data source (DeviceDataSourceFactory). */
public abstract class DeviceDataComponent {
    public abstract DeviceDataSource getDataSourceProvider();
}
