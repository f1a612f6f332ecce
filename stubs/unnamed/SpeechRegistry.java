// Stand-in for the Alexa Voice Service device registry (endpoint discovery and state reports to Amazon's cloud):
// Amazon's service can't be reached from here. It keeps the devices reported to it, their display category, the last
// data points and whether they are online; nothing leaves the phone.
package unnamed;

import com.calverex.smart.alexa.speech.api.bean.AlexaDisplayCategoriesEnum;
import com.calverex.smart.speechpush.alexa.service.IService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechRegistry implements IService {

    static final class Endpoint {
        final AlexaDisplayCategoriesEnum category;
        volatile boolean online;
        volatile String dps;

        Endpoint(AlexaDisplayCategoriesEnum category) {
            this.category = category;
        }
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private volatile boolean started;

    @Override
    public void init() {
        started = true;
    }

    @Override
    public void addDevice(String devId, AlexaDisplayCategoriesEnum category, String productId, String extra) {
        if (devId != null) {
            endpoints.put(devId, new Endpoint(category));
        }
    }

    @Override
    public void removeDevice(String devId) {
        if (devId != null) {
            endpoints.remove(devId);
        }
    }

    @Override
    public void updateDeviceInfo(String devId) {
    }

    @Override
    public void updateDps(String devId, String dpStr) {
        Endpoint endpoint = devId == null ? null : endpoints.get(devId);
        if (endpoint != null) {
            endpoint.dps = dpStr;
        }
    }

    @Override
    public void updateNetworkStatus(String devId) {
    }

    @Override
    public void deviceOnline(String devId) {
        setOnline(devId, true);
    }

    @Override
    public void deviceOffline(String devId) {
        setOnline(devId, false);
    }

    private void setOnline(String devId, boolean online) {
        Endpoint endpoint = devId == null ? null : endpoints.get(devId);
        if (endpoint != null) {
            endpoint.online = online;
        }
    }
}
