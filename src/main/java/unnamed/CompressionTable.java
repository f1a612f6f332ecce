package unnamed;

/** Names already written to a message, for writers that shorten repeats; this writer writes names whole. */
public class CompressionTable {
}
