/*
 * Dagger-generated factory that yields the Application held by an AppModule: get() forwards to the
 * static provideApplication, which reads the module's application and returns it through
 * NullChecks.requireProvided.
 */
package unnamed;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationFactory implements Factory<Application> {
    /**
     * Module supplied at construction and read again on every get() call.
     */
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Application get() {
        return provideApplication(module);
    }

    public static Application provideApplication(AppModule abstractAppModule) {
        return NullChecks.requireProvided(abstractAppModule.getApplication());
    }
}
