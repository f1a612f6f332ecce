/*
 * Supplies a DeviceDataSource to a Dagger graph by asking the held component for its data source
 * provider and passing the result through NullChecks.requireProvided. get delegates to the static
 * provideDeviceDataSource, which generated code can also call without a factory instance.
 */
package unnamed;

import com.calverex.smart.scene.source.DeviceDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DeviceDataSourceFactory implements Factory<DeviceDataSource> {
    private final DeviceDataComponent component;

    public DeviceDataSourceFactory(DeviceDataComponent component) {
        this.component = component;
    }

    @Override
    public DeviceDataSource get() {
        return provideDeviceDataSource(component);
    }

    public static DeviceDataSource provideDeviceDataSource(DeviceDataComponent component) {
        return NullChecks.requireProvided(component.getDataSourceProvider());
    }
}
