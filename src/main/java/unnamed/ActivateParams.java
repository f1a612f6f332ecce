/*
 * Carries every input for one pairing run as a mutable holder whose setters each return the same
 * instance, so a caller builds it in one chained expression and hands it to a way of pairing's
 * start. Nothing is checked here: unset references read as null and homeId and timeout as 0, and
 * each way of pairing decides which fields it needs. ActivatorBase.prepareActivate reads token and
 * homeId, and when token is empty it fetches one and writes it back through setToken into this
 * same object, so the instance changes during a run.
 */
package unnamed;

import android.app.Activity;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.List;
import java.util.Map;

/**
 * What one activation run of the activator kit is given: the page, the home and its pairing token,
 * the run's time in seconds, the listener told of its devices, and what the way of pairing needs
 * (the gateway and install code of a sub-device, the found devices, the mesh, the wired gateway,
 * the home Wi-Fi); the way of pairing itself, when the kit's dispatcher picks the run, and the devices
 * a run goes through (the router gateways).
 */
public class ActivateParams {
    private Activity activity;
    private long homeId;
    /**
     * May be empty on entry; prepareActivate then fills it from the cloud's answer before the run
     * starts.
     */
    private String token;
    private long timeout;
    /**
     * ActivatorBase reads it as params.listener?., so with no listener a refused token is reported
     * to nobody.
     */
    private IThingDeviceActiveListener listener;
    /**
     * The setter keeps the caller's map itself, so later changes by the caller show through here.
     */
    private Map<String, Object> extendsData;
    private String devId;
    private String installCode;
    private String mac;
    private String manufacturerInfo;
    /**
     * Stored as the caller's list reference, like devIdList.
     */
    private List<ThingActivatorScanDeviceBean> meshSearchBeans;
    private SigMeshBean sigMeshBean;
    private ThingActivatorScanDeviceBean thingActivatorScanDeviceBean;
    private HgwBean hgwBean;
    private String ssid;
    /**
     * Paired with ssid as the home Wi-Fi the device is given.
     */
    private String password;
    /**
     * ActivatorBase keeps its own mode from the type passed to prepareActivate, not from this
     * field.
     */
    private ActivatorType activatorType;
    private List<String> devIdList;

    public Activity getActivity() {
        return activity;
    }

    public ActivateParams setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public long getHomeId() {
        return homeId;
    }

    /**
     * homeId is also the home a missing token is requested for, so it must be set before start
     * when no token is given.
     */
    public ActivateParams setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ActivateParams setToken(String token) {
        this.token = token;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Kept exactly as passed, with no unit conversion.
     */
    public ActivateParams setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public IThingDeviceActiveListener getListener() {
        return listener;
    }

    public ActivateParams setListener(IThingDeviceActiveListener listener) {
        this.listener = listener;
        return this;
    }

    public Map<String, Object> getExtendsData() {
        return extendsData;
    }

    public ActivateParams setExtendsData(Map<String, Object> extendsData) {
        this.extendsData = extendsData;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public ActivateParams setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public String getInstallCode() {
        return installCode;
    }

    public ActivateParams setInstallCode(String installCode) {
        this.installCode = installCode;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public ActivateParams setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public String getManufacturerInfo() {
        return manufacturerInfo;
    }

    public ActivateParams setManufacturerInfo(String manufacturerInfo) {
        this.manufacturerInfo = manufacturerInfo;
        return this;
    }

    public List<ThingActivatorScanDeviceBean> getMeshSearchBeans() {
        return meshSearchBeans;
    }

    public ActivateParams setMeshSearchBeans(List<ThingActivatorScanDeviceBean> meshSearchBeans) {
        this.meshSearchBeans = meshSearchBeans;
        return this;
    }

    public SigMeshBean getSigMeshBean() {
        return sigMeshBean;
    }

    public ActivateParams setSigMeshBean(SigMeshBean sigMeshBean) {
        this.sigMeshBean = sigMeshBean;
        return this;
    }

    public ThingActivatorScanDeviceBean getThingActivatorScanDeviceBean() {
        return thingActivatorScanDeviceBean;
    }

    /**
     * Takes a single found device, separate from the list in meshSearchBeans.
     */
    public ActivateParams setThingActivatorScanDeviceBean(ThingActivatorScanDeviceBean bean) {
        this.thingActivatorScanDeviceBean = bean;
        return this;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public ActivateParams setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public ActivateParams setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public ActivateParams setPassword(String password) {
        this.password = password;
        return this;
    }

    public ActivatorType getActivatorType() {
        return activatorType;
    }

    public ActivateParams setActivatorType(ActivatorType activatorType) {
        this.activatorType = activatorType;
        return this;
    }

    public List<String> getDevIdList() {
        return devIdList;
    }

    public ActivateParams setDevIdList(List<String> devIdList) {
        this.devIdList = devIdList;
        return this;
    }
}
