package unnamed;

/**
 * A start-up scenario. A subclass's class name names the scenario: {@link PipelineTrigger#trigger}
 * runs the tasks the registry lists under it.
 */
public abstract class BaseScenarioType {
}
