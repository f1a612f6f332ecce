// Stand-in for the IoT platform scene SDK's action core bean (the maker's SDK cannot be had): what an action
// builder fills (the executor and its two property maps); an action model.
package com.calverex.scene.core.bean;

import com.calverex.scene.core.model.IAction;

import java.util.Map;

public class ActionBase implements IAction {
    private String actionExecutor;
    private Map<String, Object> executorProperty;
    private Map<String, Object> extraProperty;

    public String getActionExecutor() { return actionExecutor; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public Map<String, Object> getExecutorProperty() { return executorProperty; }
    public void setExecutorProperty(Map<String, Object> executorProperty) { this.executorProperty = executorProperty; }
    public Map<String, Object> getExtraProperty() { return extraProperty; }
    public void setExtraProperty(Map<String, Object> extraProperty) { this.extraProperty = extraProperty; }
}
