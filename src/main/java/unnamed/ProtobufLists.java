package unnamed;

import com.google.protobuf.Internal;

/**
 * Utilities to work with {@link com.google.protobuf.Internal.ProtobufList}.
 */
public final class ProtobufLists {
  /**
   * size is the capacity of the new mutable copy, not its length.
   */
  public static Internal.ProtobufList copyWithCapacity(
      Internal.LongList list, int size) {
    return list.mutableCopyWithCapacity(size);
  }
}
