/*
 * Builds a BaseOptions protobuf message from a ModelBaseOptions value, while subclasses supply the
 * calculator options and may supply custom options. toBaseOptions fills an ExternalFile model
 * asset from whichever of the path, file descriptor and buffer are present. It then chooses an
 * Acceleration branch from the delegate enum and lets any delegate options refine that branch. The
 * static helpers write into the ExternalFile builder, and the instance helpers cast the generic
 * delegate options to the CPU or GPU subtype before filling the Acceleration builder.
 */
package unnamed;

import com.google.mediapipe.calculator.proto.InferenceCalculatorProto$InferenceCalculatorOptions;
import com.google.mediapipe.proto.CalculatorOptionsProto$CalculatorOptions;
import com.google.mediapipe.tasks.core.proto.AccelerationProto$Acceleration;
import com.google.mediapipe.tasks.core.proto.BaseOptionsProto$BaseOptions;
import com.google.mediapipe.tasks.core.proto.ExternalFileProto$ExternalFile;
import com.google.mediapipe.tasks.core.proto.ExternalFileProto$FileDescriptorMeta;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Abstract converter that transforms {@link ModelBaseOptions} into a {@code BaseOptions}
 * protobuf message.
 */
public abstract class BaseOptionsConverter {

  /** To be implemented by each BaseOptionsConverter to provide its CalculatorOptions. */
  public abstract CalculatorOptionsProto$CalculatorOptions getCalculatorOptions();

  /** Customized options as Any type; none by default. */
  public Any getCustomOptions() {
    // Subclasses override this to attach extra options; without an override, callers get null.
    return null;
  }

  /** Converts a {@link ModelBaseOptions} to a {@code BaseOptions} protobuf message. */
  protected BaseOptionsProto$BaseOptions toBaseOptions(ModelBaseOptions baseOptions) {
    ExternalFileProto$ExternalFile.Builder modelAssetBuilder =
        ExternalFileProto$ExternalFile.newBuilder();
    // Each optional model source is applied only when present, so an absent source leaves the
    // builder as it was.
    baseOptions.modelAssetPath().ifPresent(modelAssetBuilder::d);
    baseOptions.modelAssetFileDescriptor().ifPresent(md -> setFileDescriptorMeta(modelAssetBuilder, md));
    baseOptions.modelAssetBuffer().ifPresent(buffer -> setFileContent(modelAssetBuilder, buffer));

    AccelerationProto$Acceleration.Builder accelerationBuilder =
        AccelerationProto$Acceleration.newBuilder();
    // Only CPU and GPU choose an acceleration; any other delegate value builds an empty
    // Acceleration message.
    switch (baseOptions.delegate()) {
      case CPU:
        accelerationBuilder.setTflite(
            InferenceCalculatorProto$InferenceCalculatorOptions.Delegate.TfLite.getDefaultInstance());
        // setCpuDelegate casts the options to CpuOptions, so with a CPU delegate any options
        // present must be of that subtype, or a ClassCastException follows.
        baseOptions.delegateOptions().ifPresent(cpu -> setCpuDelegate(accelerationBuilder, cpu));
        break;
      case GPU:
        accelerationBuilder.setGpu(
            InferenceCalculatorProto$InferenceCalculatorOptions.Delegate.Gpu.newBuilder().e(true).build());
        // Any GpuOptions present replace the Gpu value set just above with one built from those
        // options.
        baseOptions.delegateOptions().ifPresent(gpu -> setGpuDelegate(accelerationBuilder, gpu));
        break;
      default: // fall out
    }
    return BaseOptionsProto$BaseOptions.newBuilder()
        .setModelAsset(modelAssetBuilder.build())
        .setAcceleration(accelerationBuilder.build())
        .build();
  }

  /**
   * Stores a FileDescriptorMeta, built from the given integer, on the external-file builder.
   */
  private static void setFileDescriptorMeta(
      ExternalFileProto$ExternalFile.Builder externalFileBuilder, Integer fileDescriptorMeta) {
    externalFileBuilder.setFileDescriptorMeta(
        ExternalFileProto$FileDescriptorMeta.newBuilder().b(fileDescriptorMeta).build());
  }

  private static void setFileContent(
      ExternalFileProto$ExternalFile.Builder externalFileBuilder, ByteBuffer fileContent) {
    ((Buffer) fileContent).rewind();
    // The rewind sets the position to zero because copyFrom copies only the bytes from the
    // position to the limit. For example, a 100-byte buffer left at position 40 would yield just
    // 60 bytes. copyFrom also advances the position, leaving it at the limit afterwards.
    externalFileBuilder.setFileContent(ByteString.copyFrom(fileContent));
  }

  private void setCpuDelegate(
      AccelerationProto$Acceleration.Builder accelerationBuilder, ModelBaseOptions.DelegateOptions delegate) {
    // Casts to CpuOptions and sets the same default TfLite value that the CPU branch has already
    // set.
    applyTfLiteDelegate(accelerationBuilder, (ModelBaseOptions.DelegateOptions.CpuOptions) delegate);
  }

  private void setGpuDelegate(
      AccelerationProto$Acceleration.Builder accelerationBuilder, ModelBaseOptions.DelegateOptions delegate) {
    applyGpuDelegate(accelerationBuilder, (ModelBaseOptions.DelegateOptions.GpuOptions) delegate);
  }

  private void applyTfLiteDelegate(
      AccelerationProto$Acceleration.Builder accelerationBuilder,
      ModelBaseOptions.DelegateOptions.CpuOptions delegate) {
    accelerationBuilder.setTflite(
        InferenceCalculatorProto$InferenceCalculatorOptions.Delegate.TfLite.getDefaultInstance());
  }

  private void applyGpuDelegate(
      AccelerationProto$Acceleration.Builder accelerationBuilder,
      ModelBaseOptions.DelegateOptions.GpuOptions delegate) {
    // Starts from the same base Gpu builder as the GPU branch, then adds each option that is
    // present; absent options stay unset.
    InferenceCalculatorProto$InferenceCalculatorOptions.Delegate.Gpu.Builder gpuBuilder =
        InferenceCalculatorProto$InferenceCalculatorOptions.Delegate.Gpu.newBuilder().e(true);
    delegate.serializedModelDir().ifPresent(serialized -> gpuBuilder.b(serialized));
    delegate.cachedKernelPath().ifPresent(cache -> gpuBuilder.d(cache));
    delegate.modelToken().ifPresent(token -> gpuBuilder.c(token));
    // Replaces the Gpu value that toBaseOptions set before calling in here.
    accelerationBuilder.setGpu(gpuBuilder.build());
  }
}
