/*
 * Dependency-injection factory that builds ue2 instances from an Android Context and two Clock
 * values, one monotonic and one wall-clock. The providers are stored at construction and only
 * queried inside get.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.DaggerGenerated;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.QualifierMetadata;
import com.google.android.datatransport.runtime.dagger.internal.ScopeMetadata;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClockedContextFactory implements Factory<ue2> {
  private final Provider<Context> contextProvider;

  private final Provider<Clock> monotonicClockProvider;

  private final Provider<Clock> wallClockProvider;

  public ClockedContextFactory(Provider<Context> contextProvider,
      Provider<Clock> monotonicClockProvider, Provider<Clock> wallClockProvider) {
    this.contextProvider = contextProvider;
    this.monotonicClockProvider = monotonicClockProvider;
    this.wallClockProvider = wallClockProvider;
  }

  @Override
  public ue2 get() {
    // Nothing is cached here: two calls to get yield two distinct objects, each built from
    // whatever the three providers return at that moment.
    return newInstance(contextProvider.get(), monotonicClockProvider.get(), wallClockProvider.get());
  }

  public static ClockedContextFactory create(Provider<Context> contextProvider,
      Provider<Clock> monotonicClockProvider, Provider<Clock> wallClockProvider) {
    return new ClockedContextFactory(contextProvider, monotonicClockProvider, wallClockProvider);
  }

  /**
   * Lets callers that already hold the three values build an instance without providers; get also
   * routes through this method.
   */
  public static ue2 newInstance(Context context, Clock monotonicClock, Clock wallClock) {
    return new ue2(context, monotonicClock, wallClock);
  }
}
