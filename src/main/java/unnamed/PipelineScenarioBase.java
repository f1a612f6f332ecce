package unnamed;

/**
 * Base of the pipeline scenario types; the subclass's type names the scenario (login, logout).
 */
public abstract class PipelineScenarioBase {
}
