package unnamed;

/**
 * The start-up pipelines' configuration; the scenarios and their tasks stand in the registry
 * (assets/registry.tsv, "pipeline" rows).
 */
public class InitPipelineConfig {
}
